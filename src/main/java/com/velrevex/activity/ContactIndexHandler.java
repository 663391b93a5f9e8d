package com.velrevex.activity;

import android.view.View;

/**
 * 隐藏字母索引的大字提示
 */
final class ContactIndexHandler implements Runnable {
	final ContactsActivity activity;

	ContactIndexHandler(ContactsActivity contactsActivity) {
		activity = contactsActivity;
	}

	@Override
	public final void run() {
		activity.letterOverlay.setVisibility(View.INVISIBLE);
	}
}
