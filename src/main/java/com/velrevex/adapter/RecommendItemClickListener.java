/*
 * Handles a choice in the dialog opened by ContactRecommendListener. It adds the chosen number and
 * the contact's name to the prepared RecommendActivity intent, starts it, then dismisses the
 * dialog.
 */
package com.velrevex.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvevio.model.Contact;
import com.velrevex.view.ActionDialog;

import java.util.List;

final class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final ContactRecommendListener owner;
    private final Intent intent;
    private final List phones;
    private final Contact contact;
    private final ActionDialog dialog;

    RecommendItemClickListener(ContactRecommendListener owner,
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
        // Index i points into the list of phones that are not cached, not into contact.phones,
        // which is why no location is read here.
        intent.putExtra("phone", (String) phones.get(i));
        intent.putExtra("name", contact.name);
        owner.adapter.context.startActivity(intent);
        dialog.dismiss();
    }
}
