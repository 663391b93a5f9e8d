/*
 * Collects an account and a password, checks their format, and starts a login through
 * loginWithPhone. The result comes back through onNotRegistered or onLoginFailed. The "from"
 * extra, kept in fromPage, decides whether leaving by back or by the title button reopens
 * RegisterActivity. onCreate prefills the account from the saved "phone" preference or, failing
 * that, from the device number, and puts focus on whichever field still needs input.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velrevex.ui.ResponseParser;
import com.velrevex.free.R;

/**
 * 登录页面
 */
public class LoginActivity extends BaseRLActivity implements View.OnClickListener
{
	private EditText nameInput;
	/**
	 * Name of the calling screen from the "from" extra; it is null when absent, and only
	 * "RegisterActivity" changes behaviour.
	 */
	private String fromPage;
	EditText pwdInput;
	
	@Override
	protected final void onNotRegistered(String msg)
	{
		// Hides the loading dialog shown before loginWithPhone, then replaces this screen with
		// registration.
		dismissLoading();
		finishAndStart(RegisterActivity.class);
	}
	
	@Override
	protected final void onLoginFailed(String msg)
	{
		dismissLoading();
		showToast(msg);
	}
	
	@Override
	public void onBackPressed()
	{
		// super runs first, then finishAndStart with no classes; registration opens only when
		// fromPage is "RegisterActivity".
		super.onBackPressed();
		finishAndStart(new Class[0]);
		if ("RegisterActivity".equals(fromPage))
		{
			finishAndStart(RegisterActivity.class);
		}
	}
	
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.title_left_iv:
				finishAndStart(new Class[0]);
				if ("RegisterActivity".equals(fromPage))
				{
					finishAndStart(RegisterActivity.class);
				}
				break;
			
			case R.id.user_login_register:
					finish();
					Intent intent = new Intent(this, RegisterActivity.class);
					// Passes this class's simple name, "LoginActivity", under the same "from" key
					// this screen reads.
					intent.putExtra("from",this.getClass().getSimpleName());
					startActivity(intent);
					break;
			
			case R.id.user_forget_passsword:
					finishAndStart(FindPasswordActivity.class);
					break;
					
			case R.id.user_login:
					String accountStr = nameInput.getText().toString().trim();
					if (accountStr.length() == 0)
					{
						shakeView(nameInput, R.string.loginpro1);
						return;
					}
					// 验证账号格式
					int len = accountStr.length();
					boolean rightAccount = false;
					// 11 characters must be 1, then a digit from 3 to 8, then nine digits:
					// "13912345678" passes and "12912345678" fails. 6 characters must all be
					// digits. Any other length fails.
					if (len == 11)
					{
						rightAccount = accountStr.matches("^1[3-8]\\d{9}$");
					}
					else if (len == 6)
					{
						rightAccount = accountStr.matches("^[0-9]+$");
					}
					if (!rightAccount)
					{
						shakeView(nameInput, R.string.isaccount);
						return;
					}
					
					// The password is checked only after the account passes; each failure shakes
					// its own field and stops.
					String pwdStr = pwdInput.getText().toString().trim();
					if (pwdStr.length() == 0)
					{
						shakeView(pwdInput, R.string.loginpro2);
						return;
					}
					
					if (!ResponseParser.isAlphanumeric(pwdStr))
					{
						shakeView(pwdInput, R.string.ispassword);
						return;
					}
					// Loading is shown only when a network is available; otherwise the no-network
					// dialog appears and no login starts.
					if (ResponseParser.isNetworkAvailable())
					{
						showLoading("", "登录中...", false);
						loginWithPhone(accountStr, pwdStr, "normal");
					}
					else
					{
						showNoNetDialog(false);
					}
					break;
			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login);
		Intent intent = getIntent();
		fromPage    = intent.getStringExtra("from");
		setTitleRes(R.string.login);
		setLeftTitleButton(this);
		findViewById(R.id.user_login).setOnClickListener(this);
		findViewById(R.id.user_login_register).setOnClickListener(this);
		findViewById(R.id.user_forget_passsword).setOnClickListener(this);
		nameInput = (EditText) findViewById(R.id.user_login_name);
		pwdInput = (EditText) findViewById(R.id.user_login_pwd);
		// A non-empty saved phone wins; otherwise ResponseParser.getPhoneNumber fills the field.
		String accountStr = getSharedPreferences("cn.wyt.preferences.default",MODE_PRIVATE).getString("phone", null);
		if(accountStr != null && accountStr.length() > 0){
			nameInput.setText(accountStr);
		} else{
			nameInput.setText(ResponseParser.getPhoneNumber(this));
		}
		
		// Focus goes to the account field when it is still empty, otherwise to the password.
		if(nameInput.getText().length() == 0){
			nameInput.requestFocus();
		} else{
			pwdInput.requestFocus();
		}
		
		CheckBox showPwdCheckBox = (CheckBox) findViewById(R.id.cb_showpwd);
		findViewById(R.id.lin_showpwd).setOnClickListener(new CheckBoxToggleListener(this, showPwdCheckBox));
		showPwdCheckBox.setOnCheckedChangeListener(new ShowPasswordCheckListener(this));
	}
}
