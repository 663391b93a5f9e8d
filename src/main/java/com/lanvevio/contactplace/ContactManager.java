/*
 * Reads the device's phone contacts from the contacts provider into a sorted list, a map from
 * number to contact, and an index map of first letters. It reloads everything whenever
 * ContactsObserver reports a change. init must be called once with the application and any extra
 * contacts; it registers the observer and runs the first load. loadContacts reads phone rows
 * ordered by sort key, normalizes each number and merges neighbouring rows with the same name into
 * one Contact. It derives pinyin and an index letter from the sort key, then orders favorites
 * first, then letter-keyed contacts, then the rest. It swaps the results in under a lock on
 * contactList and sends a broadcast.
 */
package com.lanvevio.contactplace;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.text.TextUtils;
import android.util.Log;

import com.lanvevio.model.Contact;
import com.lanvevio.model.PhoneData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContactManager {
	/**
	 * Projection for the phone query, rebuilt on each load; the photo id column is added only when
	 * withPhotos is set.
	 */
	private String[] columns;

	private ContentObserver observer;

	/**
	 * Shared list handed out by getContacts; it is refilled in place under its own lock, so the
	 * reference never changes.
	 */
	private List contactList;
	/**
	 * Replaced as a whole at the end of each load; volatile so getContact on other threads sees
	 * the new map.
	 */
	private volatile HashMap contactsByNumber;

	/**
	 * Maps an index key (the star, an upper-case letter or "#") to the contacts where each new
	 * first character begins. It is cleared and refilled during a load, outside the contactList
	 * lock.
	 */
	private Map indexMap;

	/**
	 * Set by init; when true, each new contact gets its photo through loadPhoto.
	 */
	private boolean withPhotos;

	private static ContactManager instance;

	/**
	 * Set to false at the start of every load and never set to true.
	 */
	public static boolean loading;

	private Context context;

	/**
	 * Contacts given to init; on every load they are put at the front of the list and added to the
	 * index.
	 */
	private List extraContacts;

	private ContactManager() {
		contactList = new ArrayList();
		contactsByNumber = new HashMap();
		indexMap = new HashMap();
		observer = new ContactsObserver(this);
	}

	public static ContactManager getInstance() {
		if (instance == null) {
			instance = new ContactManager();
		}
		return instance;
	}

	/**
	 * Removes spaces, then the leading prefixes "86", "12593" and "17951" in that order, then
	 * "+86", "%20", "2B86", "-", "%" and "tel:" anywhere. "%20" is removed before "%" so no stray
	 * "20" is left. Trace: "86 12593 138-0000-1111" becomes "13800001111". Null is returned
	 * unchanged.
	 */
	public static String normalizePhone(String phone) {
		if (phone != null) {
			phone = phone.replaceAll(" ", "");
			if (phone.startsWith("86")) {
				phone = phone.substring(2);
			}
			if (phone.startsWith("12593")) {
				phone = phone.substring(5);
			}
			if (phone.startsWith("17951")) {
				phone = phone.substring(5);
			}

			phone = phone.replace("+86", "").replaceAll("%20", "")
					.replaceAll("2B86", "").replaceAll("-", "")
					.replaceAll("%", "")
					.replace("tel:", "");
		}
		return phone;
	}

	/**
	 * Fills pinyin, initials and index letter of the contact from its sort key.
	 * Returns true when the sort key does not start with a Latin letter.
	 */
	private static boolean fillPinyin(Contact contact, String name) {
		boolean notLetter = false;
		try {
			// Replaces each Chinese character in the range 一 to 龥 with "::", so splitting on "::"
			// leaves the Latin runs between them.
			String pinyinText = name.replaceAll("[一-龥]", "::");
			if (pinyinText == null || pinyinText.length() <= 0) {
				return notLetter;
			}

			char firstCharacter = name.charAt(0);
			// The first character is not a Latin letter: the contact goes under "#" and the caller
			// puts it in the trailing group.
			if (firstCharacter < 'a' || firstCharacter > 'z') {
				if (firstCharacter < 'A' || firstCharacter > 'Z') {
					contact.pinyin = name;
					contact.address = new StringBuilder(String.valueOf(firstCharacter))
							.toString();
					contact.sortKey = "#";
					return true;
				}
			}

			// No Chinese characters were found: the upper-cased first character becomes the index,
			// e.g. "alice" gives "A".
			if (pinyinText.length() == name.length()) {
				String sortKey = name.substring(0, 1);
				contact.pinyin = name;
				contact.address = sortKey.toUpperCase();
				contact.sortKey = sortKey.toUpperCase();
				contact.isNew = true;
				return notLetter;
			}

			StringBuilder pinyin = new StringBuilder();
			StringBuilder addr = new StringBuilder();

			// Each run is stripped of spaces and title-cased, and its first letter is collected:
			// "li 李 ming 明" gives pinyin "LiMing", address "LM" and sortKey "L".
			for (String splitName : pinyinText.split("::")) {
				splitName = splitName.replaceAll(" ", "");
				if (splitName.length() > 1) {
					StringBuilder titled = new StringBuilder();
					String first = splitName.substring(0, 1);
					String rest = splitName.substring(1, splitName.length());
					titled.append(first.toUpperCase()).append(rest.toLowerCase());
					splitName = titled.toString();
				}
				String addrName = splitName.substring(0, 1);
				pinyin.append(splitName);
				addr.append(addrName);
			}
			String pinyinStr = pinyin.toString();
			String addrStr = addr.toString();

			contact.pinyin = pinyinStr;
			contact.address = addrStr;
			contact.isNew = false;

			if (addrStr.length() > 0) {
				contact.sortKey = addrStr.substring(0, 1).toUpperCase();
			} else {
				contact.sortKey = "#";
			}
		} catch (Exception e) {
			Log.e("ContactUtil", "setPinYin (" + name + ") e ="
					+ e.toString());
		}
		return notLetter;
	}

	/**
	 * Queries Data rows whose PHOTO_ID equals id and returns the first non-empty blob; returns
	 * null when there is none or the query throws.
	 */
	private static byte[] loadPhoto(Context ctx, String id) {
		byte[] data = null;
		try {
			Cursor cursor = ctx.getContentResolver().query(
					Data.CONTENT_URI,
					new String[] { Photo.PHOTO },
					(new StringBuilder(String.valueOf(Data.PHOTO_ID)))
							.append(" = ").append(id).toString(), null, null);
			while (cursor.moveToNext()) {
				data = cursor.getBlob(0);
				if (data != null && data.length > 0) {
					break;
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("ContactUtil",
					"getPhoto (" + id + ") exception:" + e.toString());
		}
		return data;
	}

	/**
	 * Synchronized so a reload from the observer and the first load from init never run at the
	 * same time.
	 */
	final synchronized void loadContacts() {
		Cursor cursor = null;
		try {
			Contact contact = null;
			loading = false;
			long time = System.currentTimeMillis();
			// One row per phone number, so a contact with several numbers yields several rows.
			Uri uri = Uri.parse("content://com.android.contacts/data/phones");
			if (withPhotos) {
				columns = (new String[] { Phone.DISPLAY_NAME, Phone.NUMBER,
						Phone.TYPE, Contacts.SORT_KEY_PRIMARY, Phone.CONTACT_ID,
						Data.PHOTO_ID });
			} else {
				columns = (new String[] { Phone.DISPLAY_NAME, Phone.NUMBER,
						Phone.TYPE, Contacts.SORT_KEY_PRIMARY, Phone.CONTACT_ID });
			}
			// Sorting by the primary sort key keeps rows with the same name next to each other,
			// which the merging below relies on.
			cursor = context.getContentResolver().query(uri, columns, null,
					null, (new StringBuilder(String.valueOf(Contacts.SORT_KEY_PRIMARY)))
							.append(" COLLATE LOCALIZED asc").toString());
			// Filled into a new map that replaces the field once the rows are read, so getContact
			// on another thread never sees it cleared or half built.
			HashMap contactsByNumber = new HashMap();
			indexMap.clear();
			List index = new ArrayList();
			List contacts = new ArrayList();
			// favorites first, then contacts whose sort key starts with a letter
			List sortedContacts = new ArrayList();
			String lastPageIndex = "";
			String lastIndexChar = "";
			while (cursor.moveToNext()) {
				String name = cursor.getString(0);
				String phone = cursor.getString(1);
				int phoneType = cursor.getInt(2);
				String sortKey = cursor.getString(3);
				int contactId = cursor.getInt(4);
				if (phone != null) {
					phone = normalizePhone(phone);
				}
				if (phone == null) {
					continue;
				}
				// A contact saved with only a number has no name or sort key: it is listed under
				// its number.
				if (TextUtils.isEmpty(name)) {
					name = phone;
				}
				if (TextUtils.isEmpty(sortKey)) {
					sortKey = name;
				}
				// Skips a row whose number is already mapped to a contact with the same name.
				if (contactsByNumber.containsKey(phone)
						&& name != null
						&& name.equals(((Contact) contactsByNumber.get(phone)).name)) {
					continue;
				}
				// A row with the same name as the previous new contact adds another number to it
				// instead of creating a contact.
				if (contact != null && name != null
						&& name.equals(contact.name)) {
					contact.addPhone(new PhoneData(phone, phoneType, contactId));
				} else {
					contact = new Contact();
					contact.favoriteId = contactId;
					contact.name = name;
					if (withPhotos) {
						String photoId = cursor.getString(5);
						if (photoId != null && photoId.length() != 0) {
							contact.photo = loadPhoto(context, photoId);
						}
					}
					contact.addPhone(new PhoneData(phone, phoneType, contactId));
					// Must run before the favorite check, because a favorite then has its sortKey
					// replaced by the star.
					boolean notLetter = fillPinyin(contact, sortKey);
					// Each favorite is inserted at position 0, so favorites end up in reverse read
					// order. The star index keeps a favorite only when its first character differs
					// from the last one kept.
					if (contact.isFavorite(context)) {
						contact.sortKey = "\u2605";
						sortedContacts.add(0, contact);
						if (indexMap.get("\u2605") == null) {
							List list = new ArrayList();
							list.add(contact);
							indexMap.put("\u2605", list);
						} else if (!((Contact) ((List) indexMap.get("\u2605"))
								.get(((List) indexMap.get("\u2605")).size() - 1)).name
								.substring(0, 1).equals(
										contact.name.substring(0, 1))) {
							((List) indexMap.get("\u2605")).add(contact);
						}
					} else if (notLetter) {
						// Contacts whose key is not a letter are kept apart and appended after the
						// letter group; a neighbour with the same name gets the number added
						// instead.
						int listSize = contacts.size();
						if (listSize > 0
								&& name != null
								&& name.equals(((Contact) contacts
										.get(listSize - 1)).name)) {
							((Contact) contacts.get(listSize - 1)).addPhone(new PhoneData(phone, phoneType, contactId));
						} else {
							contacts.add(contact);
						}
					} else {
						sortedContacts.add(contact);
					}
				}
				// A number shared by contacts with different names ends up mapped to the last one
				// read.
				contactsByNumber.put(phone, contact);
				// When the key changes, the previous bucket is stored and a new one started;
				// within a bucket only a change of first character adds an entry. Names "Anna",
				// "Amy", "Bob" give A:[Anna] and B:[Bob].
				if (!contact.sortKey.equals("\u2605")) {
					if (!lastPageIndex.equals(contact.sortKey)) {
						// lastPageIndex starts as this same literal, so the first key seen does
						// not store an empty bucket.
						if (lastPageIndex != "") {
							indexMap.put(lastPageIndex, index);
							index = new ArrayList();
						}
						lastPageIndex = contact.sortKey;
					}
					if (!lastIndexChar.equals(contact.name.substring(0, 1))) {
						index.add(contact);
						lastIndexChar = name.substring(0, 1);
					}
				}
				if (!"Z".equals(lastPageIndex)) {
				}
			}
			// Stores the last bucket; with no rows this puts an empty list under "".
			indexMap.put(lastPageIndex, index);
			// Each extra contact is put at the front of the list, a blank key becomes "#", and the
			// contact is appended to that key's bucket.
			if (extraContacts != null) {
				for (Object extra : extraContacts) {
					Contact contact2 = (Contact) extra;
					sortedContacts.add(0, contact2);
					if (TextUtils.isEmpty(contact2.sortKey)) {
						contact2.sortKey = "#";
					}
					index = (List) indexMap.get(contact2.sortKey);
					if (index == null) {
						index = new ArrayList();
						indexMap.put(contact2.sortKey, index);
					}
					index.add(contact2);
				}

			}
			// Readers that lock contactList see either the old list or the complete new one;
			// groupId becomes each contact's position.
			synchronized (contactList) {
				this.contactsByNumber = contactsByNumber;
				contactList.clear();
				contactList.addAll(sortedContacts);
				contactList.addAll(contacts);
				int k = contactList.size();
				for (int j = 0; j < k; j++) {
					((Contact) contactList.get(j)).groupId = j;
				}

			}
			String st1 = (new StringBuilder(
					"loading total time = ")).append(
					System.currentTimeMillis() - time).append(
					"===contactListSize==").append(contactList.size())
					.toString();
			context.sendBroadcast(new Intent("com.ixrozo.contact.update"));
		} catch (Exception ex) {
			Log.e("ContactUtil",
					"initContacts exception:" + ex.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Takes the Application so the stored context outlives any activity; the observer covers
	 * descendant URIs too, and the first load runs on the caller's thread.
	 */
	public final void init(Application ctx, List contacts) {
		context = ctx;
		withPhotos = true;
		ctx.getContentResolver().registerContentObserver(
				Contacts.CONTENT_VCARD_URI, true, observer);
		extraContacts = contacts;
		loadContacts();
	}

	public final Contact getContact(String phone) {
		// Map keys are normalized numbers, so the caller must pass a number already run through
		// normalizePhone.
		return contactsByNumber == null ? null : (Contact)
				contactsByNumber.get(phone);
	}

	public final List getContacts() {
		// Returns the live list, which loads clear and refill; iterate it while holding its lock.
		return contactList;
	}

}
