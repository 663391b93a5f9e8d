package com.velrevex.activity;

final class ClearFocusTask implements Runnable {
	final ContactsActivity main;

	ClearFocusTask(ContactsActivity a) {
		this.main = a;
	}

	public final void run() {
		this.main.searchInput.clearFocus();
	}
}
