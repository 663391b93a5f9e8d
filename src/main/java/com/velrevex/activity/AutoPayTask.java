package com.velrevex.activity;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;

import org.json.JSONObject;

/**
 * 去电显号自动续费开关（mobile/displayAutoPay）：成功后保存 display.auto.tag，失败时复原勾选
 */
final class AutoPayTask extends AsyncTask<String, Void, JSONObject>
{
    final DisplayActivity activity;
    private final boolean autoPay;

    AutoPayTask(DisplayActivity displayactivity, boolean autoPay) {
        super();
        activity = displayactivity;
        this.autoPay = autoPay;
    }

    @Override
    protected final JSONObject doInBackground(String... params) {
        ContentValues values = new ContentValues();
        values.put("auto", autoPay ? "1" : "0");
        return HttpApi.requestActionWithValues("mobile/displayAutoPay", UpdateState.getInstance().account, UpdateState.getInstance().password, values);
    }

    @Override
    protected final void onPostExecute(JSONObject json) {
        activity.dismissLoading();
        try {
            if (json != null && json.getInt("result") == 0) {
                activity.getDefaultPreferences().edit().putBoolean("display.auto.tag", autoPay).commit();
                activity.showToast("自动续费已" + (autoPay ? "开启" : "关闭"));
            } else {
                activity.autoPayCheck.setChecked(!autoPay);
                activity.showToast(ResponseParser.getErrorReason(json));
            }
        } catch (Exception e) {
            activity.autoPayCheck.setChecked(!autoPay);
        }
    }
}
