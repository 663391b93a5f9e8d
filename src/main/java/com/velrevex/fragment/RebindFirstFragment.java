/*
 * Shows the current user's kcid and phone, taken from the shared AppConfig instance. It lets the
 * user request an SMS code and submit it for verification. Both buttons go through one onClick.
 * The request and the verification report to the same callback object, which is built with this
 * fragment, so handling of their results lives there.
 */
package com.velrevex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrozo.extralib.b.SmsCodeCallback;
import com.ixrozo.extralib.b.SmsCodeSender;
import com.ixrozo.extralib.config.AppConfig;
import com.ixrozo.extralib.view.GetCodeButton;
import com.velrevex.activity.BaseActivity;
import com.velrevex.free.R;
import com.velrevex.view.ClearEditText;

public class RebindFirstFragment extends Fragment implements View.OnClickListener {

	BaseActivity activity;

	private TextView kcidView;
	private TextView phoneView;
	private ClearEditText codeInput;
	GetCodeButton getCodeButton;
	private View nextButton;

	/**
	 * Built when the fragment is constructed, so it exists before any click can use it. The same
	 * instance serves requestCode and verifyCode.
	 */
	private SmsCodeCallback codeCallback = new RebindFirstCallback(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gcb_get_code:
			SmsCodeSender.requestCode(codeCallback);
			break;
		case R.id.v_next:
			// An empty code is caught locally: the field shows an error and no verify request is
			// made.
			if (codeInput.getText().toString().length() == 0) {
				codeInput.setError(getString(R.string.rebind_error_input_code));
			} else {
				SmsCodeSender.verifyCode(codeInput.getText().toString(), codeCallback);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_rebind_first, container, false);
		kcidView = (TextView) root.findViewById(R.id.tv_kcid);
		phoneView = (TextView) root.findViewById(R.id.tv_phone);
		codeInput = (ClearEditText) root.findViewById(R.id.cet_code);
		getCodeButton = (GetCodeButton) root.findViewById(R.id.gcb_get_code);
		nextButton = root.findViewById(R.id.v_next);
		// set user info
		AppConfig userInfo = AppConfig.getInstance();
		// Each label is the localized prefix followed by the stored value, for example the kcid
		// prefix string plus userInfo.kcid.
		kcidView.setText(new StringBuilder(getString(R.string.rebind_kcid)).append(userInfo.kcid).toString());
		phoneView.setText(new StringBuilder(getString(R.string.rebind_oldphone))
				.append(userInfo.phone).toString());
		// set click listener
		activity = (BaseActivity) getActivity();
		getCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		return root;
	}

	@Override
	public void onDestroy() {
		// Stops the button's running countdown so it does not go on after the fragment is
		// destroyed.
		getCodeButton.cancelCountdown();
		super.onDestroy();
	}
}
