package com.velrevex.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrevex.free.R;

import org.json.JSONObject;

final class LotteryLogAdapter extends BaseAdapter
{
    final LotteryRecordAct activity;

    LotteryLogAdapter(LotteryRecordAct lotteryrecordact) {
        super();
        activity = lotteryrecordact;
    }

    @Override
    public final int getCount() {
        int i;
        if (activity.recordArray == null)
            i = 0;
        else
            i = activity.recordArray.length();
        return i;
    }

    @Override
    public final Object getItem(int i) {
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        JSONObject jsonobject;
label0:
        {
            LotteryLogViewHolder lotterylogviewholder;
            if (view == null)
            {
                view = LayoutInflater.from(activity).inflate(R.layout.list_item_lottery_charts, null);
                lotterylogviewholder = new LotteryLogViewHolder(this);
                lotterylogviewholder.dateView = (TextView)view.findViewById(R.id.tvdate);
                lotterylogviewholder.prizeView = (TextView)view.findViewById(R.id.tvPrize);
                view.setTag(lotterylogviewholder);
            } else
            {
                lotterylogviewholder = (LotteryLogViewHolder)view.getTag();
            }
            try
            {
                jsonobject = activity.recordArray.getJSONObject(i);
                lotterylogviewholder.dateView.setText(jsonobject.getString("time"));
                lotterylogviewholder.prizeView.setText(jsonobject.getString("name"));
                break label0;
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        view.setBackgroundColor(activity.getResources().getColor(R.color.layout_bg));
        return view;
    }
}
