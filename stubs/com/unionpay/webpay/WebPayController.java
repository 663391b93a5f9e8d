/*
 * Stand-in for the UnionPay web-pay plugin's controller (the plugin's core is not here): it holds the handler
 * that the page clients send their messages to and the page-load timer; a load error stops the timer.
 */
package com.unionpay.webpay;

import android.os.Handler;

import java.util.Timer;

final class WebPayController {

	final Handler handler;
	Timer timer;

	WebPayController(Handler handler) {
		this.handler = handler;
	}

	void handleLoadError() {
		if (timer != null) {
			timer.cancel();
		}
	}
}
