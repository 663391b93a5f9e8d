/*
 * Runnable that removes keyboard focus from the contacts screen's search field when run.
 */
package com.velrevex.activity;

final class ClearFocusTask implements Runnable {
	final ContactsActivity main;

	ClearFocusTask(ContactsActivity contactsActivity) {
		this.main = contactsActivity;
	}

	public final void run() {
		this.main.searchInput.clearFocus();
	}
}
