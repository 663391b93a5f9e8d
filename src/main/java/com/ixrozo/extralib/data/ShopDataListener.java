package com.ixrozo.extralib.data;

/** Told when a shop request has finished: null or empty on success, else the message to show. */
public interface ShopDataListener {
	void onRequestFinished(String error);
}
