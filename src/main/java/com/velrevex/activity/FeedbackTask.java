package com.velrevex.activity;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;

import org.json.JSONObject;

/**
 * 提交反馈内容（mobile/feedback），成功后关闭页面
 */
final class FeedbackTask extends AsyncTask<String, Void, JSONObject>
{
    final FeedbackActivity activity;
    private final String content;

    FeedbackTask(FeedbackActivity feedbackactivity) {
        super();
        activity = feedbackactivity;
        content = feedbackactivity.feedbackInput.getText().toString();
    }

    @Override
    protected final JSONObject doInBackground(String... params) {
        try {
            ContentValues values = new ContentValues();
            values.put("content", content);
            return HttpApi.requestActionWithValues("mobile/feedback", UpdateState.getInstance().account, UpdateState.getInstance().password, values);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected final void onPostExecute(JSONObject json) {
        activity.dismissLoading();
        try {
            activity.showToast(ResponseParser.getErrorReason(json));
            if (json != null && json.getInt("result") == 0)
                activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
