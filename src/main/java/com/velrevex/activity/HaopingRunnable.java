package com.velrevex.activity;

import android.content.Context;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;

import org.json.JSONObject;

/**
 * 好评送话费：打开应用市场后，用户在市场停留 10 秒（未返回本页面）即领取首次好评奖励，并记下已领取的账号
 */
final class HaopingRunnable implements Runnable
{
    final EarnActivity activity;

    HaopingRunnable(EarnActivity earnactivity) {
        super();
        activity = earnactivity;
    }

    @Override
    public final void run() {
        EarnActivity.ratingReturned = true;
        for (int i = 0; i < 10; i++) {
            activity.getTopPackageName(); // 每次约 1 秒
            if (!EarnActivity.ratingReturned) // 已从应用市场返回
                return;
        }
        String uid = UpdateState.getInstance().account;
        JSONObject json = HttpApi.requestAction("mobile/goodComment", uid, UpdateState.getInstance().password);
        if (json != null && json.optInt("result", -1) == 0) {
            activity.getSharedPreferences("cn.wyt.preferences.default", Context.MODE_PRIVATE).edit()
                    .putString("EARN_HAOPING_FIRST", uid).commit();
            activity.getWytApplication().updateBalance();
        }
    }
}
