package com.velrevex.activity;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvevio.model2.HttpApi;
import com.umeng.socialize.bean.MultiStatus;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;

import org.json.JSONObject;

/**
 * 上报多平台分享 (mobile/user_share), 当天第一次分享获得赠送话费
 */
final class MultiShareReportTask extends AsyncTask {
	final ShareBaseActivity activity;
	private final MultiStatus status;

	MultiShareReportTask(ShareBaseActivity activity, MultiStatus status) {
		this.activity = activity;
		this.status = status;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		ContentValues values = new ContentValues();
		values.put("shareTo", TextUtils.join(",", status.getPlatforms()));
		UpdateState state = UpdateState.getInstance();
		return HttpApi.requestActionWithValues("mobile/user_share", state.downloadUrl, state.packageName, values);
	}

	@Override
	protected final void onPostExecute(Object result) {
		JSONObject json = (JSONObject) result;
		try {
			String message = ResponseParser.getErrorReason(json);
			if ("0".equals(json.getString("result"))) {
				ShareBaseActivity.saveShareDate(activity);
				if ("y".equals(json.getString("first"))) {
					activity.showToast("分享成功, 您获得了10分钟的赠送话费!");
				} else {
					activity.showToast("分享成功");
				}
			} else {
				activity.showToast(message);
			}
		} catch (Exception e) {
			activity.showToast("分享失败");
		}
	}
}
