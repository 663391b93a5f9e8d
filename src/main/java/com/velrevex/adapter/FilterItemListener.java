/*
 * Calls a contact picked from the search results. With at most one phone, CallingActivity starts
 * at once with the first phone's number and location and the contact's name. With more phones, an
 * ActionDialog lists every number, and FilterPhoneItemClickListener finishes the same prepared
 * intent with the chosen entry.
 */
package com.velrevex.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvevio.model.Contact;
import com.lanvevio.model.PhoneData;
import com.velrevex.activity.CallingActivity;
import com.velrevex.free.R;
import com.velrevex.view.ActionDialog;

import java.util.ArrayList;
import java.util.List;

final class FilterItemListener implements View.OnClickListener {
    final FilterAdapter adapter;

    FilterItemListener(FilterAdapter filterAdapter) {
        adapter = filterAdapter;
    }

    public final void onClick(View view) {
        Contact c = (Contact) adapter.items.get(Integer.parseInt(view.getTag().toString()));
        Intent intent = new Intent();
        intent.setClass(adapter.context, CallingActivity.class);
        // Zero phones also takes this path and reads get(0), so a listed contact needs at least
        // one phone.
        if (c.phones.size() <= 1) {
            intent.putExtra("phone", ((PhoneData) c.phones.get(0)).getNumber());
            intent.putExtra("area", ((PhoneData) c.phones.get(0)).getLocation());
            intent.putExtra("name", c.name);
            adapter.context.startActivity(intent);
            return;
        }
        ActionDialog dialog = new ActionDialog(adapter.context);
        dialog.setTitleText("选择拨打号码");
        dialog.addListView();
        ListView listView = (ListView) dialog.findViewById(R.id.lvContent);
        List phones = new ArrayList();
        // Every phone is added in order, so dialog position i matches c.phones index i.
        // FilterPhoneItemClickListener relies on this when it reads the location.
        for (PhoneData p : (List<PhoneData>) c.phones) {
            phones.add(p.getNumber());
        }
        listView.setAdapter(new ArrayAdapter(adapter.context, R.layout.layout_list_item, phones));
        listView.setOnItemClickListener(new FilterPhoneItemClickListener(this, intent, phones, c, dialog));
        dialog.show();
    }
}
