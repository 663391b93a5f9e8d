package com.velrevex.activity;

import android.content.ContentValues;

import com.lanvevio.model2.HttpApi;
import com.lanvevio.model2.TaskCallback;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;

import org.json.JSONObject;

/**
 * 提交推荐（mobile/recommend）：好友号码和推荐内容
 */
final class RecommendTask implements TaskCallback {
	final RecommendActivity activity;
	private final String phones;
	private final String content;

	RecommendTask(RecommendActivity recommendActivity, String phones, String content) {
		activity = recommendActivity;
		this.phones = phones;
		this.content = content;
	}

	@Override
	public final Object loadData() {
		ContentValues values = new ContentValues();
		values.put("phones", phones);
		values.put("content", content);
		return HttpApi.requestActionWithValues("mobile/recommend", UpdateState.getInstance().account,
				UpdateState.getInstance().password, values);
	}

	@Override
	public final void onDataLoaded(Object result) {
		JSONObject json = (JSONObject) result;
		activity.findViewById(R.id.btnRecommend).setEnabled(true);
		try {
			String message = ResponseParser.getErrorReason(json);
			activity.showToast(message);
			if (json != null && json.getInt("result") == 0) {
				activity.finish();
			}
		} catch (Exception e) {
			activity.showToastRes(R.string.recom_failed);
		}
	}
}
