/*
 * Unchecks a checkbox when the back key reaches a dialog on the contacts screen.
 */
package com.velrevex.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.CheckBox;

final class ContactsBackKeyListener implements android.content.DialogInterface.OnKeyListener {
	ContactsBackKeyListener(ContactsActivity contactsactivity, CheckBox checkbox) {
		activity = contactsactivity;
		checkBox = checkbox;
	}

	@Override
	public final boolean onKey(DialogInterface dialoginterface, int keyCode, KeyEvent keyevent) {
		// Runs for both the key-down and the key-up event of one press. Setting false a second
		// time changes nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			checkBox.setChecked(false);
		// Returning false lets the dialog still handle back in its usual way.
		return false;
	}

	final ContactsActivity activity;
	private final CheckBox checkBox;
}
