/*
 * Handles a tap on a contact row by resolving the contact from the tagged position. In pick mode
 * it flips that row's check box; otherwise it opens the detail screen with the contact as an extra
 * and a right-to-left transition.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.lanvevio.model.Contact;
import com.velrevex.free.R;

final class ContactItemClickListener implements View.OnClickListener {
	final ContactsActivity main;

	ContactItemClickListener(ContactsActivity contactsActivity) {
		this.main = contactsActivity;
	}

	public final void onClick(View v) {
		int position = Integer.parseInt(v.getTag().toString());
		// Rows tagged with a negative position do nothing.
		if (position >= 0) {
			if (this.main.filteredContacts.size() == 0) {
				this.main.selectedContact = (Contact) this.main.allContacts
						.get(position);
			} else {
				this.main.selectedContact = (Contact) this.main.filteredContacts
						.get(position);
			}
			// In pick mode only a visible check box is flipped, and setChecked runs first, so the
			// toggle receives the box already in its new state.
			if (this.main.pickMode == true) {
				CheckBox cbCheck = (CheckBox) v.findViewById(R.id.cbRecommend);
				if (cbCheck.getVisibility() == View.VISIBLE) {
					cbCheck.setChecked(!cbCheck.isChecked());
					ContactsActivity.toggleRecommend(this.main, cbCheck);
				}
			} else {
				Intent intent = new Intent();
				intent.setClass(this.main, ContactDetailAct.class);
				intent.putExtra("contactData", this.main.selectedContact);
				this.main.startActivity(intent);
				this.main.overridePendingTransition(R.anim.fling_in_right2left,
						R.anim.fling_out_right2left);
			}
		}
	}
}
