package com.ixrozo.extralib.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An item of the shop, as the shop server lists it. */
public class Shop implements Serializable {

	private String id;
	private String name;
	private String priceDesc;
	private String originalPrice;
	private String discountPrice;
	private String payPrice;
	private ArrayList<String> images = new ArrayList<String>();
	private boolean soldOut;
	private boolean valid;
	private boolean completed;

	static Shop fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		Shop shop = new Shop();
		shop.id = json.optString("id");
		shop.name = json.optString("name");
		shop.priceDesc = json.optString("priceDesc");
		shop.originalPrice = json.optString("originalPrice");
		shop.discountPrice = json.optString("discountPrice");
		shop.payPrice = json.optString("payPrice");
		JSONArray images = json.optJSONArray("images");
		for (int i = 0; images != null && i < images.length(); i++) {
			shop.images.add(images.optString(i));
		}
		shop.soldOut = json.optBoolean("soldOut");
		shop.valid = json.optBoolean("valid", true);
		shop.completed = json.optBoolean("completed");
		return shop;
	}

	/** The shops of a server list, in order. */
	public static List<Shop> listFromJson(JSONArray array) {
		List<Shop> shops = new ArrayList<Shop>();
		for (int i = 0; array != null && i < array.length(); i++) {
			shops.add(fromJson(array.optJSONObject(i)));
		}
		return shops;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public CharSequence getPriceDesc() {
		return priceDesc;
	}

	public Object getOriginalPrice() {
		return originalPrice;
	}

	public Object getDiscountPrice() {
		return discountPrice;
	}

	public CharSequence getPayPrice() {
		return payPrice;
	}

	public List<String> getImages() {
		return images;
	}

	public boolean isSoldOut() {
		return soldOut;
	}

	public boolean isValid() {
		return valid;
	}

	public boolean isCompleted() {
		return completed;
	}
}
