/*
 * Handles a tap on a contact's check box by reading the row position from the view tag, storing
 * the matching contact as selected and passing the box to the activity's recommend toggle.
 */
package com.velrevex.activity;

import android.view.View;
import android.widget.CheckBox;

import com.lanvevio.model.Contact;

final class ContactCheckClickListener implements View.OnClickListener {
	final ContactsActivity main;

	ContactCheckClickListener(ContactsActivity contactsActivity) {
		this.main = contactsActivity;
	}

	public final void onClick(View v) {
		CheckBox cb = (CheckBox) v;
		int p = Integer.parseInt(v.getTag().toString());
		// When the filtered list is empty, the position is looked up in the full list instead.
		if (this.main.filteredContacts.size() == 0) {
			this.main.selectedContact = (Contact) this.main.allContacts
					.get(p);
		} else {
			this.main.selectedContact = (Contact) this.main.filteredContacts
					.get(p);
		}
		ContactsActivity.toggleRecommend(this.main, cb);
	}
}
