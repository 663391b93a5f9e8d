package com.velrevex.activity;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

/**
 * 短信库变化时读取收件箱最新一条短信，交给页面解析帐户和密码
 */
final class SmsObserver extends ContentObserver {
	final BaseRLActivity activity;

	SmsObserver(BaseRLActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	@Override
	public final void onChange(boolean selfChange) {
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"), new String[] { "body" }, null,
					null, "date desc");
			if (cursor != null && cursor.moveToFirst()) {
				activity.parseSmsContent(cursor.getString(0));
			}
		} catch (Exception e) {
			// 无法读取短信库
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
