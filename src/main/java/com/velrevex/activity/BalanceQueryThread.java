package com.velrevex.activity;

import org.json.JSONObject;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;

/**
 * 查询余额（mobile/getBalance），失败时重试，最多 maxRetryCount 次；结果交给 BalanceHandler
 */
final class BalanceQueryThread extends Thread {
	final WytApplication application;

	BalanceQueryThread(WytApplication application) {
		this.application = application;
	}

	@Override
	public final void run() {
		JSONObject json = null;
		for (application.pendingCount = 0; json == null && application.pendingCount < application.maxRetryCount; application.pendingCount++) {
			json = HttpApi.requestAction("mobile/getBalance", UpdateState.getInstance().account,
					UpdateState.getInstance().password);
			if (json == null) {
				try {
					Thread.sleep(3000L);
				} catch (InterruptedException e) {
					break;
				}
			}
		}
		application.handler.obtainMessage(0, json).sendToTarget();
	}
}
