/*
 * Process-wide setup that picks the server base URL, with an override from Umeng online
 * parameters, and sets the invite code and version on HttpApi. It then initialises the place
 * database and message store and starts the background service. A new balance query thread is
 * started only while no query is flagged as running.
 */
package com.velrevex.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.lanvevio.contactplace.LogUtil;
import com.lanvevio.contactplace.PlaceDatabase;
import com.lanvevio.model2.HttpApi;
import com.umeng.analytics.MobclickAgent;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.service.WytService;
import com.velrevex.store.MessageStore;
import com.velrevex.ui.ResponseParser;

/**
 * 应用程序进入点。保存系统初始化需要的信息
 */
public class WytApplication extends Application {
	public static WytApplication instance = null;

	final int maxRetryCount = 10;
	int pendingCount;
	boolean isQueryingBalance;

	Handler handler = new BalanceHandler(this);

	static void resetQueryFlag(WytApplication application) {
		application.isQueryingBalance = false;
	}

	protected final void updateBalance() {

		// No query is made unless both stored credentials are present.
		if (UpdateState.getInstance().account == null
				|| UpdateState.getInstance().password == null) {
			Log.w("BoBoApplication", " this userid or password 's null>>>>> ");
			return;
		}
		Log.w("BoBoApplication", " updateBalance searchBalance .isQueryBalance = " + isQueryingBalance);
		// The flag is set before the thread starts and cleared by resetQueryFlag, so repeated
		// calls made while a query runs are ignored.
		if (!isQueryingBalance) {
			isQueryingBalance = true;
			new BalanceQueryThread(this).start();
		}

	}

	protected final void startBackgroundWork() {
		new BackgroundWorkThread(this).start();
	}

	@Override
	public void onCreate() {
		LogUtil.log("wytApplication onCreate");
		super.onCreate();

		HttpApi.baseUrl = "http://203.0.113.10:2011/";
		MobclickAgent.updateOnlineConfig(this);
		//通过友盟的key值去获取在线参数
		String redirect = MobclickAgent.getConfigParams(this, "redrict");
		String backHost = MobclickAgent.getConfigParams(this, "server");
		String alixpay = MobclickAgent.getConfigParams(this, "alixpay");
		
		String redriLog = "redrict:"+redirect;
		String backHostLog ="backHost:"+backHost;
		String alixpayLog = "alixpay:"+alixpay;
		
		//设置回调地址是否被使用或是不变
		if(redirect != null && "true".equals(redirect) ){
			HttpApi.baseUrl = backHost;
			RechargeWayActivity.notifyUrl = alixpay;
		}
		
		instance = this;
		HttpApi.inviteCode = "1239";
		HttpApi.version = ResponseParser.getVersionName(this);
		String channel;
		channel = getResources().getString(R.string.app_channel);
		if (channel != null) {
			// The channel string with its ASCII letters removed becomes the invite code; for
			// example, "ch27" gives "27". The fixed code stays only when the resource is null.
			HttpApi.inviteCode = channel.replaceAll("[A-Za-z]", "");
		}
		String inviteCodeLog = "invite=" + HttpApi.inviteCode;
		PlaceDatabase.init(this);

		MessageStore.getInstance().init(this);

		startService(new Intent(this,WytService.class));
	}
}
