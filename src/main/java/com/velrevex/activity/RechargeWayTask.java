/*
 * Starts a card payment for the activity's selected goods through HttpApi.charge. When the result
 * is "0" and the map holds a value longer than one character under the "" key, onDataLoaded opens
 * that value as the payment URL. Every other outcome records the result code and shows a toast.
 */
package com.velrevex.activity;

import com.lanvevio.model2.ApiConstants;
import com.lanvevio.model2.HttpApi;
import com.lanvevio.model2.TaskCallback;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;

import java.util.HashMap;

final class RechargeWayTask implements TaskCallback
{
    final RechargeWayActivity activity;

    RechargeWayTask(RechargeWayActivity rechargewayactivity) {
        super();
        activity = rechargewayactivity;
    }

    @Override
    public final Object loadData() {
        RechargeWayActivity rechargewayactivity = activity;
        HashMap hashmap = HttpApi.charge(UpdateState.getInstance().account, ApiConstants.PAY_ST_CARDPAX, "0", "0", activity.goods);
        return hashmap;
    }

    @Override
    public final void onDataLoaded(Object obj) {
        activity.dismissLoading();
        HashMap hashmap = (HashMap)obj;
        boolean flag = false;
        String s1 = null;
        String s = ResponseParser.getErrorMessage(hashmap);
        if(hashmap != null)
        {
            // A missing result key yields the string "null", which fails the "0" check.
            s1 = (new StringBuilder()).append(hashmap.get("result")).toString();
            if("0".equals(s1))
            {
                String s2 = (String)hashmap.get("");
                obj = s1;
                if(s2 != null && s2.length() > 1)
                {
                    RechargeWayActivity.openPayUrl(activity, s2);
                    flag = true;
                } else
                {
                    // With result 0 but no usable URL, the toast text is that value followed by
                    // ")", e.g. "null)" when it is absent.
                    s = (new StringBuilder()).append(s2).append(")").toString();
                }
            } else
            {
                obj = s1;
            }
        } else
        {
            // A null map records null as the event result.
            obj = null;
        }
        // Opening the URL skips both the event record and the toast.
        if(!flag)
        {
            activity.endEventRecord(((String) (obj)));
            activity.showToast(s);
        }
    }
}
