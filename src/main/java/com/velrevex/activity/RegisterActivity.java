/*
 * Shows a registration screen that takes a phone number, either prefilled from saved preferences
 * or the device or typed by the user. It checks agreement, phone format and network, then hands
 * the number to the base class's registerAccount. The base class reports the outcome through the
 * onSms and onRegist callbacks overridden here, and each of them first dismisses the loading
 * dialog shown before registering. A preference flag cleared when registration starts makes the
 * ads view visible on later launches.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;

public class RegisterActivity extends BaseRLActivity implements View.OnClickListener {

	Button registerButton;

	Button loginButton;

	CheckBox agreeCheckBox;

	private EditText phoneEditText;

	private ViewFlipper viewFlipper;

	private LinearLayout dotLayout;

	/**
	 * Simple class name passed in the "from" extra by the caller; when it is "LoginActivity",
	 * going back reopens the login screen.
	 */
	private String sourceActivity;

	@Override
	protected final void onSmsCredentials(String account, String password) {
		dismissLoading();
		loginWithPhone(account, password, "normal");
	}

	@Override
	protected final void onRegistSucceeded(String message) {
		dismissLoading();
		// The listener on the success dialog decides what happens after the user acknowledges the
		// message.
		showKnownDialog(message).setOnButtonClickListener(new RegisterMessageListener(this));
	}

	@Override
	protected final void onRegistFailed(String reason) {
		dismissLoading();
		showKnownDialog(reason);
	}

	@Override
	protected final void onSmsTimeout() {
		// When the credential SMS does not arrive in time, registration is still reported as
		// successful, with a message naming the number in the phone field.
		dismissLoading();
		showKnownDialog("注册成功，注册短信已发送至" + phoneEditText.getText().toString());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finishOtherActivities is given an empty class array; what that clears is decided by the base
		// class.
		finishOtherActivities(new Class[0]);
		// sourceActivity is null when no "from" extra was given; calling equals on the literal
		// handles that without a null check.
		if ("LoginActivity".equals(sourceActivity)) {
			startActivityClass(LoginActivity.class);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.user_login:
			finish();
			Intent intent = new Intent(this, LoginActivity.class);
			// Tells LoginActivity it was opened from here, the same convention onCreate uses to
			// read sourceActivity.
			intent.putExtra("from", getClass().getSimpleName());
			startActivity(intent);
			break;
		case R.id.user_register:
			// Checks run in order: agreement, phone format, then network; the first that fails
			// stops before any loading dialog appears.
			if(!agreeCheckBox.isChecked()){
				showKnownDialog("请阅读并同意畅聊用户协议");
				return;
			}
			String phone = phoneEditText.getText().toString();
			if (!ResponseParser.isPhoneNumber(phone)) {
				shakeView(phoneEditText, R.string.findpwdhint);
				return;
			}
			ResponseParser.hideKeyboard((View) phoneEditText);
			if (!ResponseParser.isNetworkAvailable()) {
				showNoNetDialog(false);
				return;
			}
			showLoading("", "正在注册账号...", false);
			registerAccount(phone);
			// The first-registration flag is set to false right after registerAccount is called,
			// whatever the outcome, so the next onCreate shows the ads.
			SharedPreferences preferences = this.getSharedPreferences(
					"cn.wyt.preferences.default", MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putBoolean("com.ixrozo.first.regist", false);
			editor.commit();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register);
		sourceActivity = this.getIntent().getStringExtra("from");
		setTitleText("免费注册");
		phoneEditText = (EditText) findViewById(R.id.user_register_phone);
		registerButton = (Button) findViewById(R.id.user_register);
		loginButton = (Button) findViewById(R.id.user_login);

		viewFlipper = (ViewFlipper) findViewById(R.id.vffree);
		dotLayout = (LinearLayout) findViewById(R.id.dotView);

		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		
		TextView textView = (TextView) findViewById(R.id.user_protrol);
		ResponseParser.underlineText(textView);
		textView.setOnClickListener(this);

		SharedPreferences preferences = this.getSharedPreferences(
				"cn.wyt.preferences.default", MODE_PRIVATE);

		// Use the saved number first, then the one read from the device
		String phone = preferences.getString("phone", null);
		if (phone == null) {
			phone = ResponseParser.getPhoneNumber(this);
		}
		// With no saved or device number, the field gets focus and the keyboard; with one, the
		// input and its hint are hidden and the button offers one-tap registration.
		if (phone == null) {
			phoneEditText.requestFocus();
			ResponseParser.showKeyboard(phoneEditText);
		} else {
			phoneEditText.setText(phone);
			phoneEditText.setSelection(phoneEditText.length());
			phoneEditText.setVisibility(View.GONE);
			findViewById(R.id.tv_input_pro).setVisibility(View.GONE);
			registerButton.setText("一键注册领话费");
		}
		
		agreeCheckBox = (CheckBox)findViewById(R.id.cb_agree);
		// The whole row toggles the checkbox, not only the box itself.
		findViewById(R.id.lin_cb_agree).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
			}
		});

		// Ads are only shown once the first registration has been attempted
		findViewById(R.id.adsView).setVisibility(View.GONE);
		// The flag defaults to true, so a fresh install loads no ads; it becomes false once
		// onClick starts a registration.
		if (!preferences.getBoolean("com.ixrozo.first.regist", true)) {
			findViewById(R.id.adsView).setVisibility(View.VISIBLE);
			loadImageAds();
		}
	}

}
