/*
 * Guards rebinding of the listening phone with the account password. The typed value must be
 * alphanumeric and equal the password held in UpdateState; only then is this screen finished and
 * Setting_setlistenerPhone_rebindActivity opened. A separate link leads to FindPasswordActivity.
 */
package com.velrevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;

public class Setting_setlistenerPhoneActivity extends BaseActivity implements View.OnClickListener {
	private EditText passwordEditText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bindphone_passwyt);
		setTitleRes(R.string.setrebind);
		setLeftTitleButton(this);
		((Button)findViewById(R.id.btn_passwordset)).setOnClickListener(this);
		passwordEditText = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.user_forget_passsword).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_left_iv:
				finish();
				break;
			case R.id.btn_passwordset:
				String pwd = passwordEditText.getText().toString();
				// A non-alphanumeric entry shakes the field, while a well-formed but different one
				// only shows a toast; in both cases the screen stays open.
				if (!ResponseParser.isAlphanumeric(pwd)) {
					shakeView(passwordEditText, R.string.ispassword);
					return;
				} else if (UpdateState.getInstance().password.equals(pwd)) 
				{
					finish();
					startActivityClass(Setting_setlistenerPhone_rebindActivity.class);
				} else {
					showToastRes(R.string.passwordwrong);
					return;
				}
				break;
			case R.id.user_forget_passsword:
				startActivityClass(FindPasswordActivity.class);
				break;
			default:
				break;
		}
	}
}
