/*
 * Fetches the recharge goods list, sending the saved "rcshowSeq" (0 if unset) and the phone number
 * to "mobile/getGoods". A response with result 0 and a non-empty first goods list is cached: its
 * showSeq and the whole JSON go into the default preferences. onDataLoaded then has the activity
 * load the goods.
 */
package com.velrevex.activity;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.util.Log;

import com.lanvevio.model2.HttpApi;
import com.lanvevio.model2.TaskCallback;
import com.velrevex.account.UpdateState;

import org.json.JSONObject;

final class RechargeGoodsTask implements TaskCallback
{
    final RechargeActivity activity;

    RechargeGoodsTask(RechargeActivity rechargeactivity) {
        super();
        activity = rechargeactivity;
    }

    @Override
    public final Object loadData() {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("showSeq", Integer.valueOf(activity.getDefaultPreferences().getInt("rcshowSeq", 0)));
        contentvalues.put("phone", UpdateState.getInstance().phone);
        JSONObject jsonobject = HttpApi.requestActionWithValues("mobile/getGoods", UpdateState.getInstance().account, UpdateState.getInstance().password, contentvalues);
        SharedPreferences.Editor editor = activity.getDefaultPreferences().edit();
        if(jsonobject != null)
            try
            {
                // Only the first goodsList entry's list is checked. An empty goodsList throws, is
                // logged, and gives null.
                if(jsonobject.getInt("result") == 0 && jsonobject.getJSONArray("goodsList").getJSONObject(0).getJSONArray("list").length() > 0)
                {
                    editor.putInt("rcshowSeq", jsonobject.getInt("showSeq"));
                    editor.putString("rechargeInfo", jsonobject.toString());
                    // Both keys are committed together before the response is returned.
                    editor.commit();
                    return jsonobject;
                }
            }
            catch(Exception exception)
            {
                Log.e("RechargeActivity", (new StringBuilder("query exception:")).append(exception.toString()).toString());
                return null;
            }
        return null;
    }

    @Override
    public final void onDataLoaded(Object obj) {
        activity.dismissLoading();
        // A null result, from any failure, only closes the loading dialog and leaves the shown
        // goods unchanged.
        if(obj != null)
            activity.loadGoods();
    }
}
