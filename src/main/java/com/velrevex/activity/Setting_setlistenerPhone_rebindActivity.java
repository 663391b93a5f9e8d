/*
 * Second step of rebinding the phone: shows the account and the currently bound phone from
 * UpdateState, requests a passcode for a new number, then submits that passcode. Each request
 * shows a cancellable loading dialog and records an event before a task object is started with
 * execute(), so the result handling lives in PasscodeRequestTask and RebindPhoneTask.
 */
package com.velrevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvevio.widget.ColorTextView;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;

import java.util.regex.Pattern;

public class Setting_setlistenerPhone_rebindActivity extends BaseActivity
		implements View.OnClickListener {

	EditText newPhoneEditText;

	private EditText passcodeEditText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bindphone);
		setTitleRes(R.string.setrebind);
		setLeftTitleButton(this);
		findViewById(R.id.btn_getpasscode).setOnClickListener(this);
		((Button)findViewById(R.id.rebindphone)).setOnClickListener(this);
		String info = getResources().getString(R.string.account);
		String info_2 = getResources().getString(R.string.oldbindphone);
		((ColorTextView) findViewById(R.id.wytaccount)).setColoredText(info + UpdateState.getInstance().account, UpdateState.getInstance().account);
		((ColorTextView) findViewById(R.id.oldbindphone)).setColoredText(info_2 + UpdateState.getInstance().phone, UpdateState.getInstance().phone);

		newPhoneEditText = (EditText) findViewById(R.id.et_newbindphone);
		passcodeEditText = (EditText) findViewById(R.id.et_passcode);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_left_iv:
				finish();
				break;
			case R.id.btn_getpasscode: {// 获取验证码
				String number = newPhoneEditText.getText().toString();
				// The number is checked for format before any loading dialog or event record.
				if (!ResponseParser.isPhoneNumber(number)) {
					shakeView(newPhoneEditText, R.string.findpwdhint);
					return;
				}
				
				showLoading("", getStringRes(R.string.request_pro), true);
				beginEventRecord("rebind", "sms");
				
				// The task receives the number as read at this click; later edits to the field do
				// not reach it.
				new PasscodeRequestTask(this, number).execute();
				break;
			}
			case R.id.rebindphone: {

				String authCode = passcodeEditText.getText().toString();
				// Empty input and non-digit input get different hints; for example "12a4" passes
				// the length check and then fails the digits-only pattern.
				if(authCode.length()==0){
					shakeView(passcodeEditText, R.string.rebind7);
					return;
				}
				
				if (!Pattern.compile("^[0-9]+$").matcher(
						authCode).matches()) {
					shakeView(passcodeEditText, R.string.passcodewrong);
					return;
				}
				showLoading("", getStringRes(R.string.request_pro), true);
				beginEventRecord("rebind", "bind");
				
				new RebindPhoneTask(this, authCode).execute();
				break;
			}
			default:
				break;
		}
	}

}
