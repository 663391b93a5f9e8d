package com.lanvevio.model2;

/**
 * 密码加密：明文 UTF-8 字节与密钥字节循环异或后转十六进制（密钥为空时即明文的十六进制），服务器按同样方式解密
 */
final class CipherUtil {

	static String encrypt(String plain, String key) {
		try {
			byte[] data = plain.getBytes("UTF-8");
			byte[] keyBytes = key.getBytes("UTF-8");
			for (int i = 0; keyBytes.length > 0 && i < data.length; i++) {
				data[i] ^= keyBytes[i % keyBytes.length];
			}
			return HttpUtil.encodeHex(data);
		} catch (java.io.UnsupportedEncodingException e) {
			return "";
		}
	}
}
