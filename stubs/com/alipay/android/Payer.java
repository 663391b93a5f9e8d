/*
 * Stand-in for the Alipay payment SDK, which can't be had here (billing is not rebuilt). pay() takes the order,
 * and answers on the handler with the result string "resultStatus={..};memo={..};result={..}". It answers
 * unpaid (6001, cancelled) unless a test's own call has set it paid (setPaid), then 9000 once.
 */
package com.alipay.android;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import android.os.Handler;
import android.os.Message;

public final class Payer {

	private static final Set<String> issued = Collections.synchronizedSet(new HashSet<String>());
	private static boolean paid;

	/** Only a test calls this: the next order is paid. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	static boolean issued(String result) {
		return issued.contains(result);
	}

	/** Pays the order; the result comes back on the handler as message {@code what}. */
	public static boolean pay(String order, Handler handler, int what) {
		String status = paid ? "9000" : "6001";
		paid = false;
		String result = "resultStatus={" + status + "};memo={" + ("9000".equals(status) ? "" : "用户中途取消")
				+ "};result={" + order + "}";
		issued.add(result);
		handler.sendMessage(Message.obtain(handler, what, result));
		return true;
	}
}
