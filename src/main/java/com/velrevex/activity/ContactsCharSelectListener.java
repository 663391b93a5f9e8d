/*
 * Connects the letter side bar to the contact list. Picking a letter scrolls to the first matching
 * contact and shows a large letter overlay. Touch start and touch end hide the keyboard or
 * schedule the overlay's removal.
 */
package com.velrevex.activity;

import android.view.View;

import com.velrevex.ui.ResponseParser;
import com.velrevex.view.SideBarListener;

final class ContactsCharSelectListener implements SideBarListener {
	ContactsCharSelectListener(ContactsActivity contactsactivity) {
		activity = contactsactivity;
	}

	// 选择字母
	@Override
	public final void onLetterSelected(char c) {
		if (activity.contactAdapter != null) {
			String letter = String.valueOf(c);
			// 根据字母获取名字所在的位置
			int position = activity.contactAdapter.positionOf(letter);
			// A result of -1 means no contact falls under that letter, so the list and overlay
			// stay unchanged.
			if (position != -1) {
				activity.contactListView.setSelection(position);
				// 显示大的字母
				activity.letterText.setText(letter);
				activity.letterOverlay.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Touching hides the search keyboard. Lifting the finger posts indexHandler to run after 700
	 * ms and schedules a delayed load.
	 */
	@Override
	public final void onTouchStateChanged(boolean touching) {
		// 不是触摸
		if (!touching) {
			// 去掉大的界面
			activity.letterOverlay.postDelayed(activity.indexHandler, 700L);
			activity.scheduleDelayedLoad();
		} else {
			ResponseParser.hideKeyboard(activity.searchInput);
		}
	}

	final ContactsActivity activity;
}
