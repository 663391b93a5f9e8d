package com.velrevex.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 显示还能输入的字数 (最多140字)
 */
final class ShareBaseTextWatcher implements TextWatcher {
	final ShareBaseActivity activity;

	ShareBaseTextWatcher(ShareBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		activity.countTextView.setText(String.valueOf(140 - s.length()));
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
