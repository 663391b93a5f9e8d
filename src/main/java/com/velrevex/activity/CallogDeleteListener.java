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
	public final void onItemClick(AdapterView as, View view, int i, long l) {
		String s = (String) selectedItems.get(i);
		if (s.indexOf(activity.getStringRes(R.string.del_one)) != -1) {
			Object aobj[] = (Object[]) itemView.getTag();
			CallLogManager.getInstance().deleteOne(((PhoneListItem) aobj[0]).callId);
			activity.detailContainer.removeView((View) aobj[1]);
			if (activity.detailContainer.getChildCount() == 0)
				activity.finish();
		}
		if (s.indexOf(activity.getStringRes(R.string.del_group)) != -1) {
			CallLogManager.getInstance().deleteGroup(activity.callLog.getNumber());
			activity.detailContainer.removeAllViews();
			activity.finish();
		}
		dialog.dismiss();
	}

	final CallogDetailAct activity;
	private final List selectedItems;
	private final View itemView;
	private final ActionDialog dialog;
}
