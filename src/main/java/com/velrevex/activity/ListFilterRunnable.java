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
		ContactsActivity a = activity;
		a.filteredContacts.clear();
		if (keyword.length() == 0) {
			a.contactAdapter.setFilter(null);
			a.contactAdapter.setContacts(a.allContacts);
			a.totalContainer.setVisibility(View.GONE);
		} else {
			Pattern namePattern = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE);
			Pattern initialsPattern = Pattern.compile("^" + keyword.toUpperCase());
			for (Object o : a.allContacts) {
				Contact contact = (Contact) o;
				if (contact.matchSearchWithInitials(namePattern, initialsPattern)) {
					a.filteredContacts.add(contact);
				}
			}
			a.contactAdapter.setFilter(keyword);
			a.contactAdapter.setContacts(a.filteredContacts);
			a.totalText.setText(String.valueOf(a.filteredContacts.size()));
			a.totalContainer.setVisibility(View.VISIBLE);
		}
		boolean digits = keyword.matches("[0-9]+");
		a.addNewButton.setVisibility(digits ? View.VISIBLE : View.GONE);
		a.addExistsButton.setVisibility(digits ? View.VISIBLE : View.GONE);
		if (digits && keyword.length() >= 7) {
			ContactsActivity.showNumberArea(a, keyword);
		} else {
			a.areaText.setVisibility(View.GONE);
		}
		a.contactAdapter.notifyDataSetChanged();
	}
}
