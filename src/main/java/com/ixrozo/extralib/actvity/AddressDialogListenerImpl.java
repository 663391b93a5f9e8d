package com.ixrozo.extralib.actvity;

import com.ixrozo.extralib.view.AddressPickerListener;

/** The picked region fills the region field. */
final class AddressDialogListenerImpl implements AddressPickerListener {

	private final ShopAddressActivity activity;

	AddressDialogListenerImpl(ShopAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressPicked(String region) {
		activity.detailInput.setText(region);
		activity.detailInput.setError(null);
	}
}
