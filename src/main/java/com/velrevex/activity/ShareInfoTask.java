package com.velrevex.activity;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;

import org.json.JSONObject;

/**
 * 从服务器取分享内容 (接口地址保存在 share 中), 显示并保存
 */
final class ShareInfoTask extends AsyncTask {
	final ShareActivity activity;
	private final int position;
	private final String api;

	ShareInfoTask(ShareActivity activity, int position, String api) {
		this.activity = activity;
		this.position = position;
		this.api = api;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		if (TextUtils.isEmpty(api)) {
			return null;
		}
		ContentValues values = new ContentValues();
		if (position != -100) {
			values.put("position", position);
		}
		UpdateState state = UpdateState.getInstance();
		return HttpApi.requestActionWithValues(api, state.account, state.password, values);
	}

	@Override
	protected final void onPostExecute(Object result) {
		JSONObject json = (JSONObject) result;
		if (json != null && "0".equals(json.optString("result")) && !TextUtils.isEmpty(json.optString("content"))) {
			String content = json.optString("content");
			activity.getDefaultPreferences().edit().putString("com.velrevex.share.content", content).commit();
			activity.messageEditText.setText(content);
			activity.messageEditText.setSelection(content.length());
		}
	}
}
