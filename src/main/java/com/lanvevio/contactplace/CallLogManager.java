package com.lanvevio.contactplace;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CallLog.Calls;
import android.text.TextUtils;
import android.util.Log;

import com.lanvevio.model.PhoneList;
import com.lanvevio.model.PhoneListItem;
import com.velrevex.activity.WytApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 手机通话记录，按号码分组（最新的在前），通话记录变化时重新读取并广播 "com.ixrozo.callog.update"。
 */
public final class CallLogManager {
	private static CallLogManager instance;

	/** 共享的分组列表（PhoneList），读写时对它加锁 */
	private final List callLogs = new ArrayList();
	private final Context context;

	private CallLogManager(Context ctx) {
		context = ctx;
		ctx.getContentResolver().registerContentObserver(Calls.CONTENT_URI, true, new CallLogObserver(this));
		loadCallLogs();
	}

	public static synchronized CallLogManager getInstance() {
		if (instance == null) {
			instance = new CallLogManager(WytApplication.instance);
		}
		return instance;
	}

	public final List getCallLogs() {
		return callLogs;
	}

	/** 读取全部通话记录；每组记录 addItem(记录id, 类型, 时间) */
	final void loadCallLogs() {
		List groups = new ArrayList();
		HashMap byNumber = new HashMap();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(Calls.CONTENT_URI,
					new String[] { Calls._ID, Calls.NUMBER, Calls.TYPE, Calls.DATE }, null, null,
					Calls.DATE + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String number = ContactManager.normalizePhone(cursor.getString(1));
				if (TextUtils.isEmpty(number)) {
					continue;
				}
				PhoneList group = (PhoneList) byNumber.get(number);
				if (group == null) {
					group = new PhoneList();
					group.setNumber(number);
					byNumber.put(number, group);
					groups.add(group);
				}
				group.addItem(cursor.getInt(0), cursor.getInt(2), cursor.getLong(3));
			}
		} catch (Exception e) {
			Log.e("CallLogManager", "loadCallLogs exception:" + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		synchronized (callLogs) {
			callLogs.clear();
			callLogs.addAll(groups);
		}
		context.sendBroadcast(new Intent("com.ixrozo.callog.update"));
	}

	/** 删除一条通话记录 */
	public final void deleteOne(int callId) {
		context.getContentResolver().delete(Calls.CONTENT_URI, Calls._ID + "=?",
				new String[] { String.valueOf(callId) });
		loadCallLogs();
	}

	/** 删除一个号码的全部通话记录 */
	public final void deleteGroup(String number) {
		List ids = new ArrayList();
		synchronized (callLogs) {
			for (Object o : callLogs) {
				PhoneList group = (PhoneList) o;
				if (group.getNumber().equals(number)) {
					for (Object item : group.items) {
						ids.add(String.valueOf(((PhoneListItem) item).callId));
					}
				}
			}
		}
		for (Object id : ids) {
			context.getContentResolver().delete(Calls.CONTENT_URI, Calls._ID + "=?", new String[] { (String) id });
		}
		loadCallLogs();
	}
}
