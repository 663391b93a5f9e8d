/*
 * Closes the shared call-log popup when its cancel button is clicked.
 */
package com.velrevex.view;

import android.view.View;

final class CancelButtonListener implements android.view.View.OnClickListener {

	CancelButtonListener() {
	}

	public final void onClick(View view) {
		CallLogPopup.dismissPopup();
	}
}
