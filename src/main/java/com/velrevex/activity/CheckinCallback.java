package com.velrevex.activity;

import android.view.View;

import com.lanvevio.model2.HttpApi;
import com.lanvevio.model2.TaskCallback;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;

import org.json.JSONObject;

/**
 * 签到: 向服务器提交今天的签到
 */
final class CheckinCallback implements TaskCallback {
	final SigninActivity activity;

	CheckinCallback(SigninActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object loadData() {
		UpdateState state = UpdateState.getInstance();
		return HttpApi.requestAction("mobile/checkin", state.account, state.password);
	}

	@Override
	public final void onDataLoaded(Object result) {
		activity.dismissLoading();
		JSONObject json = (JSONObject) result;
		try {
			String message = ResponseParser.getErrorReason(json);
			activity.endEventRecord(json == null ? "-1" : json.getString("result"));
			if (json != null && "0".equals(json.getString("result"))) {
				SigninActivity.saveCheckinDate(activity);
				activity.getUserPreferences().edit().putInt("cn.wyt.checkin.prev.award", json.optInt("award")).commit();
				activity.checkinStatusView.setText("今天已签到");
				activity.checkinButton.setVisibility(View.GONE);
				activity.earnMoreView.setVisibility(View.VISIBLE);
				// 今天已签到: 提醒从明天开始
				if (activity.getDefaultPreferences().getBoolean("remind_signin", true)) {
					SigninActivity.updateAlarm(activity, false);
				}
			}
			activity.showToast(message);
		} catch (Exception e) {
			activity.showToast("签到失败");
		}
	}
}
