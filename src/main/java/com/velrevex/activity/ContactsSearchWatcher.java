/*
 * Runs on each edit of the contact search text, showing or hiding the clear and cancel buttons and
 * then refiltering the list with the new text.
 */
package com.velrevex.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ContactsSearchWatcher implements TextWatcher {
	final ContactsActivity main;

	ContactsSearchWatcher(ContactsActivity contactsActivity) {
		this.main = contactsActivity;
	}

	public final void afterTextChanged(Editable e) {
		// Both buttons are hidden only when the field holds no characters; any text shows them.
		if (e.length() == 0) {
			this.main.deleteButton.setVisibility(View.GONE);
			this.main.cancelSearchButton.setVisibility(View.GONE);
		} else {
			this.main.deleteButton.setVisibility(View.VISIBLE);
			this.main.cancelSearchButton.setVisibility(View.VISIBLE);
		}
		ContactsActivity.filterContacts(this.main, e.toString());
	}

	/**
	 * The other two callbacks exist only because the interface requires them, and they do nothing.
	 */
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}
}
