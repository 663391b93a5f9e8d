/*
 * Builds the rows of a call-log list. Each row shows one PhoneList group: a name looked up through
 * ContactManager, a location, a count suffix, a call-type icon and a short time label. setItems
 * swaps in the backing list and sends message 0 to the KeypadActivity handler. getView binds each
 * row through a CallLogViewHolder kept in the row's tag. Two click areas per row carry the row
 * position as a tag. The shared dial and detail listeners use that tag to read the group back out
 * of items, so items must match what was last bound when a click arrives.
 */
package com.velrevex.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvevio.contactplace.ContactManager;
import com.lanvevio.model.Contact;
import com.lanvevio.model.PhoneList;
import com.velrevex.activity.KeypadActivity;
import com.velrevex.free.R;

import java.util.Calendar;
import java.util.List;

public final class CallLogAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, read colour resources, reach the handler, and start activities from
     * the click listeners.
     */
    KeypadActivity activity;
    /**
     * Raw list of PhoneList groups; it is null until setItems is called, and getCount reports 0 in
     * that case.
     */
    List items;
    /**
     * Created once per adapter and shared by every row; each listener finds its record from the
     * position tag of the clicked view.
     */
    View.OnClickListener callListener = new CallLogDialListener(this);
    View.OnClickListener detailListener = new CallLogDetailListener(this);
    /**
     * Supplied by the constructor and attached only to the detail area of each row.
     */
    private View.OnLongClickListener longClickListener;

    public CallLogAdapter(KeypadActivity activity, View.OnLongClickListener onLongClickListener) {
        this.activity = activity;
        longClickListener = onLongClickListener;
    }

    /**
     * Casts without checking, so an element that is not a PhoneList throws ClassCastException, and
     * an out-of-range position throws IndexOutOfBoundsException.
     */
    public final PhoneList getRecord(int position) {
        return (PhoneList) items.get(position);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through. It then posts message code 0 to the activity's handler.
     */
    public final void setItems(List recordItems) {
        items = recordItems;
        activity.handler.sendEmptyMessage(0);
    }

    public final int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public final Object getItem(int position) {
        return getRecord(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        CallLogViewHolder holder;
        // Inflates and wires listeners only when no recycled view is given; a recycled view brings
        // its holder and listeners through its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_call_log, null);
            holder = new CallLogViewHolder(this, (byte) 0);
            holder.enterView = convertView.findViewById(R.id.layout_enter);
            holder.nameView = (TextView) convertView.findViewById(R.id.call_log_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.call_log_phone);
            holder.areaView = (TextView) convertView.findViewById(R.id.call_log_area);
            holder.timeView = (TextView) convertView.findViewById(R.id.call_log_time);
            holder.typeView = (ImageView) convertView.findViewById(R.id.call_log_type);
            holder.itemView = convertView.findViewById(R.id.callItem);
            holder.itemView.setOnClickListener(callListener);
            holder.enterView.setOnClickListener(detailListener);
            holder.enterView.setOnLongClickListener(longClickListener);
            convertView.setTag(holder);
        } else {
            holder = (CallLogViewHolder) convertView.getTag();
        }
        // Tags are reset on every bind because a recycled row may now stand at a different
        // position.
        holder.enterView.setTag(Integer.valueOf(position));
        holder.itemView.setTag(Integer.valueOf(position));
        PhoneList phoneList = (PhoneList) items.get(position);
        // Looks up a contact by the raw number; a null result leaves name null, so the formatted
        // number is shown as the name below.
        Contact contact = ContactManager.getInstance().getContact(phoneList.getNumber());
        String name = null;
        if (contact != null) {
            name = contact.name;
        }
        // Fallback label used when the group has no location.
        String location = "未知";
        if (phoneList.getLocation() != null) {
            location = phoneList.getLocation();
        }
        // Suffix after the name: an itemCount of 3 gives "(3)", while a single call gives one
        // space.
        String countText = " ";
        if (phoneList.getItemCount() > 1) {
            countText = String.format("(%d)", new Object[]{Integer.valueOf(phoneList.getItemCount())});
        }
        // With no contact name, the formatted number goes on the name line and the phone line is
        // cleared. Otherwise the name goes on the first line and the number on the second.
        if (TextUtils.isEmpty(name)) {
            name = phoneList.getFormatted();
            holder.nameView.setText(new StringBuilder(String.valueOf(name)).append(countText).toString());
            holder.phoneView.setText("");
        } else {
            holder.nameView.setText(new StringBuilder(String.valueOf(name)).append(countText).toString());
            holder.phoneView.setText(phoneList.getFormatted());
        }
        // Two fixed numbers, compared with spaces removed, replace the name line with fixed
        // labels. These checks run after the contact lookup, so they win over any contact name.
        if ("4000000000".equals(phoneList.getNumber().replaceAll(" ", ""))) {
            holder.nameView.setText("示例服务热线" + countText);
            holder.phoneView.setText(phoneList.getFormatted());
        }
        if ("075500000000".equals(phoneList.getNumber().replaceAll(" ", ""))) {
            holder.nameView.setText("示例支持中心" + countText);
            holder.phoneView.setText(phoneList.getFormatted());
        }
        holder.areaView.setText(location);
        // The first item of the group alone decides the icon, the time and the name colour.
        int type = phoneList.getFirstItem().callType;
        long callDate = phoneList.getFirstItem().time;
        // Types 1, 2 and 3 each map to their own selector. Any other value falls back to the same
        // selector as type 3.
        switch (type) {
            case 1:
                holder.typeView.setImageResource(R.drawable.call_type_in_selector);
                break;
            case 2:
                holder.typeView.setImageResource(R.drawable.call_type_out_selector);
                break;
            case 3:
                holder.typeView.setImageResource(R.drawable.call_type_mis_selector);
                break;
            default:
                holder.typeView.setImageResource(R.drawable.call_type_mis_selector);
                break;
        }
        TextView textView = holder.timeView;
        // Compares the call date field by field with today and yesterday. A call at 14:30 today
        // shows "14:30", a call yesterday shows a fixed label, and a call on 7 March of another
        // day shows "3/7". One is added to each month because Calendar.MONTH counts from zero.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(callDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar now = Calendar.getInstance();
        int todayYear = now.get(Calendar.YEAR);
        int todayMonth = now.get(Calendar.MONTH) + 1;
        int todayDay = now.get(Calendar.DAY_OF_MONTH);
        // Yesterday is found by stepping the calendar back one day, so month and year roll over.
        // On 1 January this gives 31 December of the previous year.
        now.add(Calendar.DAY_OF_MONTH, -1);
        int yesterdayYear = now.get(Calendar.YEAR);
        int yesterdayMonth = now.get(Calendar.MONTH) + 1;
        int yesterdayDay = now.get(Calendar.DAY_OF_MONTH);
        if (day == todayDay && month == todayMonth && year == todayYear) {
            // The name variable is reused here to hold the time text.
            name = String.format("%s:%s", new Object[]{Integer.valueOf(calendar.get(Calendar.HOUR_OF_DAY)), Integer.valueOf(calendar.get(Calendar.MINUTE))});
        } else if (day == yesterdayDay && month == yesterdayMonth && year == yesterdayYear) {
            name = "昨天";
        } else {
            name = String.format("%s/%s", new Object[]{Integer.valueOf(month), Integer.valueOf(day)});
        }
        textView.setText(name);
        // Set on every bind because a recycled row may still carry the colour of a different call
        // type. Type 3 gets the red list and all other types get the black one.
        holder.nameView.setTextColor(activity.getResources().getColorStateList(type == 3 ? R.drawable.text_redytowhite_color : R.drawable.text_blacktowhite_color));
        return convertView;
    }
}
