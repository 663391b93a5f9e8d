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
        LotteryRuleAct lotteryruleact = activity;
        JSONObject jsonobject = HttpApi.requestAction2("mobile/getLuckDrawRule", UpdateState.getInstance().account, UpdateState.getInstance().password);
        System.out.println((new StringBuilder("")).append(jsonobject).toString());
        Object obj = "";
        String s1;
        try {
            s1 = ResponseParser.getErrorReason(jsonobject);
            if (jsonobject != null && jsonobject.getInt("result") == 0)
            {
                obj = "";
                String s2 = jsonobject.getString("bannerUrl");
                String s3 = jsonobject.getString("content");
                s1 = activity.getDefaultPreferences().getString("drawing", "");
                activity.cacheRuleImage(s2, s1);
                activity.cacheRuleText(s3, s1);
                s1 = null;
            }
        }
        catch (Exception exception)
        {
            s1 = ((String) (obj));
            obj = "";
        }
        activity.endEventRecord(((String) (obj)));
        return s1;
    }

    @Override
    public final void onDataLoaded(Object obj) {
        activity.dismissLoading();
        if (obj == null)
        {
            if (activity.ruleBitmap != null)
                activity.ruleImage.setImageBitmap(activity.scaleToScreenWidth(activity.ruleBitmap));
            if (activity.ruleContent != null)
            {
                obj = activity.ruleContent.replaceAll("", "");
                activity.ruleTextView.setText(((CharSequence) (obj)));
            }
        } else
        {
            activity.showToast(obj.toString());
        }
    }
}
