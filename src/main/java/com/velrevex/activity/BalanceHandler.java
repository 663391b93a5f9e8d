package com.velrevex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

import com.velrevex.account.UpdateState;

/**
 * 余额查询结果：写入 UpdateState（总余额、基本余额、赠送余额、有效期、VIP 到期、去电显号到期），并广播 cn.wyt.balance.update
 */
final class BalanceHandler extends Handler {
	final WytApplication application;

	BalanceHandler(WytApplication application) {
		this.application = application;
	}

	@Override
	public final void handleMessage(Message msg) {
		WytApplication.resetQueryFlag(application);
		JSONObject json = (JSONObject) msg.obj;
		if (json == null || json.optInt("result", -1) != 0) {
			return;
		}
		UpdateState state = UpdateState.getInstance();
		state.balance = json.optString("balance", "?");
		state.basicBalance = json.optString("basicBalance", "?");
		state.giftBalance = json.optString("giftBalance", "?");
		state.name = json.optString("validDate", "?");
		state.latestVersion = json.optString("vipDate", "");
		state.filePath = json.optString("displayDate", "");
		application.sendBroadcast(new Intent("cn.wyt.balance.update"));
	}
}
