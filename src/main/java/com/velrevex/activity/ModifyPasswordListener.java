package com.velrevex.activity;

import com.velrevex.account.UpdateState;
import com.velrevex.view.OnButtonClickListener;

/**
 * 密码取回后“马上修改”：记下账号和取回的密码，转到修改密码界面
 */
final class ModifyPasswordListener implements OnButtonClickListener {
	final FindPasswordActivity activity;
	private final String account;
	private final String password;

	ModifyPasswordListener(FindPasswordActivity activity, String account, String password) {
		this.activity = activity;
		this.account = account;
		this.password = password;
	}

	@Override
	public final void onButtonClick(int which) {
		UpdateState.getInstance().account = account;
		UpdateState.getInstance().password = password;
		UpdateState.getInstance().phone = activity.phoneInput.getText().toString();
		activity.startActivityClass(PasswordSetActivity.class);
		activity.finish();
	}
}
