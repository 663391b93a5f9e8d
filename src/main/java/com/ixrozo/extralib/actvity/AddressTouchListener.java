package com.ixrozo.extralib.actvity;

import android.view.MotionEvent;
import android.view.View;

/** Touching the region field opens the region picker. */
final class AddressTouchListener implements View.OnTouchListener {

	private final ShopAddressActivity activity;

	AddressTouchListener(ShopAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			ShopAddressActivity.showPickerDialog(activity);
		}
		return true;
	}
}
