package com.ixrozo.extralib.actvity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixrozo.extralib.ResStrings;
import com.ixrozo.extralib.model.Address;

/** Save: an empty field gets the error; else the address is saved and the screen closes. */
final class AddressClickListener implements View.OnClickListener {

	private final ShopAddressActivity activity;

	AddressClickListener(ShopAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditText[] inputs = { activity.nameInput, activity.phoneInput, activity.detailInput,
				activity.zipInput, activity.streetInput };
		for (EditText input : inputs) {
			if (TextUtils.isEmpty(input.getText().toString().trim())) {
				input.setError(activity.getString(ResStrings.address_field_empty));
				input.requestFocus();
				return;
			}
		}
		Address.save(new Address(text(inputs[0]), text(inputs[1]), text(inputs[2]), text(inputs[3]),
				text(inputs[4])));
		activity.finish();
	}

	private static String text(EditText input) {
		return input.getText().toString().trim();
	}
}
