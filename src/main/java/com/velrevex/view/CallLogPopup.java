/*
 * Builds a full-screen popup of call-log actions and keeps it in a static field, so the cancel and
 * other-button listeners can close it without holding a reference. The add-new, add-to-existing
 * and delete buttons go to the caller's listener, while cancel and other only close the popup.
 */
package com.velrevex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.velrevex.free.R;

public final class CallLogPopup {

	public static PopupWindow popupWindow;

	/**
	 * Create the full-screen call log action popup.
	 * 
	 * @param listener
	 *            on click listener of the button of the popup
	 * @return a pop window
	 */
	public static PopupWindow createPopup(Context context,
			View.OnClickListener listener) {
		View popupView = LayoutInflater.from(context).inflate(
				R.layout.widget_pop_calllog, null);

		// Each call replaces the shared window, so dismissPopup reaches only the most recently
		// created popup.
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		popupView.findViewById(R.id.btnAddnew).setOnClickListener(listener);
		popupView.findViewById(R.id.btnAddexists).setOnClickListener(listener);
		popupView.findViewById(R.id.btnDelOne).setOnClickListener(listener);
		popupView.findViewById(R.id.btn_other)
				.setOnClickListener(new OtherButtonListener());

		popupView.findViewById(R.id.btnCancel)
				.setOnClickListener(new CancelButtonListener());
		return popupWindow;
	}

	public static void dismissPopup() {
		if (popupWindow != null) {
			// Hiding btn_other before dismissing means it stays hidden in this view if the same
			// window is shown again.
			popupWindow.getContentView().findViewById(R.id.btn_other)
					.setVisibility(View.INVISIBLE);
			popupWindow.dismiss();
		}
	}
}
