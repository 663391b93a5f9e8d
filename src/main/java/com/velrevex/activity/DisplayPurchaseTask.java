package com.velrevex.activity;

import android.os.AsyncTask;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;

import org.json.JSONObject;

/**
 * 开通或续费去电显号（mobile/buyDisplay），成功后显示新的到期日
 */
final class DisplayPurchaseTask extends AsyncTask<String, Void, JSONObject>
{
    final DisplayActivity activity;
    private final boolean notBought;

    DisplayPurchaseTask(DisplayActivity displayactivity, boolean notBought) {
        super();
        activity = displayactivity;
        this.notBought = notBought;
    }

    @Override
    protected final JSONObject doInBackground(String... params) {
        return HttpApi.requestAction("mobile/buyDisplay", UpdateState.getInstance().account, UpdateState.getInstance().password);
    }

    @Override
    protected final void onPostExecute(JSONObject json) {
        activity.dismissLoading();
        try {
            if (json != null && json.getInt("result") == 0) {
                UpdateState.getInstance().filePath = json.getString("displayDate");
                DisplayActivity.showOpenedState(activity);
                activity.showToast(notBought ? "去电显号开通成功" : "去电显号续费成功");
                activity.getWytApplication().updateBalance();
            } else {
                activity.showToast(ResponseParser.getErrorReason(json));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
