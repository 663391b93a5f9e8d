package com.velrevex.activity;

import android.view.View;

import com.lanvevio.contactplace.ContactManager;
import com.lanvevio.model.Contact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * T9 过滤：每个数字换成它键上的字母（letterHints），匹配联系人的姓名、拼音、首字母和号码
 */
final class NumberFilterTask implements Runnable {
	final KeypadActivity activity;
	private final String number;

	NumberFilterTask(KeypadActivity keypadActivity, String number) {
		activity = keypadActivity;
		this.number = number;
	}

	@Override
	public final void run() {
		List result = new ArrayList();
		if (number.length() > 0) {
			StringBuilder regex = new StringBuilder();
			List keys = Arrays.asList(KeypadActivity.digitKeys);
			for (int i = 0; i < number.length(); i++) {
				int index = keys.indexOf(String.valueOf(number.charAt(i)));
				regex.append(index < 0 ? Pattern.quote(String.valueOf(number.charAt(i))) : KeypadActivity.letterHints[index]);
			}
			Pattern pattern = Pattern.compile(regex.toString());
			List contacts = ContactManager.getInstance().getContacts();
			synchronized (contacts) {
				for (Object o : contacts) {
					Contact contact = (Contact) o;
					if (contact.matchPatterns(pattern, pattern)) {
						result.add(contact);
					}
				}
			}
		}
		activity.contactAdapter.setItems(result);
		activity.contactAdapter.notifyDataSetChanged();
		int visible = number.length() > 0 ? View.VISIBLE : View.GONE;
		activity.addNewButton.setVisibility(visible);
		activity.addExistsButton.setVisibility(visible);
		if (result.size() > 0 || number.length() > 0) {
			activity.contactList.setVisibility(View.VISIBLE);
			activity.callLogList.setVisibility(View.GONE);
		} else {
			activity.contactList.setVisibility(View.GONE);
			activity.callLogList.setVisibility(View.VISIBLE);
			activity.loadCallLogs();
		}
		if (number.length() >= 7) {
			KeypadActivity.startPhoneNumberTask(activity, number);
		} else {
			activity.areaText.setVisibility(View.GONE);
		}
	}
}
