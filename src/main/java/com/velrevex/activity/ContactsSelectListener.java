/*
 * Adds the number picked from a contact's number dialog to the selection, paired with that
 * contact's name.
 */
package com.velrevex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velrevex.view.ActionDialog;

import java.util.List;

final class ContactsSelectListener implements AdapterView.OnItemClickListener {
	ContactsSelectListener(ContactsActivity contactsactivity, List list, ActionDialog actiondialog) {
		activity = contactsactivity;
		items = list;
		dialog = actiondialog;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// A number that is already selected is skipped together with its name. selectedNumbers and
		// selectedNames therefore grow together and stay aligned by index.
		if (!activity.selectedNumbers.contains(items.get(position))) {
			activity.selectedNumbers.add((String) items.get(position));
			activity.selectedNames.add(activity.selectedContact.name);
		}
		// The dialog closes whether or not anything was added.
		dialog.dismiss();
	}

	final ContactsActivity activity;
	private final List items;
	private final ActionDialog dialog;
}
