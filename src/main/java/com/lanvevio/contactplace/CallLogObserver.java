package com.lanvevio.contactplace;

import android.database.ContentObserver;

/**
 * 通话记录变化时重新读取
 */
final class CallLogObserver extends ContentObserver {
	final CallLogManager manager;

	CallLogObserver(CallLogManager callLogManager) {
		super(null);
		manager = callLogManager;
	}

	@Override
	public final void onChange(boolean selfChange) {
		manager.loadCallLogs();
	}
}
