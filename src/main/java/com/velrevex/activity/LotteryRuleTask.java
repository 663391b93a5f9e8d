/*
 * Loads the lottery rules. loadData requests "mobile/getLuckDrawRule" and passes bannerUrl and
 * content to the activity's caching methods, returning null on success or an error reason
 * otherwise. onDataLoaded treats null as success and shows the ruleBitmap (scaled to screen width)
 * and ruleContent the activity then holds. Any other value is shown as a toast.
 */
package com.velrevex.activity;

import com.lanvevio.model2.HttpApi;
import com.lanvevio.model2.TaskCallback;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;

import org.json.JSONObject;

final class LotteryRuleTask implements TaskCallback
{
    final LotteryRuleAct activity;

    LotteryRuleTask(LotteryRuleAct lotteryruleact) {
        super();
        activity = lotteryruleact;
    }

    @Override
    public final Object loadData() {
        JSONObject jsonobject = HttpApi.requestAction("mobile/getLuckDrawRule", UpdateState.getInstance().account, UpdateState.getInstance().password);
        System.out.println((new StringBuilder("")).append(jsonobject).toString());
        String eventResult = "";
        String error;
        try {
            error = ResponseParser.getErrorReason(jsonobject);
            if (jsonobject != null && jsonobject.getInt("result") == 0)
            {
                eventResult = "";
                String bannerUrl = jsonobject.getString("bannerUrl");
                String content = jsonobject.getString("content");
                // The stored "drawing" value, "" when unset, is passed as the version to both
                // cache calls.
                String version = activity.getDefaultPreferences().getString("drawing", "");
                activity.cacheRuleImage(bannerUrl, version);
                activity.cacheRuleText(content, version);
                // Null is the success signal that onDataLoaded checks for.
                error = null;
            }
        }
        catch (Exception exception)
        {
            // On an exception the error becomes an empty string, not null, so onDataLoaded shows
            // an empty toast instead of the rules.
            error = eventResult;
            eventResult = "";
        }
        activity.endEventRecord(eventResult);
        return error;
    }

    @Override
    public final void onDataLoaded(Object obj) {
        activity.dismissLoading();
        if (obj == null)
        {
            // Each part is applied only if caching left it non-null, so a missing image still lets
            // the text show.
            if (activity.ruleBitmap != null)
                activity.ruleImage.setImageBitmap(activity.scaleToScreenWidth(activity.ruleBitmap));
            if (activity.ruleContent != null)
            {
                activity.ruleTextView.setText(activity.ruleContent.replaceAll("", ""));
            }
        } else
        {
            activity.showToast(obj.toString());
        }
    }
}
