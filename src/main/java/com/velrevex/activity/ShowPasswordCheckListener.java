package com.velrevex.activity;

import android.text.InputType;
import android.widget.CompoundButton;

/**
 * 登录页“显示密码”：选中时密码以明文显示
 */
final class ShowPasswordCheckListener implements CompoundButton.OnCheckedChangeListener {
	final LoginActivity activity;

	ShowPasswordCheckListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		activity.pwdInput.setInputType(checked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
				: InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		activity.pwdInput.setSelection(activity.pwdInput.length());
	}
}
