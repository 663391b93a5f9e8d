/*
 * Static client for the mobile service. Most methods build a GET URL from baseUrl, a path and
 * query parameters, and add a sign value: hexDigest of an id (phone, kcid, account or uid) joined
 * with signKey. The reply bytes from HttpUtil are decoded with the default charset. The map
 * methods pass them through parseMap, so network or JSON failure gives an empty map, never null.
 * doRequestAction instead returns a JSONObject or null and can send its parameters as a POST body.
 * The static configuration fields are shared by every call.
 */
package com.lanvevio.model2;

import android.content.ContentValues;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lanvevio.model.CityInfo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * HTTP接口网络请求。
 */
public final class HttpApi {

	/**
	 * Mutable statics read on every request; changing one affects all later calls from any thread.
	 */
	public static String baseUrl = "http://mobile.service.example:2011/";

	public static String platform = "android";

	public static String version = "2.0.0";

	public static String inviteCode = "0000";
	
	public static String partnerName = "bobo";

	/** 密钥 */
	public static String signKey = "";

	public static final String placeholders[] = { "", "", "", };

	// ---------------------------------------------------------------------------
	// 登录相关
	// ---------------------------------------------------------------------------

	public static HashMap autoRegister(Context context, String phone) {

		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String IMEI = manager.getDeviceId(); // 获取用户手机识别码IMEI
		// Fallbacks keep the request buildable when the telephony ids are unavailable. The device
		// id becomes a fixed prefix plus the phone number, and the subscriber id becomes a fixed
		// value.
		if (IMEI == null) {
			IMEI = "0086" + phone;
		}
		String subscriberId = manager.getSubscriberId();
		if (subscriberId == null) {
			subscriberId = "0000";
		}

		String requestUrl = null;
		String result = null;
		StringBuilder s;
		try {

			// 拼url

			s = new StringBuilder();
			s.append(baseUrl);
			s.append("mobile/reg?");
			s.append("phone=").append(phone);
			s.append("&invite=").append(inviteCode);
			// The registration signature covers subscriberId, phone and signKey, in that order.
			s.append("&sign=").append(DigestUtil.hexDigest(subscriberId + phone + signKey));
			s.append("").append(platform);
			s.append("").append(version);
			s.append("").append(subscriberId); // IMSI信息
			s.append("&imei=").append(IMEI); 

			requestUrl = s.toString();

			// A null reply or any exception leaves result null, which parseMap turns into an empty
			// map.
			byte[] bytes = HttpUtil.get(requestUrl);
			if (bytes != null)
				result = new String(bytes);
		} catch (Exception e) {
			result = null;
			Log.e("HttpRequest", "autoRegister Exception:" + e.toString());
		}
		s = new StringBuilder("autoRegister result = ");
		s.append(result);
		return parseMap(result);
	}

	@SuppressWarnings("rawtypes")
	public static HashMap findPassword(String phone) {

		String url = null;
		String result = null;
		StringBuilder s;
		try {

			// 拼url

			s = new StringBuilder();
			s.append(baseUrl);
			s.append("mobile/find_password?");
			s.append("phone=").append(phone);

			// Signed over phone and signKey only; no device data is sent.
			s.append("&sign=").append(DigestUtil.hexDigest(phone + signKey));

			url = s.toString();

			byte[] bytes = HttpUtil.get(url);
			if (bytes != null)
				result = new String(bytes);
		} catch (Exception e) {
			result = null;
			Log.e("HttpRequest", "getRecordList Exception:" + e.toString());
		}
		String resultInfo = "findPassword result = " + result;
		return parseMap(result);
	}

	@SuppressWarnings("rawtypes")
	public static HashMap charge(String kcid, ApiConstants paytype,
			String cardno, String cardpwd, RechargeGoods goodsData) {

		String url = null;
		String result = null;
		StringBuilder s;
		try {

			// 拼url

			s = new StringBuilder();
			s.append(baseUrl);
			s.append("mobile/charge?");
			s.append("src=55");
			s.append("&kcid=").append(kcid);

			s.append("&cardno=").append(cardno);
			s.append("&cardpwd=").append(cardpwd);
			// paytype is sent through toString. The goods parameters are added only when goodsData
			// is non-null.
			s.append("&paytype=").append(paytype.toString());
			if (goodsData != null) {
				s.append("&goodsId=").append(goodsData.goodsId);
				s.append("&goodstype=").append(goodsData.type);
				s.append("&money=").append(goodsData.price);
				s.append("").append(goodsData.extraInfo);
			}
			// The charge is signed over kcid alone, so card and goods values are not covered by
			// the signature.
			s.append("&sign=").append(DigestUtil.hexDigest(kcid + signKey));
			s.append("").append(platform);
			s.append("").append(version);
			s.append("&invite=").append(inviteCode);
			s.append("&partner=").append(partnerName);

			url = s.toString();

			byte[] bytes = HttpUtil.get(url);
			if (bytes != null) {
				result = new String(bytes);
			}
		} catch (Exception e) {
			result = null;
			Log.e("HttpRequest", "charge Exception:" + e.toString());
		}
		String resultInfo = "charge result = " + result;
		return parseMap(result);
	}

	@SuppressWarnings("rawtypes")
	public static HashMap login(String phone, String password) {

		String url = null;
		String result = null;
		StringBuilder s;

		try {

			// 拼url
			s = new StringBuilder();
			s.append(baseUrl);
			s.append("mobile" + "/login?");
			s.append("account").append("=").append(phone);
			s.append("" + "").append(DigestUtil.hexDigest(password));

			// The login signature uses the account phone; the password is sent only as
			// hexDigest(password).
			s.append("&sign=").append(DigestUtil.hexDigest(phone + signKey));
			s.append("").append(platform);
			s.append("").append(version);
			url = s.toString();

			byte[] bytes = HttpUtil.get(url);
			if (bytes != null) {
				result = new String(bytes);

			}
		} catch (Exception e) {
			result = null;
			Log.e("HttpRequest", "login Exception:" + e.toString());
		}
		String resultInfo = "login result = " + result;

		return parseMap(result);
	}

	@SuppressWarnings("rawtypes")
	public static HashMap call(String kcid, String password,
			String calledNumber, String callingNumber) {

		String url = null;
		String result = null;
		StringBuilder s;
		try {

			// 拼url
			s = new StringBuilder();
			s.append(baseUrl);
			s.append("mobile/call?");
			s.append("kcid=").append(kcid);
			s.append("").append(DigestUtil.hexDigest(password));
			s.append("&called_number=").append(calledNumber);

			s.append("&sign=").append(DigestUtil.hexDigest(kcid + signKey));
			s.append("").append(platform);
			s.append("").append(version);

			// display is added only when a calling number is given.
			if (callingNumber != null) {
				s.append("&display=").append(callingNumber);
			}

			url = s.toString();

			byte[] bytes = HttpUtil.get(url);
			if (bytes != null) {

				result = new String(bytes);
			}
		} catch (Exception e) {
			result = null;
			Log.e("HttpRequest", "call Exception:" + e.toString());
		}
		String resultInfo = "call result = " + result;

		return parseMap(result);
	}

	/**
	 * Copies only the top-level keys; nested objects and arrays stay as org.json values. On an
	 * exception it returns the entries copied so far.
	 */
	private static HashMap toMap(JSONObject jSon) {
		HashMap map = new HashMap();
		try {
			Iterator it = jSon.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				map.put(key, jSon.get(key));
			}
		} catch (Exception e) {
			Log.e("HttpRequest", "getMapFromJsonObject Exception:" + e.toString());
		}
		return map;
	}

	public static JSONObject requestAction(String api, String account,
			String password) {
		return requestActionWithValues(api, account, password, null);
	}

	public static JSONObject requestActionWithValues(String api,
			String account, String password, ContentValues value) {
		return doRequestAction(api, account, password, value, false);
	}

	public static JSONObject doRequestAction(String api, String account,
			String password, ContentValues value, boolean noEncode) {
		String result = null;
		StringBuilder s;
		JSONObject jsonObject = null;
		try {

			// 拼url
			s = new StringBuilder();
			s.append(baseUrl);
			s.append(api + "?");
			// The account is appended as given; only the extra ContentValues values are
			// URL-encoded.
			s.append("account").append("=").append(account);
			s.append("" + "").append(DigestUtil.hexDigest(password));

			s.append("&sign").append("=").append(DigestUtil.hexDigest(account + signKey));
			s.append("").append(platform);
			s.append("").append(version);

			if (value != null) {
				Iterator it = value.valueSet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					String key = (String) entry.getKey();
					Object value_ = entry.getValue();

					// Each value goes through String.valueOf before UTF-8 encoding, so a null
					// value is sent as the text "null".
					s.append("&").append(key).append("=").append(URLEncoder.encode(String.valueOf(value_), "UTF-8"));
				}

			}
			// 只输出接口地址，不输出带密码和签名的参数
			System.out.println("请求的网络地址：" + baseUrl + api);

			// In POST mode the URL is split at '?'. The part before it is the endpoint and the
			// query string becomes the UTF-8 request body.
			if (noEncode) {
				// 以问号前的地址发送，问号后的参数作为请求体
				String[] urlParts = s.toString().split("\\?");
				String httpUrl = urlParts[0];
				byte[] bytes = HttpUtil.post(httpUrl, urlParts[1].getBytes("UTF-8"));
				if (bytes != null) {
					result = new String(bytes);
					System.out.println("请求返回的数据：" + result);
					jsonObject = new JSONObject(result);
				}
			} else {
				byte[] bytes = HttpUtil.get(s.toString());
				if (bytes != null) {
					result = new String(bytes);
					System.out.println("请求返回的数据：" + result);
					jsonObject = new JSONObject(result);
				}
			}
		} catch (Exception e) {
			Log.e("HttpRequest", "requestAction(" + api + ") exception:" + e.toString());
			// Network or JSON errors give null, so callers must null-check; a null reply body
			// gives null too.
			jsonObject = null;
		}
		String resultInfo = api + " result = " + result;

		return jsonObject;
	}

	public static CityInfo getLocating(String phoneNumber) {

		// 列出要用到的变量
		String url = null;
		String result = null;
		CityInfo cityInfo = null;

		// 对自变量进行拼接得到URL
		url = "" + phoneNumber;

		// 得到服务器端传回来的数据
		try {
			byte[] bytes = HttpUtil.get(url);
			if (bytes != null) {
				result = new String(bytes);
			}
		} catch (Exception e) {
			result = null;
			Log.e("HttpRequest", "getLocating Exception:" + e.toString());
		}
		String resultInfo = "getLocating result = " + result;
		// parseMap never returns null, so the get below cannot fail on the map itself.
		HashMap hashmap = parseMap(result);

		// 从服务器返回的数据中取出想要的信息
		try {
			Object cityValue = hashmap.get("city");
			cityInfo = new CityInfo();
			// With org.json, JSONObject.NULL equals null, so a JSON null city is skipped. A
			// missing city makes cityValue null, which throws and is caught, and the caller still
			// gets an empty CityInfo.
			if (hashmap.size() > 0 && !cityValue.equals(null)) {
				// city 可能前后重复出现两次，重复时只取前一半
				String city = cityValue.toString();
				// Removes a doubled city name. "AbcAbc" has length 6, and its halves "Abc" and
				// "Abc" are equal, so "Abc" is kept. An odd length such as 7 compares 3 characters
				// against 4, so the value is never equal and is kept whole.
				String lastcity = city.substring(0, city.length() / 2);
				if (lastcity.equals(city.substring(city.length() / 2))) {
					lastcity = city.substring(0, city.length() / 2);
				} else {
					lastcity = city;
				}
				cityInfo.setCity(lastcity);
				// A non-String AreaCode or corp makes the cast throw. The city stays set and the
				// other fields stay null.
				cityInfo.setAreaCode((String) hashmap.get("AreaCode"));
				cityInfo.setCorp((String) hashmap.get("corp"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cityInfo;
	}

	@SuppressWarnings("rawtypes")
	public static HashMap changePhoneSms(String kcid, String password,
			String newPhone) {

		String url = null;
		String result = null;
		StringBuilder s;
		try {
			s = new StringBuilder();
			s.append(baseUrl);
			s.append("mobile/change_phone?");
			s.append("kcid=").append(kcid);
			s.append("").append(DigestUtil.hexDigest(password));

			s.append("&sign=").append(DigestUtil.hexDigest(kcid + signKey));
			s.append("&new_phone=").append(newPhone);
			s.append("").append(platform);
			s.append("").append(version);

			url = s.toString();

			byte[] bytes = HttpUtil.get(url);
			if (bytes != null) {
				result = new String(bytes);
			}
		} catch (Exception e) {
			result = null;
			Log.e("HttpRequest", "getChangePhoneSMS Exception:" + e.toString());
		}
		String resultInfo = "getChangePhoneSMS result = " + result;

		return parseMap(result);
	}

	@SuppressWarnings("rawtypes")
	public static HashMap bindNewPhone(String kcid, String password,
			String code) {

		String url = null;
		String result = null;
		StringBuilder s;
		try {

			// 拼url
			s = new StringBuilder();
			s.append(baseUrl);
			s.append("mobile/bind_new_phone?");
			s.append("kcid=").append(kcid);
			s.append("").append(DigestUtil.hexDigest(password));

			s.append("&sign=").append(DigestUtil.hexDigest(kcid + signKey));
			s.append("&code=").append(code);
			s.append("").append(platform);
			s.append("").append(version);

			url = s.toString();

			byte[] bytes = HttpUtil.get(url);
			if (bytes != null) {
				result = new String(bytes);
			}
		} catch (Exception e) {
			result = null;
			Log.e("HttpRequest", "bindNewPhone Exception:" + e.toString());
		}
		String resultInfo = "bindNewPhone result = " + result;

		return parseMap(result);
	}

	/**
	 * Raw download with no signing or parsing; the HttpUtil.get result is returned as is.
	 */
	public static byte[] fetchBytes(String urlStr) {
		return HttpUtil.get(urlStr);
	}

	@SuppressWarnings("rawtypes")
	private static HashMap parseMap(String result) {
		// A null reply or a parse error gives a fresh empty map, so callers can call get without a
		// null check.
		if (result != null) {
			try {
				JSONObject jSon = new JSONObject(result);

				HashMap map = toMap(jSon);
				return map;

			} catch (Exception e) {
				Log.e("HttpRequest", "getMapFromJsonString Exception:" + e.toString());
			}
		}
		return new HashMap();
	}

	@SuppressWarnings("rawtypes")
	public static HashMap resetPassword(String oldpassword,
			String newpassword, String uid) {
		String url = null;
		String result = null;
		StringBuilder s;
		try {
			s = new StringBuilder();
			s.append(baseUrl);
			s.append("mobile/change_password?");
			s.append("uid=").append(uid);
			// Unlike the other requests, the passwords go through CipherUtil.encrypt keyed by
			// signKey instead of hexDigest.
			s.append("").append(CipherUtil.encrypt(oldpassword, signKey));
			s.append("").append(CipherUtil.encrypt(newpassword, signKey));
			// Signed over uid and signKey.
			s.append("&sign=").append(DigestUtil.hexDigest(uid + signKey));
			s.append("").append(platform);
			s.append("").append(version);
			s.append("").append("&brandid=kc");

			url = s.toString();
			byte[] bytes = HttpUtil.get(url);

			if (bytes != null) {
				result = new String(bytes);
			}

		} catch (Exception e) {
			result = null;
			Log.e("HttpRequest", "resetPassword Exception:" + e.toString());
		}
		String resultInfo = "resetPassword result = " + result;
		return parseMap(result);

	}
}
