/*
 * Forwards a click to the activity's slide handler, passing the clicked view's string tag.
 */
package com.velrevex.activity;

import android.view.View;

final class AdsClickListener implements View.OnClickListener {
	final AdsActivity main;

	AdsClickListener(AdsActivity adsActivity) {
		this.main = adsActivity;
	}

	public final void onClick(View v) {
		String tag = (String) v.getTag();
		AdsActivity.slideActivity(this.main, tag);

	}
}
