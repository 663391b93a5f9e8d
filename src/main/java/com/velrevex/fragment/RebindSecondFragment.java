/*
 * Collects a new phone number and an SMS code for rebinding. The phone passes validatePhone before
 * a code is requested for that number and again before binding. Binding also needs a non-empty
 * code and a confirmation in a dialog whose listener receives this fragment. Code requests report
 * to a callback built with this fragment.
 */
package com.velrevex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrozo.extralib.b.SmsCodeCallback;
import com.ixrozo.extralib.b.SmsCodeSender;
import com.ixrozo.extralib.view.GetCodeButton;
import com.velrevex.activity.BaseActivity;
import com.velrevex.e.AppPrefs;
import com.velrevex.free.R;
import com.velrevex.view.ActionDialog;
import com.velrevex.view.ClearEditText;

public class RebindSecondFragment extends Fragment implements View.OnClickListener {

	BaseActivity activity;

	ClearEditText phoneInput;
	ClearEditText codeInput;
	GetCodeButton getCodeButton;
	private View bindButton;

	SmsCodeCallback codeCallback = new RebindSecondCallback(this);

	/**
	 * Returns true only for a non-empty phone that AppPrefs.isPhoneValid accepts. Otherwise it
	 * sets an error on the field, with a separate message for empty input and for an invalid
	 * number.
	 */
	private boolean validatePhone() {
		boolean result = false;
		String phone = phoneInput.getText().toString();
		if (phone.length() == 0) {
			phoneInput.setError(getString(R.string.rebind_error_input_phone));
		} else if (!AppPrefs.isPhoneValid(phone)) {
			phoneInput.setError(getString(R.string.rebind_error_phone));
		} else {
			result = true;
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gcb_get_code:
			// validatePhone has already shown the error, so an invalid number simply ends the
			// click without sending a request.
			if (!validatePhone())
				return;
			SmsCodeSender.requestCodeForPhone(phoneInput.getText().toString(), codeCallback);
			break;
		case R.id.v_bind:
			if (!validatePhone())
				return;
			// The code is only checked to be non-empty here. Nothing is sent until the dialog's
			// continue button is handled by BindConfirmListener.
			if (codeInput.getText().length() == 0) {
				codeInput.setError(getString(R.string.rebind_error_input_code));
			} else {
				ActionDialog dialog = new ActionDialog(activity);
				dialog.setTitle(R.string.comm_pro);
				dialog.addMessageRes(R.string.rebind_dl_bind_notice);
				// One continue button plus a separate cancel button.
				dialog.addButtons(new int[]{R.string.rebind_dl_btn_continue});
				dialog.addCancelButtonRes(R.string.rebind_dl_btn_cancel);
				dialog.setOnButtonClickListener(new BindConfirmListener(this));
				dialog.show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_rebind_second, container, false);
		phoneInput = (ClearEditText) root.findViewById(R.id.cet_phone);
		codeInput = (ClearEditText) root.findViewById(R.id.cet_code);
		getCodeButton = (GetCodeButton) root.findViewById(R.id.gcb_get_code);
		bindButton = root.findViewById(R.id.v_bind);
		// set click listener
		activity = (BaseActivity) getActivity();
		getCodeButton.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		return root;
	}

	@Override
	public void onDestroy() {
		getCodeButton.cancelCountdown();
		super.onDestroy();
	}
}
