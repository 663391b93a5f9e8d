package com.velrevex.activity;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;

import org.json.JSONObject;

/**
 * 上报分享 (mobile/user_share), 当天第一次分享获得赠送话费
 */
class ShareReportTask extends AsyncTask {
	final BaseActivity activity;
	private final String platform;

	ShareReportTask(BaseActivity activity, String platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		ContentValues values = new ContentValues();
		values.put("shareTo", platform);
		UpdateState state = UpdateState.getInstance();
		return HttpApi.requestActionWithValues("mobile/user_share", state.account, state.password, values);
	}

	@Override
	protected final void onPostExecute(Object result) {
		JSONObject json = (JSONObject) result;
		try {
			String message = ResponseParser.getErrorReason(json);
			if ("0".equals(json.getString("result"))) {
				saveShareDate();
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

	/** 记录今天已经分享过 */
	void saveShareDate() {
		ShareActivity.saveShareDate((ShareActivity) activity);
	}
}
