package com.ixrozo.extralib.actvity;

/**
 * Told when a request of the record lists has finished: an empty message means success, else the
 * message is shown.
 */
public interface RequestCallback {
	void onRequestFinished(String message);
}
