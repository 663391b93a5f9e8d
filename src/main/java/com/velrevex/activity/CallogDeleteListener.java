/*
 * Acts on the option picked in the delete dialog of a call-log detail screen. It removes either
 * one call or every call for the number from CallLogManager and from the on-screen list, then
 * closes the dialog.
 */
package com.velrevex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanvevio.contactplace.CallLogManager;
import com.lanvevio.model.PhoneListItem;
import com.velrevex.free.R;
import com.velrevex.view.ActionDialog;

import java.util.List;

final class CallogDeleteListener implements AdapterView.OnItemClickListener {
	CallogDeleteListener(CallogDetailAct callogdetailact, List list, View view,
			ActionDialog actiondialog) {
		activity = callogdetailact;
		selectedItems = list;
		itemView = view;
		dialog = actiondialog;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		String action = (String) selectedItems.get(position);
		// Options are matched by whether their label contains the del_one text. The row view's tag
		// must be an Object array that holds the PhoneListItem first and its row view second.
		if (action.indexOf(activity.getStringRes(R.string.del_one)) != -1) {
			Object[] callAndRow = (Object[]) itemView.getTag();
			CallLogManager.getInstance().deleteOne(((PhoneListItem) callAndRow[0]).callId);
			activity.detailContainer.removeView((View) callAndRow[1]);
			// Closes the screen once its last row is gone.
			if (activity.detailContainer.getChildCount() == 0)
				activity.finish();
		}
		// Both checks run, so a label containing both texts triggers both deletes.
		if (action.indexOf(activity.getStringRes(R.string.del_group)) != -1) {
			CallLogManager.getInstance().deleteGroup(activity.callLog.getNumber());
			activity.detailContainer.removeAllViews();
			activity.finish();
		}
		// The dialog is dismissed on every pick, including one that matches neither text.
		dialog.dismiss();
	}

	final CallogDetailAct activity;
	private final List selectedItems;
	private final View itemView;
	private final ActionDialog dialog;
}
