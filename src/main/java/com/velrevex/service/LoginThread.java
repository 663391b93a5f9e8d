/*
 * Background thread started by WytService after a login. On a first login it queues a welcome
 * message. It then fetches news through the service's synchronized queryNews. If a username is
 * stored, it asks the server for the newest version code and queues an update prompt when that
 * code is higher than the installed one. Each queued message is followed by a pop broadcast so the
 * UI can show it.
 */
package com.velrevex.service;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.MessageItem;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;
import com.velrevex.store.MessageStore;

import org.json.JSONObject;

final class LoginThread extends Thread {
	final WytService service;
	private final boolean firstLogin;

	LoginThread(WytService service, boolean isFirstLogin) {
		this.service = service;
		this.firstLogin = isFirstLogin;
	}

	@Override
	public final void run() {
		try {
			// Waits one second before doing anything. An interruption lands in the outer catch and
			// ends the thread silently.
			Thread.sleep(1000);
			if (firstLogin) {
				// 注册成功后向消息库添加一条恭喜信息
				MessageItem item = new MessageItem();
				item.setTitle("注册成功");
				// The account and password shown come from the UpdateState singleton, not from the
				// stored preferences read further down.
				item.setData3(String.format("恭喜你，注册成功。您的话通帐号是：%s， 密码是：%s。当天拨打电话可再获得10分钟话费奖励，次日到账。", UpdateState.getInstance().account, UpdateState.getInstance().password));
				MessageStore.getInstance().enqueue(UpdateState.getInstance().account, item);

				Intent intent = new Intent("cn.tallk.notice.pop");
				service.sendBroadcast(intent);
			}
			service.queryNews();

			// check for upgrade only when login
			SharedPreferences prefs = service.getSharedPreferences("cn.wyt.preferences.default", 0);
			String username = prefs.getString("username", null);
			// queryNews has already run by this point, so a missing username skips only the
			// upgrade check.
			if (username == null) {
				return;
			}

			ContentValues vals = new ContentValues();
			vals.put("packageName", service.getPackageName());

			JSONObject json = HttpApi.requestActionWithValues("mobile/upgrade", UpdateState.getInstance().account, UpdateState.getInstance().password, vals);
			try {
				int upgradeCode = json.getInt("upgradeCode");
				String description = json.getString("description");
				String url = json.getString("downUrl");
				// Only the exact string "y" makes the update mandatory, which turns the prompt
				// non-cancelable below.
				boolean must = json.getString("must").equals("y");
				int versionCode = ResponseParser.getVersionCode(service);

				// For example, a server upgradeCode of 12 against an installed version code of 10
				// queues the prompt; equal or lower codes queue nothing.
				if (upgradeCode > versionCode) {
					MessageItem item = new MessageItem();
					item.setAction("UpdateActivity");
					item.setButton("马上更新");
					item.setCancelable(!must);
					item.setTitle("更新提示");
					item.setContent(description);
					item.setData3(description);
					item.setData(url);

					MessageStore.getInstance().enqueue(username, item);

					Intent intent = new Intent("cn.tallk.notice.pop");
					service.sendBroadcast(intent);
				}
			} catch (Exception ignore) {
				Log.e("WytService", "checkUprage exception:" + ignore.toString());
			}
		} catch (Exception ignore) {
		}
	}
}
