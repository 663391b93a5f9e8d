package com.velrevex.activity;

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
        JSONObject jsonobject = HttpApi.requestAction2("mobile/getLuckDrawLog", UpdateState.getInstance().account, UpdateState.getInstance().password);
        return jsonobject;
    }

    @Override
    public final void onDataLoaded(Object obj) {
        String s = "";
        boolean flag = false;
        activity.dismissLoading();
        JSONObject jsonobject = (JSONObject)obj;
        System.out.println((new StringBuilder("")).append(jsonobject).toString());
        obj = "";
        String s1;
        try {
            s1 = ResponseParser.getErrorReason(jsonobject);
            if (jsonobject != null && jsonobject.getInt("result") == 0)
            {
                flag = true;
                obj = s;
                activity.recordArray = jsonobject.getJSONArray("log");
                if (activity.recordArray.length() > 0)
                {
                    activity.findViewById(R.id.lincharts).setVisibility(0);
                    activity.findViewById(R.id.tvcharts).setVisibility(8);
                    activity.recordAdapter.notifyDataSetChanged();
                } else
                {
                    activity.findViewById(R.id.lincharts).setVisibility(8);
                    activity.findViewById(R.id.tvcharts).setVisibility(0);
                }
            }
        }
        catch (Exception exception)
        {
            s1 = ((String) (obj));
            obj = "";
        }
        activity.endEventRecord(((String) (obj)));
        if (!flag)
            activity.showToast(s1);
    }
}
