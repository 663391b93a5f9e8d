/*
 * Closes the shared call-log popup when its other button is clicked.
 */
package com.velrevex.view;

import android.view.View;

final class OtherButtonListener implements android.view.View.OnClickListener {

	OtherButtonListener() {
	}

	public final void onClick(View view) {
		CallLogPopup.dismissPopup();
	}
}
