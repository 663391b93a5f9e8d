/*
 * Dials the first phone of a clicked contact row. One fixed number is called directly with
 * ACTION_CALL; any other number goes to CallingActivity along with its location and the contact's
 * name.
 */
package com.velrevex.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvevio.model.Contact;
import com.lanvevio.model.PhoneData;
import com.velrevex.activity.CallingActivity;

final class ContactDialListener implements View.OnClickListener {
    final ContactAdapter adapter;

    ContactDialListener(ContactAdapter contactAdapter) {
        adapter = contactAdapter;
    }

    public final void onClick(View view) {
        Contact c = (Contact) adapter.contacts.get(Integer.parseInt(view.getTag().toString()));
        // Only phones.get(0) is ever used, so the contact must have at least one phone. The number
        // is compared exactly, as stored.
        if ("4000000000".equals(((PhoneData) c.phones.get(0)).getNumber())) {
            Uri uri = Uri.parse("tel:4000000000");
            Intent it = new Intent(Intent.ACTION_CALL, uri);
            adapter.context.startActivity(it);
        } else {
            Intent intent = new Intent();
            intent.setClass(adapter.context, CallingActivity.class);
            intent.putExtra("phone", ((PhoneData) c.phones.get(0)).getNumber());
            intent.putExtra("area", ((PhoneData) c.phones.get(0)).getLocation());
            intent.putExtra("name", c.name);
            adapter.context.startActivity(intent);
        }
    }
}
