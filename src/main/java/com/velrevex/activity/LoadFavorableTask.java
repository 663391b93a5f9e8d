package com.velrevex.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询最新优惠，保存到 lastFreeAction 并刷新列表
 */
final class LoadFavorableTask extends AsyncTask<String, Void, JSONObject>
{
    final FavorableActivity activity;
    private final boolean showProgress;

    LoadFavorableTask(FavorableActivity favorableactivity, boolean showProgress) {
        super();
        activity = favorableactivity;
        this.showProgress = showProgress;
    }

    @Override
    protected final JSONObject doInBackground(String... params) {
        return HttpApi.requestAction("mobile/getFreeAction", UpdateState.getInstance().account, UpdateState.getInstance().password);
    }

    @Override
    protected final void onPostExecute(JSONObject json) {
        if (showProgress)
            activity.dismissLoading();
        try {
            if (json != null && json.getInt("result") == 0) {
                JSONArray list = json.getJSONArray("list");
                activity.getSharedPreferences("cn.wyt.preferences.default", Context.MODE_PRIVATE).edit()
                        .putString("lastFreeAction", list.toString()).commit();
                FavorableActivity.showList(activity, list);
            } else if (showProgress) {
                activity.showToast(ResponseParser.getErrorReason(json));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
