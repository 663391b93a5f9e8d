/*
 * Stand-in for the Alipay SDK's result sign check (com.alipay.android.n), which can't be had here. There is no
 * RSA key to check against: a result counts as signed only when the stand-in payer (Payer) issued it.
 * a() gives 1 when the check fails, as the app reads it.
 */
package com.alipay.android;

public final class n {

	private final String result;

	public n(String result) {
		this.result = result;
	}

	public int a() {
		return Payer.issued(result) ? 0 : 1;
	}
}
