/*
 * Hashes a string's default-charset bytes with MessageDigest and hex-encodes the digest through
 * HttpUtil.encodeHex, returning an empty string if the algorithm is unavailable.
 */
package com.lanvevio.model2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtil {

	/**
	 * 计算字符串的摘要并转换为字符串，失败时返回空字符串。
	 * 
	 * @param rawString
	 *            要计算摘要的字符串
	 */
	public static String hexDigest(String rawString) {
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			digest.update(rawString.getBytes());
			byte[] digestBytes = digest.digest();
			return HttpUtil.encodeHex(digestBytes);
		} catch (NoSuchAlgorithmException exception) {
			exception.printStackTrace();
		}
		return "";
	}

}
