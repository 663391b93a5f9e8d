package com.ixrozo.extralib.adapter;

import android.content.Context;

import java.util.List;

/** Rows of purchases. */
public class CompleteRecordAdapter extends ShopAdapter {

	public CompleteRecordAdapter(Context context, List records) {
		super(context, records);
	}
}
