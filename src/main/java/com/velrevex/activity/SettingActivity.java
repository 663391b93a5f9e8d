/*
 * Settings menu where every row in itemIds sends clicks to one onClick. That handler opens a
 * sub-screen, starts an update check, or asks for confirmation before logout or exit. A key-sound
 * checkbox mirrors the "openKeyVoice" preference: it is read when the screen is created and
 * written back on every change.
 */
package com.velrevex.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;
import com.velrevex.view.ActionDialog;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Each id must name a LinearLayout in the layout, because onCreate casts every one of them to
	 * LinearLayout before attaching the listener.
	 */
	private final int[] itemIds = {
			R.id.setpassword, R.id.findbackpwd, R.id.setlisteningphone,
			R.id.setuprage, R.id.setAbout, 
			R.id.setlogout,
			R.id.setexitwyt 
			};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tab_setting_w);

		setTitleRes(R.string.setset);
		setLeftTitleButton(this);

		for (int i = 0; i < itemIds.length; i++)
			((LinearLayout) findViewById(itemIds[i])).setOnClickListener(this);
		CheckBox checkBox = (CheckBox) findViewById(R.id.slipSwitch);
		// The checkbox starts off when the preference has never been written.
		checkBox.setChecked(getSharedPreferences("cn.wyt.preferences.default", MODE_PRIVATE).getBoolean("openKeyVoice", false));
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				SharedPreferences preferences = SettingActivity.this
						.getSharedPreferences("cn.wyt.preferences.default",
								MODE_PRIVATE);
				// commit writes synchronously, so the value is stored before the callback returns.
				preferences.edit().putBoolean("openKeyVoice", isChecked)
						.commit();
			}
		});
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_left_iv:
			finish();
			break;
		case R.id.setuprage:
			// Without network, only the no-network dialog is shown; no loading dialog, event
			// record or task is started.
			if (!ResponseParser.isNetworkAvailable()) {
				showNoNetDialog(false);
				return;
			}
			showLoading("", "正在检测新版本, 请稍候...", true);
			beginEventRecord("update", "normal");
			
			new UpdateCheckTask(this).execute();
			
			break;
		case R.id.setlogout: {
			ActionDialog dialog = new ActionDialog(this);
			dialog.addMessage("\n确认注销当前用户吗？\n");
			// Both confirmation dialogs record an event under "logout" before the user answers,
			// told apart by the second argument, "normal" or "exit".
			beginEventRecord("logout", "normal");
			dialog.addCancelButtonRes(R.string.comm_cancel);
			dialog.addButtons(new int[] { R.string.comm_ok });
			dialog.setOnButtonClickListener(new LogoutDialogListener(this));
			dialog.show();
			break;
		}
		case R.id.setexitwyt:
			final ActionDialog dialog = new ActionDialog(this);
			dialog.addMessage("确认退出吗?");
			beginEventRecord("logout", "exit");
			dialog.addCancelButtonRes(R.string.comm_cancel);
			dialog.addButtons(new int[] { R.string.comm_ok });

			dialog.setOnButtonClickListener(new ExitDialogListener(this));
			dialog.show();
			break;

		case R.id.setpassword:
			startActivityClass(PasswordSetActivity.class);
			break;
		case R.id.findbackpwd:
			startActivityClass(FindPasswordActivity.class);
			break;
		case R.id.setlisteningphone:
			startActivityClass(Setting_setlistenerPhoneActivity.class);
			break;
		case R.id.setAbout:
			startActivityClass(AboutActivity.class);
			break;
		default:
			break;
		}
	}
}
