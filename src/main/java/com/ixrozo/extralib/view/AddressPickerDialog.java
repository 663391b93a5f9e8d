package com.ixrozo.extralib.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixrozo.extralib.ResStrings;
import com.velrevex.free.R;

/**
 * Lets the user pick the region (province) of the address from a list; the pick goes to the
 * listener.
 */
public class AddressPickerDialog implements DialogInterface.OnClickListener {

	private final AlertDialog dialog;
	private final String[] regions;
	private final AddressPickerListener listener;

	public AddressPickerDialog(Context context, AddressPickerListener listener) {
		this.listener = listener;
		regions = context.getResources().getStringArray(R.array.address_regions);
		dialog = new AlertDialog.Builder(context).setTitle(ResStrings.address_picker_title)
				.setItems(regions, this).create();
	}

	public void show() {
		dialog.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.onAddressPicked(regions[which]);
	}
}
