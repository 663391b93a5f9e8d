/*
 * Opens ContactDetailAct for a clicked contact row, finding the Contact through the row position
 * tag and passing it under the "contactData" extra.
 */
package com.velrevex.adapter;

import android.content.Intent;
import android.view.View;

import com.lanvevio.model.Contact;
import com.velrevex.activity.ContactDetailAct;

final class ContactDetailListener implements View.OnClickListener {
    final ContactAdapter adapter;

    ContactDetailListener(ContactAdapter contactAdapter) {
        adapter = contactAdapter;
    }

    public final void onClick(View view) {
        Contact c = (Contact) adapter.contacts.get(Integer.parseInt(view.getTag().toString()));
        Intent intent = new Intent();
        intent.setClass(adapter.context, ContactDetailAct.class);
        intent.putExtra("contactData", c);
        adapter.context.startActivity(intent);
    }
}
