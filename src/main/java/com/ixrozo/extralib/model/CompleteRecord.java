package com.ixrozo.extralib.model;

import org.json.JSONObject;

/** A purchase the shop has completed (delivered). */
public class CompleteRecord extends BuyRecord {

	CompleteRecord(JSONObject json) {
		super(json);
	}
}
