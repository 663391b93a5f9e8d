package com.ixrozo.extralib.actvity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixrozo.extralib.ResIds;
import com.ixrozo.extralib.ResLayouts;
import com.ixrozo.extralib.ResStrings;
import com.ixrozo.extralib.model.Address;
import com.ixrozo.extralib.view.AddressPickerDialog;
import com.ixrozo.extralib.view.AddressPickerListener;

/**
 * Edits the single saved address; fields are prefilled when one exists.
 */
public class ShopAddressActivity extends BaseActivity {

	EditText nameInput, phoneInput, detailInput, zipInput, streetInput;

	View saveButton;

	AddressPickerDialog cityDialog;

	private View.OnTouchListener touchListener = new AddressTouchListener(this);

	AddressPickerListener dialogListener = new AddressDialogListenerImpl(this);

	private View.OnClickListener saveListener = new AddressClickListener(this);

	// Creates the picker dialog on first use, then shows it.
	static void showPickerDialog(ShopAddressActivity activity) {
		if (activity.cityDialog == null) {
			activity.cityDialog = new AddressPickerDialog(activity, activity.dialogListener);
		}
		activity.cityDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResLayouts.activity_shop_address);

		nameInput = (EditText) findViewById(ResIds.input_name);
		phoneInput = (EditText) findViewById(ResIds.input_phone);
		detailInput = (EditText) findViewById(ResIds.input_detail);
		zipInput = (EditText) findViewById(ResIds.input_zip);
		streetInput = (EditText) findViewById(ResIds.input_street);
		saveButton = findViewById(ResIds.save);

		setTitle(ResStrings.shop_address_title);

		Address address = Address.getSaved();
		if (address != null) {
			nameInput.setText(address.getName());
			phoneInput.setText(address.getPhone());
			detailInput.setText(address.getDetail());
			zipInput.setText(address.getZip());
			streetInput.setText(address.getStreet());
		}

		saveButton.setOnClickListener(saveListener);
		// The detail field opens the city picker on touch instead of taking typed input.
		detailInput.setOnTouchListener(touchListener);
	}
}
