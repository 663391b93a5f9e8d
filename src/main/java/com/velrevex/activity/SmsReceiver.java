package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * 收到短信（SMS_RECEIVED）时把短信内容交给页面解析帐户和密码
 */
final class SmsReceiver extends BroadcastReceiver {
	final BaseRLActivity activity;

	SmsReceiver(BaseRLActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		Object[] pdus = extras == null ? null : (Object[]) extras.get("pdus");
		if (pdus == null) {
			return;
		}
		StringBuilder body = new StringBuilder();
		for (Object pdu : pdus) {
			SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu);
			if (message != null && message.getMessageBody() != null) {
				body.append(message.getMessageBody());
			}
		}
		activity.parseSmsContent(body.toString());
	}
}
