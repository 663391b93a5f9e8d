/*
 * Login and registration flow on top of AdsActivity. loginWithPhone and registerAccount run
 * background tasks and open analytics events. startSmsListening watches incoming SMS and the SMS
 * store for a reply, which parseSmsContent turns into an account and password that by default log
 * in. Registration and SMS listening arm the same 30-second timeoutTask on timeoutHandler; it is
 * removed once credentials are parsed and in onDestroy. Subclasses override the empty hooks to
 * react to registration results and time-outs.
 */
package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;

import com.lanvevio.contactplace.LogUtil;
import com.lanvevio.model2.BackgroundTask;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.service.WytService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseRLActivity extends AdsActivity {
	
	/**
	 * The "login" event is labelled with the source, e.g. "sms" when called from onSmsCredentials.
	 */
	protected final void loginWithPhone(String phone, String password, String source) {
		this.beginEventRecord("login", source);
		new BackgroundTask(this, new LoginCallback(this, phone, password)).execute();
	}

	protected void onLoginSucceeded(String username, String phone, String password, String regfirstcharge) {
		// Credentials go into the default preferences file and the shared UpdateState before
		// MainTabActivity is started. Every tracked activity is finished first. The regfirstcharge
		// value is passed as "first" both to MainTabActivity and to WytService with action
		// "cn.wyt.login".
		SharedPreferences.Editor preferences = getSharedPreferences("cn.wyt.preferences.default", MODE_PRIVATE).edit();
		preferences.putString("username", username);
		preferences.putString("password", password);
		preferences.putString("phone", phone);
		preferences.commit();
		BaseActivity.finishOtherActivities();
		UpdateState.getInstance().loggedIn = true;
		UpdateState.getInstance().password = password;
		UpdateState.getInstance().account = username;
		UpdateState.getInstance().phone = phone;
		Intent intent = new Intent(this, MainTabActivity.class);
		intent.putExtra("first", regfirstcharge);
		startActivity(intent);
		overridePendingTransition(R.anim.fling_in_right2left, R.anim.fling_out_right2left);
		this.getWytApplication().updateBalance();
		((WytApplication) getApplication()).startBackgroundWork();
		Intent promt = new Intent(this, WytService.class);
		promt.setAction("cn.wyt.login");
		promt.putExtra("first", regfirstcharge);
		startService(promt);
	}

	/** 注册/取回密码短信中读到帐户和密码：默认用它们登录 */
	protected void onSmsCredentials(String account, String password) {
		loginWithPhone(account, password, "sms");
	}

	/** 登录时服务器答复帐户未注册 */
	protected void onNotRegistered(String reason) {
		onLoginFailed(reason);
	}

	/** 登录失败（原因由服务器给出） */
	protected void onLoginFailed(String reason) {
		dismissLoading();
		showToast(reason);
	}
	
	protected void onRegistFailed(String message) {
	}
	
	protected void onRegistSucceeded(String message) {
	}

	protected final void registerAccount(String phone) {
		// The time-out is armed before the task starts; a null phone labels the event "wap", any
		// other value "device".
		this.timeoutHandler.postDelayed(this.timeoutTask, 30000L); // time-out after 30sec
		this.beginEventRecord("regist", phone == null ? "wap" : "device");
		new BackgroundTask(this, new RegistCallback(this, phone)).execute();
	}

	private SmsObserver smsObserver;

	private BroadcastReceiver smsReceiver = new SmsReceiver(this);
	private boolean smsListening;
	private final int SMS_RETRY = 0;

	/**
	 * Package-visible; parseSmsContent acts only while it is at most 1.
	 */
	int smsCount = SMS_RETRY;

	/**
	 * Needs at least 10 characters. The account is the digits after the account label, and the
	 * password is the shortest text after the password label up to the next full-width comma. A
	 * missing account or password is logged, and the method returns with the time-out still
	 * pending.
	 */
	protected final synchronized void parseSmsContent(String smsContent) {
		if (smsCount <= 1) {
			LogUtil.log("短信内容长度=" + (smsContent == null ? 0 : smsContent.length()));
			if (smsContent != null && smsContent.length() >= 10) {
				Pattern p1 = Pattern.compile("话通帐户：(\\d+)，");
				Matcher m1 = p1.matcher(smsContent);
				boolean found = m1.find();
				String account;
				if (found) {
					account = m1.group(1);
				} else {
					LogUtil.log("无法解析到账号");
					return;
				}
				Pattern p2 = Pattern.compile("登录密码：(.+?)，");
				Matcher m2 = p2.matcher(smsContent);
				found = m2.find();
				if (found) {
					String password = m2.group(1);
					this.onSmsCredentials(account, password);
					// Runs after onSmsCredentials, so the time-out is cancelled only once a login
					// has been started from the parsed credentials.
					this.endEventRecord("0");
					this.timeoutHandler.removeCallbacks(this.timeoutTask);
				} else {
					LogUtil.log("无法解析到密码");
				}
			}
		}
	}

	Handler timeoutHandler = new TimeoutHandler(this);

	Runnable timeoutTask = new TimeoutTask(this);

	protected void onSmsTimeout() {
	}

	protected final void startSmsListening() {
		LogUtil.log("进入注册短信监听状态");
		smsListening = true;
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		// Two sources are registered: the SMS_RECEIVED broadcast at the highest priority, and an
		// observer on the SMS store including descendant URIs. onDestroy unregisters both.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, filter);
		smsObserver = new SmsObserver(this, timeoutHandler);
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
		// 启动超时
		timeoutHandler.removeCallbacks(timeoutTask);
		timeoutHandler.postDelayed(timeoutTask, 30000L);// 30sec time out
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.dismissLoading();
		// smsListening guards unregisterReceiver, which throws for a receiver that was never
		// registered.
		if (smsListening) {
			this.unregisterReceiver(this.smsReceiver);
		}
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
		}
		// Keeps timeoutTask from running after the activity is gone.
		timeoutHandler.removeCallbacks(timeoutTask);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
