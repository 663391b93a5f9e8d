/*
 * Handles a tap on a contact row. In pick mode it toggles the row's recommend checkbox. Otherwise
 * it opens the contact's detail screen with a slide-in animation.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.lanvevio.model.Contact;
import com.velrevex.free.R;

final class ContactsItemClickListener implements AdapterView.OnItemClickListener {
	ContactsItemClickListener(ContactsActivity contactsactivity) {
		activity = contactsactivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if (position >= 0) {
			// Positions index filteredContacts while it has entries and allContacts when it is
			// empty. The list on screen must follow the same rule, or the wrong contact is chosen.
			if (activity.filteredContacts.size() == 0)
				activity.selectedContact = (Contact) activity.allContacts.get(position);
			else
				activity.selectedContact = (Contact) activity.filteredContacts.get(position);
			if (activity.pickMode) {
				CheckBox checkbox = (CheckBox) view.findViewById(R.id.cbRecommend);
				// In pick mode, a row whose checkbox is hidden ignores the tap.
				if (checkbox.getVisibility() == View.VISIBLE) {
					checkbox.setChecked(!checkbox.isChecked());
					ContactsActivity.toggleRecommend(activity, checkbox);
				}
			} else {
				Intent intent = new Intent();
				intent.setClass(activity, ContactDetailAct.class);
				// Passed under the key contactData for ContactDetailAct to read.
				intent.putExtra("contactData", activity.selectedContact);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.fling_in_right2left, R.anim.fling_out_right2left);
			}
		}
	}

	final ContactsActivity activity;
}
