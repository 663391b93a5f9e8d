package com.velrevex.activity;

import android.view.View;

import com.lanvevio.model.Contact;

import java.util.regex.Pattern;

/**
 * 联系人搜索：按姓名、拼音首字母、号码过滤，结果高亮显示
 */
final class ListFilterRunnable implements Runnable {
	final ContactsActivity activity;
	private final String keyword;

	ListFilterRunnable(ContactsActivity contactsActivity, String keyword) {
		activity = contactsActivity;
		this.keyword = keyword;
	}

	@Override
	public final void run() {
		activity.filteredContacts.clear();
		if (keyword.length() == 0) {
			activity.contactAdapter.setFilter(null);
			activity.contactAdapter.setContacts(activity.allContacts);
			activity.totalContainer.setVisibility(View.GONE);
		} else {
			Pattern namePattern = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE);
			Pattern initialsPattern = Pattern.compile("^" + keyword.toUpperCase());
			for (Object o : activity.allContacts) {
				Contact contact = (Contact) o;
				if (contact.matchSearchWithInitials(namePattern, initialsPattern)) {
					activity.filteredContacts.add(contact);
				}
			}
			activity.contactAdapter.setFilter(keyword);
			activity.contactAdapter.setContacts(activity.filteredContacts);
			activity.totalText.setText(String.valueOf(activity.filteredContacts.size()));
			activity.totalContainer.setVisibility(View.VISIBLE);
		}
		boolean digits = keyword.matches("[0-9]+");
		activity.addNewButton.setVisibility(digits ? View.VISIBLE : View.GONE);
		activity.addExistsButton.setVisibility(digits ? View.VISIBLE : View.GONE);
		if (digits && keyword.length() >= 7) {
			ContactsActivity.showNumberArea(activity, keyword);
		} else {
			activity.areaText.setVisibility(View.GONE);
		}
		activity.contactAdapter.notifyDataSetChanged();
	}
}
