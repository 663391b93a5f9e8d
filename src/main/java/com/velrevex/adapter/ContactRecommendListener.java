/*
 * Starts RecommendActivity with a number and a name for a clicked contact row. A contact with at
 * most one phone goes straight there using its first phone. With more phones, an ActionDialog
 * lists those not marked cached, and RecommendItemClickListener completes the same intent with the
 * chosen number.
 */
package com.velrevex.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvevio.model.Contact;
import com.lanvevio.model.PhoneData;
import com.velrevex.activity.RecommendActivity;
import com.velrevex.free.R;
import com.velrevex.view.ActionDialog;

import java.util.ArrayList;
import java.util.List;

final class ContactRecommendListener implements View.OnClickListener {
    final ContactAdapter adapter;

    ContactRecommendListener(ContactAdapter contactAdapter) {
        adapter = contactAdapter;
    }

    public final void onClick(View view) {
        Contact c = (Contact) adapter.contacts.get(Integer.parseInt(view.getTag().toString()));
        Intent intent = new Intent();
        intent.setClass(adapter.context, RecommendActivity.class);
        // A size of at most one still reads get(0), so the contact needs at least one phone on
        // this path.
        if (c.phones.size() <= 1) {
            intent.putExtra("phone", ((PhoneData) c.phones.get(0)).getNumber());
            intent.putExtra("name", c.name);
            adapter.context.startActivity(intent);
            return;
        }
        ActionDialog dialog = new ActionDialog(adapter.context);
        dialog.setTitleText("添加好友");
        dialog.addListView();
        ListView listView = (ListView) dialog.findViewById(R.id.lvContent);
        List phones = new ArrayList();
        // Cached phones are left out, so a position in the dialog indexes this filtered list, not
        // c.phones.
        for (PhoneData p : (List<PhoneData>) c.phones) {
            if (!p.cached) {
                phones.add(p.getNumber());
            }
        }
        // The list items are the raw number strings, shown with a plain item layout.
        listView.setAdapter(new ArrayAdapter(adapter.context, R.layout.layout_list_item, phones));
        listView.setOnItemClickListener(new RecommendItemClickListener(this, intent, phones, c, dialog));
        dialog.show();
    }
}
