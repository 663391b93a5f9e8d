/*
 * List adapter that shows the lottery record activity's recordArray, one row per JSON entry, with
 * "time" in the date view and "name" in the prize view. Row views are recycled through a
 * LotteryLogViewHolder kept in the view's tag. The adapter reads recordArray on every call, so the
 * activity refreshes the list by replacing the array and calling notifyDataSetChanged.
 */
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
        // A null array, before the log has loaded, gives an empty list.
        return activity.recordArray == null ? 0 : activity.recordArray.length();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position itself rather than the JSON entry.
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        LotteryLogViewHolder lotterylogviewholder;
        if (view == null)
        {
            // Inflated with a null parent, so the layout root's layout parameters from the XML are
            // not applied.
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
            // A missing key or bad index is only printed, and the row keeps whatever text the
            // recycled view last held.
            JSONObject jsonobject = activity.recordArray.getJSONObject(i);
            lotterylogviewholder.dateView.setText(jsonobject.getString("time"));
            lotterylogviewholder.prizeView.setText(jsonobject.getString("name"));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // The background is set on every bind, so recycled views get it too.
        view.setBackgroundColor(activity.getResources().getColor(R.color.layout_bg));
        return view;
    }
}
