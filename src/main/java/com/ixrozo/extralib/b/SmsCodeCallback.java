package com.ixrozo.extralib.b;

/**
 * SmsCodeSender's answers, on the UI thread: success is the server's result "0", message its reason.
 */
public interface SmsCodeCallback {

	/** The server has (or has not) sent a code by SMS. */
	void onCodeRequested(boolean success, String message);

	/** The server has (or has not) accepted the code. */
	void onCodeVerified(boolean success, String message);
}
