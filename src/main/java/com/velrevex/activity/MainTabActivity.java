package com.velrevex.activity;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.store.MessageStore;

/**
 * 主界面：底部按钮切换拨号、联系人、充值、赚话费四个页面
 */
public class MainTabActivity extends TabActivity {
	/** 各页面的类名（com.velrevex.activity 下），也是页面的 tag */
	static final String[] tabNames = { "KeypadActivity", "ContactsActivity", "RechargeActivity", "EarnActivity" };
	private static final int[] tabButtonIds = { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };

	TabHost tabHost;
	int selectedTabId = R.id.button1;
	boolean keypadShown;
	View[] tabButtons;
	String dialNumber;
	/** 拨号按钮的两种图标：拨号盘收起 / 展开 */
	View keypadClosedIcon, keypadOpenIcon;

	private BroadcastReceiver receiver = new MainTabReceiver(this);

	static boolean isTab(String name) {
		for (String tab : tabNames) {
			if (tab.equals(name)) {
				return true;
			}
		}
		return false;
	}

	/** 通知拨号页展开或收起拨号盘 */
	static void setKeypadVisible(MainTabActivity activity, boolean visible) {
		Intent intent = new Intent("cn.wyt.keypad.state");
		intent.putExtra("state", visible);
		activity.sendBroadcast(intent);
	}

	static void hideKeypadPanel(MainTabActivity activity) {
		activity.keypadShown = false;
		activity.keypadClosedIcon.setVisibility(View.VISIBLE);
		activity.keypadOpenIcon.setVisibility(View.GONE);
	}

	final void showKeypadPanel() {
		if (selectedTabId != R.id.button1) {
			switchTab(this, tabNames[0]);
		}
	}

	static void switchTab(MainTabActivity activity, String tag) {
		for (int i = 0; i < tabNames.length; i++) {
			if (tabNames[i].equals(tag)) {
				activity.tabHost.setCurrentTabByTag(tag);
				activity.selectedTabId = tabButtonIds[i];
				for (View button : activity.tabButtons) {
					button.setSelected(button.getId() == activity.selectedTabId);
				}
				if (i != 0) {
					hideKeypadPanel(activity);
				}
				return;
			}
		}
	}

	final void refreshNoticeBadge() {
		TextView badge = (TextView) findViewById(R.id.tv_msgcount);
		int count = MessageStore.getInstance().countUnread(UpdateState.getInstance().account, "center");
		badge.setText(String.valueOf(count));
		badge.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tab_main);
		BaseActivity.registerActivity(this);
		tabHost = getTabHost();
		for (String name : tabNames) {
			// 按类名添加，页面所在的类可以晚于本类加入
			Intent intent = new Intent().setClassName(this, "com.velrevex.activity." + name);
			tabHost.addTab(tabHost.newTabSpec(name).setIndicator(name).setContent(intent));
		}
		keypadClosedIcon = findViewById(R.id.tab_dial_imb_new);
		keypadOpenIcon = findViewById(R.id.tab_dial_hidden_imb_new);
		tabButtons = new View[tabButtonIds.length];
		View.OnClickListener listener = new MainTabClickListener(this);
		for (int i = 0; i < tabButtonIds.length; i++) {
			tabButtons[i] = findViewById(tabButtonIds[i]);
			tabButtons[i].setOnClickListener(listener);
		}
		tabButtons[0].setSelected(true);
		IntentFilter filter = new IntentFilter("com.velrevex.keypad.number");
		filter.addAction("cn.wyt.keypad.state");
		filter.addAction("cn.tallk.notice.pop");
		filter.addAction("");
		filter.addAction("com.velrevex.downloaded");
		filter.addAction("cn.wyt.slide.tab");
		filter.addAction("cn.tallk.notice.center");
		filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
		registerReceiver(receiver, filter);
		refreshNoticeBadge();
		onNewIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String tab = intent.getStringExtra("tab");
		if (tab != null) {
			switchTab(this, tab);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		BaseActivity.unregisterActivity(this);
	}
}
