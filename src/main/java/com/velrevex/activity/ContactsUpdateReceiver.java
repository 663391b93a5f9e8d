/*
 * Refreshes the contacts screen on broadcasts. A contact update reloads the list from the contact
 * manager, reapplies the current search text and updates the empty view. The other action only
 * redraws the adapter.
 */
package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvevio.contactplace.ContactManager;
import com.lanvevio.contactplace.LogUtil;

final class ContactsUpdateReceiver extends BroadcastReceiver {
	final ContactsActivity owner;

	ContactsUpdateReceiver(ContactsActivity owner) {
		this.owner = owner;
	}

	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.ixrozo.contact.update")) {
			LogUtil.log("BroadcastReceiver==ACTION_CONTACT_UPDATE");
			// The reloaded list is stored on the activity and given to the adapter before the
			// search text is reapplied.
			this.owner.allContacts = ContactManager.getInstance()
					.getContacts();
			this.owner.contactAdapter.setContacts(this.owner.allContacts);
			this.owner.contactAdapter.notifyDataSetChanged();
			ContactsActivity.filterContacts(this.owner, this.owner.searchInput
					.getText().toString());
			this.owner.updateEmptyView();
		} else if ("com.ixrozo.place.init.completed".equals(intent.getAction())) {
			this.owner.contactAdapter.notifyDataSetChanged();
		}
	}
}
