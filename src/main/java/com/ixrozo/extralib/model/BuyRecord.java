package com.ixrozo.extralib.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A purchase: the order and the shop item bought (null when the server no longer has it). */
public class BuyRecord {

	private final String order;
	private final Shop shop;

	BuyRecord(JSONObject json) {
		order = json.optString("order");
		shop = Shop.fromJson(json.optJSONObject("shop"));
	}

	/** The purchases of a server list; complete ones are CompleteRecords. */
	public static List listFromJson(JSONArray array, boolean complete) {
		List records = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			records.add(complete ? new CompleteRecord(json) : new BuyRecord(json));
		}
		return records;
	}

	public String getOrder() {
		return order;
	}

	public Shop getShop() {
		return shop;
	}
}
