package com.velrevex.activity;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;

import org.json.JSONObject;

/**
 * 检查新版本（mobile/upgrade），有新版本时弹出更新对话框
 */
final class UpdateCheckTask extends AsyncTask {
	final SettingActivity activity;

	UpdateCheckTask(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		ContentValues vals = new ContentValues();
		vals.put("packageName", activity.getPackageName());
		return HttpApi.requestActionWithValues("mobile/upgrade", UpdateState.getInstance().account,
				UpdateState.getInstance().password, vals);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		activity.dismissLoading();
		JSONObject json = (JSONObject) obj;
		try {
			int upgradeCode = json.getInt("upgradeCode");
			activity.endEventRecord("0");
			ResponseParser.showUpdateDialog(upgradeCode, json.getString("downUrl"), json.optString("description"),
					activity, "y".equals(json.optString("must")));
		} catch (Exception e) {
			activity.endEventRecord("-1");
			activity.showToast("检测新版本失败, 请稍后再试!");
		}
	}
}
