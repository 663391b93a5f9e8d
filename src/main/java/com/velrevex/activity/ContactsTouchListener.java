/*
 * Any touch on the attached view hides the search keyboard and schedules a delayed load. Returning
 * false lets the view still handle the touch itself.
 */
package com.velrevex.activity;

import android.view.MotionEvent;
import android.view.View;

import com.velrevex.ui.ResponseParser;

final class ContactsTouchListener implements View.OnTouchListener {
	ContactsTouchListener(ContactsActivity contactsactivity) {
		activity = contactsactivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		ResponseParser.hideKeyboard(activity.searchInput);
		activity.scheduleDelayedLoad();
		return false;
	}

	final ContactsActivity activity;
}
