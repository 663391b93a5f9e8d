package com.velrevex.activity;

import android.view.View;
import android.view.ViewGroup;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrevex.free.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多平台分享面板: 点平台按钮选中/取消, 点分享按钮分享到选中的平台
 */
final class MultiShareClickListener implements View.OnClickListener {
	final ShareBaseActivity activity;

	MultiShareClickListener(ShareBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (view.getTag() instanceof SHARE_MEDIA) {
			View selectedView = view.findViewById(R.id.btn_selected);
			boolean selected = !selectedView.isSelected();
			selectedView.setSelected(selected);
			selectedView.setVisibility(selected ? View.VISIBLE : View.GONE);
			view.findViewById(R.id.btn_share).setSelected(selected);
			return;
		}
		ViewGroup panel = (ViewGroup) activity.findViewById(R.id.ll_sns);
		List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
		for (int i = 0; i < panel.getChildCount(); i++) {
			View v = panel.getChildAt(i);
			if (v.findViewById(R.id.btn_selected).isSelected()) {
				platforms.add((SHARE_MEDIA) v.getTag());
			}
		}
		if (platforms.isEmpty()) {
			return;
		}
		activity.socialService.setShareContent(activity.messageEditText.getText().toString());
		activity.socialService.postShareMulti(activity, activity.multiStatusListener,
				platforms.toArray(new SHARE_MEDIA[platforms.size()]));
	}
}
