/*
 * Handles a choice in the phone-picker dialog opened by FilterItemListener. It fills the prepared
 * CallingActivity intent with the chosen number, that phone's location and the contact's name,
 * starts it, then closes the dialog.
 */
package com.velrevex.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvevio.model.Contact;
import com.lanvevio.model.PhoneData;
import com.velrevex.view.ActionDialog;

import java.util.List;

final class FilterPhoneItemClickListener implements AdapterView.OnItemClickListener {
    final FilterItemListener owner;
    private final Intent intent;
    private final List phones;
    private final Contact contact;
    private final ActionDialog dialog;

    FilterPhoneItemClickListener(FilterItemListener owner,
                                 Intent intent,
                                 List phones,
                                 Contact contact,
                                 ActionDialog dialog) {
        this.owner = owner;
        this.intent = intent;
        this.phones = phones;
        this.contact = contact;
        this.dialog = dialog;
    }

    public final void onItemClick(AdapterView parent, View view, int i, long id) {
        // The same index i is used in both the number list and contact.phones, which holds because
        // the list was built from every phone in the same order.
        intent.putExtra("phone", (String) phones.get(i));
        intent.putExtra("area", ((PhoneData) contact.phones.get(i)).getLocation());
        intent.putExtra("name", contact.name);
        owner.adapter.context.startActivity(intent);
        // The dialog is closed only after the activity start has been requested.
        dialog.dismiss();
    }
}
