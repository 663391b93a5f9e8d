/*
 * Fetches the user's lottery draw log from "mobile/getLuckDrawLog" in loadData. onDataLoaded then
 * stores the "log" array on the activity and shows either the record list or the empty-state text.
 * The adapter reads recordArray directly, so rows appear only because the array is assigned before
 * notifyDataSetChanged.
 */
package com.velrevex.activity;

import android.view.View;

import com.lanvevio.model2.HttpApi;
import com.lanvevio.model2.TaskCallback;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;
import com.velrevex.free.R;

import org.json.JSONObject;

final class LotteryRecordTask implements TaskCallback
{
    final LotteryRecordAct activity;

    LotteryRecordTask(LotteryRecordAct lotteryrecordact) {
        super();
        activity = lotteryrecordact;
    }

    @Override
    public final Object loadData() {
        return HttpApi.requestAction("mobile/getLuckDrawLog", UpdateState.getInstance().account, UpdateState.getInstance().password);
    }

    @Override
    public final void onDataLoaded(Object obj) {
        String okResult = "";
        boolean succeeded = false;
        // Loading is dismissed first, so it closes on success, on failure and after an exception
        // alike.
        activity.dismissLoading();
        JSONObject jsonobject = (JSONObject)obj;
        System.out.println((new StringBuilder("")).append(jsonobject).toString());
        String eventResult = "";
        String reason;
        try {
            // The reason is read before the result check, so it is ready for the toast on a null
            // or non-zero response.
            reason = ResponseParser.getErrorReason(jsonobject);
            if (jsonobject != null && jsonobject.getInt("result") == 0)
            {
                succeeded = true;
                eventResult = okResult;
                activity.recordArray = jsonobject.getJSONArray("log");
                // An empty log hides lincharts and shows tvcharts. The adapter is notified only
                // when there are entries.
                if (activity.recordArray.length() > 0)
                {
                    activity.findViewById(R.id.lincharts).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.tvcharts).setVisibility(View.GONE);
                    activity.recordAdapter.notifyDataSetChanged();
                } else
                {
                    activity.findViewById(R.id.lincharts).setVisibility(View.GONE);
                    activity.findViewById(R.id.tvcharts).setVisibility(View.VISIBLE);
                }
            }
        }
        catch (Exception exception)
        {
            // After a JSON error the toast shows an empty string, because eventResult is still
            // empty at this point.
            reason = eventResult;
            eventResult = "";
        }
        // eventResult is empty on every path, so "" is always recorded.
        activity.endEventRecord(eventResult);
        if (!succeeded)
            activity.showToast(reason);
    }
}
