/*
 * Runs GprsConnector.openGprsConnection off the calling thread, then clears GprsConnector.worker
 * to mark the check finished.
 */
package com.unionpay.uppay.net;

import android.content.Context;

final class GprsThread extends Thread {
	final Context context;

	GprsThread(Context ctx) {
		this.context = ctx;
	}

	@Override
	public final void run() {
		GprsConnector.openGprsConnection(this.context);
		GprsConnector.worker = null;
	}
}
