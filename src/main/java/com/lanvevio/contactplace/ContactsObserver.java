/*
 * Turns each change notification on the contacts URI into a full ContactManager.loadContacts
 * reload.
 */
package com.lanvevio.contactplace;

import android.database.ContentObserver;

final class ContactsObserver extends ContentObserver {

    final ContactManager manager;

    ContactsObserver(ContactManager contactmanager) {
        super(null);
        manager = contactmanager;
    }

    @Override
    public final void onChange(boolean selfChange) {
        manager.loadContacts();
    }
}
