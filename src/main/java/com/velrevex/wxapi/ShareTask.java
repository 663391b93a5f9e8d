/*
 * Reports a completed share to the server and tells the user the outcome: doInBackground posts the
 * target platform with the credentials held by the UpdateState singleton, and onPostExecute reads
 * the JSON reply on the UI thread and shows a toast.
 */
package com.velrevex.wxapi;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;

import org.json.JSONObject;

/**
 * 执行分享AsyncTask
 */
final class ShareTask extends AsyncTask {
	
	final WXEntryActivity activity;
	private final String platform;
	
	ShareTask(WXEntryActivity activity, String platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String account = UpdateState.getInstance().account;
		String password = UpdateState.getInstance().password;

		ContentValues values = new ContentValues();
		values.put("shareTo", platform);

		activity.getApplicationContext();
		// 调用用户分享的API
		return HttpApi.requestActionWithValues("mobile/user_share", account, password, values);
	}

	@Override
	protected final void onPostExecute(Object result) {
		JSONObject json = (JSONObject) result;

		// Any exception in this block, including a missing key or a reply that is not a
		// JSONObject, ends in the generic failure toast.
		try {
			String message = ResponseParser.getErrorReason(json);
			if ("0".equals(json.getString("result"))) {
				// A "first" flag of "y" picks the bonus message; any other value gets the plain
				// one.
				if ("y".equals(json.getString("first"))) {
					Toast.makeText(activity, "分享成功, 您获得了10分钟的赠送话费!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
		}
	}
}
