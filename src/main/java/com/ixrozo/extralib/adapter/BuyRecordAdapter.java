package com.ixrozo.extralib.adapter;

import android.content.Context;

import java.util.List;

/** Rows of purchases. */
public class BuyRecordAdapter extends ShopAdapter {

	public BuyRecordAdapter(Context context, List records) {
		super(context, records);
	}
}
