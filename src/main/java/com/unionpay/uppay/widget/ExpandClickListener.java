/*
 * Handles clicks on an OptionList's more button: it empties the content container, which also
 * removes the button itself, and puts back a list built from all of the owner's items.
 */
package com.unionpay.uppay.widget;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

// 按键监听，创建全部列表
final class ExpandClickListener implements View.OnClickListener {
	final OptionList owner;
	final RelativeLayout container;
	final Activity aActivity;

	ExpandClickListener(OptionList owner, RelativeLayout container,
			Activity aActivity) {
		this.owner = owner;
		this.container = container;
		this.aActivity = aActivity;
	}

	@Override
	public final void onClick(View v) {
		// 移除原列表，重新建立新列表
		this.container.removeAllViews();

		int n = this.owner.items.length;
		this.owner.itemsView = this.owner.buildItemsLayout(n, this.aActivity);
		this.container.addView(this.owner.itemsView);
	}
}
