package com.ixrozo.extralib.view;

/** Told the region picked in the address picker. */
public interface AddressPickerListener {
	void onAddressPicked(String region);
}
