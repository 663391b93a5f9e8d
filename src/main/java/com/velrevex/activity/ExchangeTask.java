/*
 * Exchanges balance for lottery draws. loadData posts the activity's exchangeCount to
 * "mobile/ex4LuckDraw" with the stored account and password. On a result of 0, onDataLoaded
 * updates leftCount, refreshes the balance, clears the input, schedules retryRunnable and toasts
 * totalCost together with the count; any other outcome toasts the parsed error reason.
 */
package com.velrevex.activity;

import android.content.ContentValues;

import com.lanvevio.model2.HttpApi;
import com.lanvevio.model2.TaskCallback;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;

import java.text.DecimalFormat;

import org.json.JSONObject;

final class ExchangeTask implements TaskCallback
{
    final LotteryNumActivity activity;

    ExchangeTask(LotteryNumActivity lotterynumactivity) {
        super();
        activity = lotterynumactivity;
    }

    @Override
    public final Object loadData() {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("count", Integer.valueOf(activity.exchangeCount));
        JSONObject jsonobject = HttpApi.requestActionWithValues("mobile/ex4LuckDraw", UpdateState.getInstance().account, UpdateState.getInstance().password, contentvalues);
        return jsonobject;
    }

    @Override
    public final void onDataLoaded(Object obj) {
        JSONObject jsonobject = (JSONObject)obj;
        String s = "";
        boolean flag = false;
        String s1;
        try {
            // The error reason is read before the result check, so it is ready for the toast when
            // the response is null or its result is non-zero.
            s1 = ResponseParser.getErrorReason(jsonobject);
            if (jsonobject != null && jsonobject.getInt("result") == 0) {
                System.out.println((new StringBuilder("\u5151\u6362\u540E\u8FD4\u56DE\u503C\uFF1A-----\u300B")).append(jsonobject).toString());
                flag = true;
                s = "";
                activity.leftCount = jsonobject.getInt("leftCount");
                activity.getWytApplication().updateBalance();
                activity.inputNumEdit.setText("");
                // Runs retryRunnable 500 ms later on balanceText's message queue.
                activity.balanceText.postDelayed(activity.retryRunnable, 500L);
                // DecimalFormat "0.00" always prints two decimals, e.g. a totalCost of 1.5 becomes
                // "1.50" and 2 becomes "2.00".
                String s2 = (new StringBuilder("\u5151\u6362\u6210\u529F\uFF0C\u672C\u6B21\u5151\u6362\u6D88\u8017\u60A8")).append((new DecimalFormat("0.00")).format(activity.totalCost)).append("\n\u5143\u8BDD\u8D39\uFF0C\u60A8\u83B7\u5F97\u4E86").append(activity.exchangeCount).append("\u6B21\u62BD\u5956\u673A\u4F1A\uFF01").toString();
                activity.showToast(s2);
            }
        }
        catch (Exception exception)
        {
            // On a JSON error the reason becomes empty, so the toast is empty. If the exception
            // came after flag was set, no toast is shown at all.
            s = "";
            s1 = "";
        }
        // s is empty on every path, so the recorded event result is always "".
        activity.endEventRecord(s);
        if (!flag)
            activity.showToast(s1);
    }
}
