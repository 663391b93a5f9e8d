package com.lanvevio.contactplace;

import android.content.ContentValues;
import android.provider.CallLog.Calls;
import android.util.Log;

import com.velrevex.activity.WytApplication;

/**
 * 记录经本应用发起的回拨呼叫：在手机通话记录中加一条呼出记录。
 */
public final class CallRecordManager {
	private static CallRecordManager instance;

	public static synchronized CallRecordManager getInstance() {
		if (instance == null) {
			instance = new CallRecordManager();
		}
		return instance;
	}

	/**
	 * @param calledNumber 被叫号码
	 * @param display      去电显示的号码（可为空）
	 */
	public final void addRecord(String calledNumber, String display) {
		try {
			ContentValues values = new ContentValues();
			values.put(Calls.NUMBER, calledNumber);
			values.put(Calls.TYPE, Integer.valueOf(Calls.OUTGOING_TYPE));
			values.put(Calls.DATE, Long.valueOf(System.currentTimeMillis()));
			values.put(Calls.DURATION, Integer.valueOf(0));
			values.put(Calls.NEW, Integer.valueOf(0));
			WytApplication.instance.getContentResolver().insert(Calls.CONTENT_URI, values);
		} catch (Exception e) {
			Log.e("CallRecordManager", "addRecord exception:" + e.toString());
		}
		CallLogManager.getInstance().loadCallLogs();
	}
}
