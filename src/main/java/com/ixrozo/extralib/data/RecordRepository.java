package com.ixrozo.extralib.data;

import android.os.Handler;
import android.os.Looper;

import com.ixrozo.extralib.actvity.RequestCallback;
import com.ixrozo.extralib.config.AppConfig;
import com.ixrozo.extralib.model.Address;
import com.ixrozo.extralib.model.BuyRecord;
import com.ixrozo.extralib.model.Shop;
import com.ixrozo.extralib.pay.PayListener;
import com.lanvevio.model2.HttpUtil;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The shop's data: the shop list and the user's purchases as the shop server gives them, and the
 * orders and payments sent to it. The server's address is the setting (system property)
 * "shop.server". Requests run in the background; listeners are told on the main thread.
 */
public final class RecordRepository {

	private static final String FAILED = "网络连接失败，请稍后再试";

	private static List shopList;
	private static List buyRecoders = new ArrayList();
	private static List completeRecoders = new ArrayList();
	private static String order;

	/** What a request does with the server's answer (null when it failed) on the main thread. */
	private interface Answer {
		void on(JSONObject json, String error);
	}

	private RecordRepository() {
	}

	/** The shop items last loaded, or null before the first load. */
	public static List getShopList() {
		return shopList;
	}

	/** A copy of the purchases last loaded (never null). */
	public static List getBuyRecoders() {
		return new ArrayList(buyRecoders);
	}

	/** A copy of the completed purchases last loaded (never null). */
	public static List getCompleteRecoders() {
		return new ArrayList(completeRecoders);
	}

	public static void requestShopList(final ShopDataListener listener) {
		request("shop/list", "", new Answer() {
			public void on(JSONObject json, String error) {
				listener.onRequestFinished(error);
			}
		});
	}

	public static void requestRecoders(final RequestCallback callback) {
		request("shop/list", "", new Answer() {
			public void on(JSONObject json, String error) {
				callback.onRequestFinished(error == null ? "" : error);
			}
		});
	}

	/** Places the order of the shop item to the address; the order is then paid with pay. */
	public static void submitOrder(Shop shop, Address address, final ShopDataListener listener) {
		String query = "&shop=" + encode(shop.getId()) + "&name=" + encode(address.getName()) + "&phone="
				+ encode(address.getPhone()) + "&detail=" + encode(address.getDetail()) + "&zip="
				+ encode(address.getZip()) + "&street=" + encode(address.getStreet());
		request("shop/order", query, new Answer() {
			public void on(JSONObject json, String error) {
				order = json == null ? null : json.optString("order");
				listener.onRequestFinished(error);
			}
		});
	}

	/** Pays the last order placed; the listener gets "success" or "fail". */
	public static void pay(final PayListener listener) {
		request("shop/pay", "&order=" + encode(order), new Answer() {
			public void on(JSONObject json, String error) {
				listener.onPayResult(json != null && "success".equals(json.optString("result")) ? "success" : "fail");
			}
		});
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private static void request(final String path, final String query, final Answer answer) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				JSONObject json = null;
				String error = FAILED;
				try {
					String server = System.getProperty("shop.server", "http://127.0.0.1:2012/");
					String userId = AppConfig.getInstance().userId;
					byte[] bytes = HttpUtil.get(server + path + "?user=" + encode(userId) + query);
					json = new JSONObject(new String(bytes, "UTF-8"));
					error = json.optInt("code", -1) == 0 ? null : json.optString("msg", FAILED);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final JSONObject result = error == null ? json : null;
				final String message = error;
				handler.post(new Runnable() {
					public void run() {
						if (result != null && result.has("shops")) {
							shopList = Shop.listFromJson(result.optJSONArray("shops"));
							buyRecoders = BuyRecord.listFromJson(result.optJSONArray("buy"), false);
							completeRecoders = BuyRecord.listFromJson(result.optJSONArray("complete"), true);
						}
						answer.on(result, message);
					}
				});
			}
		}.start();
	}
}
