/*
 * Base screen for the app's activities. It keeps a static list of live activities so that helpers
 * can finish all but a chosen set. It routes a string name to a URL, to a tab of MainTabActivity,
 * or to an activity class in this package. onCreate sets up the title area and tracks the
 * activity, and onDestroy stops tracking it. It also wraps dialogs, toasts, title-bar buttons,
 * slide transitions and per-account preferences, plus one pending analytics event that
 * beginEventRecord opens and endEventRecord reports and clears.
 */
package com.velrevex.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;
import com.velrevex.account.RecordInfo;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.ui.ActionBarHelper;
import com.velrevex.ui.ResponseParser;
import com.velrevex.view.ActionDialog;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class BaseActivity extends FragmentActivity {
	private ProgressDialog loadingDialog;
	/**
	 * Shared by every subclass instance and the static helpers. Entries are added in onCreate or
	 * registerActivity and removed in onDestroy or unregisterActivity; elements are cast to
	 * Activity when read.
	 */
	private static ArrayList activities = new ArrayList();

	/**
	 * getActionBar is looked up by reflection, so any failure, including a missing method, yields
	 * null instead of an exception.
	 */
	protected static Object getActionBarObject(Object activity) {
		Object result = null;
		try {
			result = activity.getClass().getMethod("getActionBar").invoke(activity);
		}
		catch (Exception e) {
			// no ActionBar on this platform
		}
		return result;
	}

	protected static void registerActivity(Activity a) {
		activities.add(a);
	}

	public static void slideActivity(Context context, String namespace) {
		if (namespace != null && namespace.startsWith("http://")) {
			ResponseParser.openUrl(context, namespace);
		} else if (isActivityClass(namespace) && UpdateState.getInstance().loggedIn && !slideToMainTab(context, namespace)) {
			try {
				Class<?> c = Class.forName("com.velrevex.activity." + namespace);
				context.startActivity(new Intent(context, c));
			} catch (Exception e) {
				Log.e("BaseActivity", "slideActivity exception:" + e.toString());
			}
		}
	}

	/**
	 * Finishes each tracked activity whose exact runtime class is not in kept, so subclasses of a
	 * kept class are still finished; with no arguments every tracked activity is finished.
	 * finish() only asks the activity to close, so entries leave the list later in onDestroy, not
	 * during this loop.
	 */
	protected static void finishOtherActivities(Class... kept) {
		for (Object a : activities) {
			Activity activity = (Activity) a;
			boolean found = false;
			for (Class c : kept) {
				if (activity.getClass() == c) {
					found = true;
					break;
				}
			}
			if (!found) {
				activity.finish();
			}
		}
	}

	/**
	 * Matches by identity and breaks right after removing, so iteration never continues over the
	 * changed list.
	 */
	protected static void unregisterActivity(Activity a) {
		for (Object o : activities) {
			if (o == a) {
				activities.remove(o);
				break;
			}
		}
	}

	/**
	 * true when the namespace is a mainTab
	 */
	private static boolean slideToMainTab(Context context, String namespace) {
		// For a tab name, the tab switch is broadcast first, then everything except the tab
		// activities and MainTabActivity is finished, then MainTabActivity is brought up. kept
		// holds one class per tab name plus MainTabActivity, e.g. three tab names give four
		// entries. If a tab name fails to load, the broadcast has already gone out, and the method
		// logs and returns false.
		if (MainTabActivity.isTab(namespace)) {
			Intent slideTab = new Intent("cn.wyt.slide.tab");
			slideTab.putExtra("tab", namespace);
			context.sendBroadcast(slideTab);
			try {
				Class[] kept = new Class[MainTabActivity.tabNames.length + 1];
				int i = 0;
				for (String s : MainTabActivity.tabNames) {
					kept[i++] = Class.forName("com.velrevex.activity." + s);
				}
				kept[i] = MainTabActivity.class;
				BaseActivity.finishOtherActivities(kept);
				context.startActivity(new Intent(context, MainTabActivity.class));
				return true;
			} catch (Exception e) {
				Log.e("BaseActivity", "slideToMainTab exception:" + e.toString());
			}
		}
		return false;
	}

	// true when the platform's ActionBar can show its tabs at the bottom
	protected static boolean hasActionBarTabs() {
		boolean result = true;
		try {
			// result stays true only when the ActionBar class loads and exposes
			// setTabsShowAtBottom(boolean); either lookup throwing sets it false.
			Class<?> actionBarClass = Class.forName("android.app.ActionBar");
			actionBarClass.getMethod("setTabsShowAtBottom", boolean.class);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * finishOtherActivities with no kept classes finishes every tracked activity.
	 */
	protected static void clearAppState() {
		UpdateState.getInstance().finished = false;
		finishOtherActivities();
	}
	
	
	/**
	 * Null or empty names return false without a lookup; otherwise true exactly when the name,
	 * prefixed with this package, loads as a class.
	 */
	private static boolean isActivityClass(String namespace) {
		if (!TextUtils.isEmpty(namespace))
			try {
				Class<?> c = Class.forName("com.velrevex.activity." + namespace);
				return true;
			} catch (Exception e) {
			}
		return false;
	}

	/**
	 * Returns null and shows nothing once the activity is finishing, so callers such as
	 * showKnownDialog can receive null. The title is always the comm_pro string.
	 */
	protected final ActionDialog createDialog(String text, String cancel, String... buttons) {
		if (isFinishing()) {
			return null;
		}
		ActionDialog dlg = new ActionDialog(this);
		dlg.setTitleText(getResources().getString(R.string.comm_pro));
		dlg.addMessage(text);
		dlg.addCancelButton(cancel);
		dlg.addButtons(buttons);
		dlg.show();
		return dlg;
	}

	/**
	 * Needs a layout containing title_right_iv and right_line; the divider is made visible
	 * together with the icon, as in setLeftTitleButton.
	 */
	protected final void setRightTitleButton(int icon, View.OnClickListener listener) {
		ImageView iv2 = (ImageView) findViewById(R.id.title_right_iv);
		iv2.setImageResource(icon);
		View line = findViewById(R.id.right_line);
		line.setVisibility(View.VISIBLE);
		iv2.setOnClickListener(listener);
	}

	protected final void startActivityWithAnim(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.fling_in_right2left, R.anim.fling_out_right2left);
	}

	protected final void setLeftTitleButton(View.OnClickListener listener) {
		ImageView iv = (ImageView) findViewById(R.id.title_left_iv);
		iv.setImageResource(R.drawable.bt_title_back);
		View line = findViewById(R.id.left_line);
		line.setVisibility(View.VISIBLE);
		iv.setOnClickListener(listener);
	}

	/**
	 * Shows the message, plays the shake animation and moves focus to the view so the user lands
	 * on the field in question.
	 */
	protected final void shakeView(View view, int res) {
		showToastRes(res);
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		view.startAnimation(shake);
		view.requestFocus();
	}

	/**
	 * Same right-to-left slide as startActivityWithAnim, for a class started with no extras.
	 */
	protected final void startActivityClass(Class<?> c) {
		startActivity(new Intent(this, c));
		overridePendingTransition(R.anim.fling_in_right2left, R.anim.fling_out_right2left);
	}

	/**
	 * The one event in progress; a second beginEventRecord replaces it, and endEventRecord does
	 * nothing while it is null.
	 */
	private RecordInfo eventInfo;

	/**
	 * Builds the result and duration strings from the label, e.g. label "normal", result "0" and a
	 * 4500 ms gap give "normal(0)" and "normal(4s)", since integer division drops the fraction.
	 * The raw millisecond gap, cast to int, is sent as the event value. Clearing eventInfo
	 * afterwards means each begun event is reported at most once.
	 */
	protected final void endEventRecord(String result) {
		if (eventInfo != null) {
			eventInfo.url = eventInfo.label + "(" + result + ")";
			eventInfo.endTime = System.currentTimeMillis();
			eventInfo.icon = eventInfo.label + "(" + (eventInfo.endTime - eventInfo.startTime) / 1000L + "s)";

			HashMap<String, String> map = new HashMap<String, String>();
			if (eventInfo.label != null) {
				map.put("type", eventInfo.label);
			}
			if (eventInfo.icon != null) {
				map.put("duration", eventInfo.icon);
			}
			if (eventInfo.url != null) {
				map.put("result", eventInfo.url);
			}
			if (eventInfo.summary != null) {
				map.put("other", eventInfo.summary);
			}
			MobclickAgent.onEventValue(this, eventInfo.name, map, (int) (eventInfo.endTime - eventInfo.startTime));

			eventInfo = null;
		}
	}

	/**
	 * summary is always null here, so events begun by this method send no "other" key.
	 */
	protected final void beginEventRecord(String event, String summary) {
		eventInfo = new RecordInfo();
		eventInfo.name = event;
		eventInfo.label = summary;
		eventInfo.summary = null;
		eventInfo.startTime = System.currentTimeMillis();
	}

	/**
	 * Indeterminate dialog; the reference is kept so dismissLoading and onDestroy can close it.
	 */
	protected final void showLoading(String title, String msg, boolean cancelable) {
		loadingDialog = ProgressDialog.show(this, title, msg, true, cancelable);
	}

	/**
	 * Non-cancelable dialog with one network-settings button; clicks go to NoNetListener, built
	 * with this activity and finishOnCancel.
	 */
	protected final void showNoNetDialog(boolean finishOnCancel) {
		ActionDialog dlg = new ActionDialog(this);
		dlg.setCancelable(false);
		dlg.addMessageRes(R.string.noNet);
		dlg.addCancelButtonRes(R.string.know);
		dlg.addButtons(new int[]{R.string.netSet});
		dlg.setOnButtonClickListener(new NoNetListener(this, finishOnCancel));
		dlg.show();
	}

	/**
	 * Uses the ActionBar where its tabs can sit at the bottom, otherwise hides the title bar.
	 */
	protected void initActionBar() {
		try {
			// The ActionBar path runs only when hasActionBarTabs is true and the API level is 14
			// or higher. It also sets UpdateState.failed, which onCreateOptionsMenu reads to
			// inflate the settings menu. requestWindowFeature must precede setContentView, which
			// is why onCreate calls this right after super.onCreate, before subclasses such as
			// CallingActivity set their layouts.
			if (hasActionBarTabs() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				Object actionBar = getActionBarObject(this);
				ActionBarHelper.setup(actionBar);
				UpdateState.getInstance().failed = true;
				Method method = actionBar.getClass().getMethod("setDisplayOptions", int.class);
				method.invoke(actionBar, ActionBar.DISPLAY_USE_LOGO);
			} else {
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					// setUiOptions is called by reflection; any reflection failure is only logged,
					// and the no-title feature requested above stays in place.
					Method method = getWindow().getClass().getMethod("setUiOptions", int.class);
					method.invoke(getWindow(), 0);
				}
			}
		} catch (Exception e) {
			Log.e("BaseActivity", "initActionBar exception:" + e.toString());
		}
	}

	/**
	 * Does nothing when the current layout has no tv_title view; setTitleText follows the same
	 * rule.
	 */
	protected final void setTitleRes(int idRes) {
		View v = findViewById(R.id.tv_title);
		if (v != null) {
			((TextView) v).setText(idRes);
		}
	}

	public final void callPhone(String phone) {
		// Only the one hard-coded number is dialled straight through ACTION_CALL; every other
		// number opens CallingActivity with the number in the "phone" extra and the slide
		// transition.
		if ("4001234567".equals(phone)) {
			Uri uri = Uri.parse("tel:" + "4001234567");
			startActivity(new Intent(Intent.ACTION_CALL, uri));
		} else {
			Intent intent = new Intent(this, CallingActivity.class);
			intent.putExtra("phone", phone);
			startActivityWithAnim(intent);
		}
	}

	protected final void showToastRes(int idRes) {
		Toast.makeText(this, idRes, Toast.LENGTH_LONG).show();
	}

	protected final void setTitleText(String title) {
		View v = findViewById(R.id.tv_title);
		if (v != null) {
			((TextView) v).setText(title);
		}
	}

	protected final String getStringRes(int resId) {
		return getResources().getString(resId);
	}

	protected final void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public final WytApplication getWytApplication() {
		return (WytApplication) getApplication();
	}

	protected final ActionDialog showKnownDialog(String msg) {
		return createDialog(msg, getResources().getString(R.string.comm_know));
	}

	/**
	 * The buffer is sized from available() and filled by a single read, then decoded with the
	 * platform default charset; any exception returns null.
	 */
	public final String readRawResource(int id) {
		String result = null;
		try {
			InputStream is = getResources().openRawResource(id);
			byte[] bytes = new byte[is.available()];
			is.read(bytes);
			is.close();
			result = new String(bytes);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Clearing the reference makes repeated calls harmless.
	 */
	protected final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public final SharedPreferences getDefaultPreferences() {
		return getSharedPreferences("cn.wyt.preferences.default", MODE_PRIVATE);
	}

	/**
	 * Each account gets its own file, named by appending the account to the shared prefix; with no
	 * account it falls back to the same file as getDefaultPreferences.
	 */
	public final SharedPreferences getUserPreferences() {
		String account = UpdateState.getInstance().account;
		if (TextUtils.isEmpty(account)) {
			return getSharedPreferences("cn.wyt.preferences.default", MODE_PRIVATE);
		} else {
			return getSharedPreferences("cn.wyt.preferences." + account, MODE_PRIVATE);
		}
	}

	private String simpleClassName;

	/**
	 * Cached after the first call and taken from the runtime class, so a subclass gets its own
	 * name, e.g. "CallingActivity".
	 */
	protected final String getPageName() {
		if (simpleClassName == null) {
			simpleClassName = getClass().getSimpleName();
		}
		return simpleClassName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar();
		// Every subclass instance is tracked here without calling registerActivity; calling that
		// as well would add a second entry.
		activities.add(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean shown;
		// The settings menu appears only while UpdateState.failed is set; otherwise the default
		// handling decides.
		if (UpdateState.getInstance().failed) {
			getMenuInflater().inflate(R.menu.menu_settings, menu);
			shown = true;
		} else {
			shown = super.onCreateOptionsMenu(menu);
		}
		return shown;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activities.remove(this);
		// The loading dialog is dismissed so it does not outlive the destroyed window.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any item finishes every tracked activity, this one included, and clears UpdateState
		// before refreshing the menu. invalidateOptionsMenu is found by reflection, and a failed
		// lookup is only printed.
		finishOtherActivities();
		UpdateState.getInstance().clearState();
		try {
			Method m = getClass().getMethod("invalidateOptionsMenu");
			m.invoke(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the onResume call below so the analytics session for this page is timed
		// between resume and pause.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/** 关闭所有页面，再依次打开给出的页面 */
	public final void finishAndStart(Class... screens) {
		// Finishes all tracked activities, then starts the given screens in order, each with the
		// slide transition, so the last one ends up on top.
		finishOtherActivities();
		for (Class c : screens) {
			startActivityClass(c);
		}
	}

	/** 主界面的拨号盘是否展开 */
	public final boolean isPanelShowing() {
		// False when this activity is not hosted inside MainTabActivity; otherwise it reflects
		// that parent's keypadShown field.
		Activity parent = getParent();
		return parent instanceof MainTabActivity && ((MainTabActivity) parent).keypadShown;
	}
}
