/*
 * Launch screen that, after two seconds, posts either a guide task or an auto-login task using
 * saved credentials. The guide is needed on first launch or when the SIM subscriber id differs
 * from the stored one. Login outcomes arrive through the overridden callbacks: success either
 * seeds the shared update state and opens the guide, or defers to the base class. Failure and
 * registration both go through onSmsTimeout. The dot and animation runnables are removed from the
 * handler in onDestroy.
 */
package com.velrevex.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.service.WytService;
import com.velrevex.ui.ActionBarHelper;

import java.lang.reflect.Method;

public class SplashActivity extends BaseRLActivity{

	TextView dotView;
	static final String[] loadingDots = {".","..","..."};
	int dotIndex;
	boolean needGuide;

	private Runnable dotRunnable = new SplashDotTask(this);

	private Runnable animationRunnable = new SplashAnimationTask(this);

	/**
	 * Clearing the flag makes later login callbacks skip the guide branch.
	 */
	static void clearNeedGuide(SplashActivity activity) {
		activity.needGuide = false;
	}
	
	@Override
	protected final void onLoginSucceeded(String username,String phone,String password, String needPay) {
		// Both branches first finish the other activities and start background work.
		finishOtherActivities(new Class[0]);
		WytApplication application = (WytApplication)getApplication();
		application.startBackgroundWork();

		// For the guide, the login details go into the shared update state before the guide opens
		// with the pay value as its "first" extra. The flag is cleared so this branch runs once,
		// and then the balance refresh and the login service action follow.
		if(needGuide){
			UpdateState.getInstance().loggedIn = true;
			UpdateState.getInstance().password = password;
			UpdateState.getInstance().account = username;
			UpdateState.getInstance().phone = phone;
			needGuide = false;
			Intent intent = new Intent(this,GuidesActivity.class);
			intent.putExtra("first", needPay);
			startActivityWithAnim(intent);
			WytApplication app = (WytApplication)getApplication();
			app.updateBalance();
			
			Intent service = new Intent(this,WytService.class);
            service.setAction("cn.wyt.login");
            startService(service);
		}else{
			super.onLoginSucceeded(username, phone, password, needPay);
		}
	}

	@Override
	protected final void onLoginFailed(String reason) {
		onSmsTimeout();
	}

	
	@Override
	protected final void onRegistSucceeded(String message) {
		onSmsTimeout();
	}

	@Override
	protected final void onSmsTimeout(){
		// The splash finishes first. needGuide then picks the guide or the registration screen,
		// and it is cleared so the guide opens only once.
		finish();
		WytApplication application = (WytApplication)getApplication();
		application.startBackgroundWork();
		if(needGuide){
			needGuide = false;
			startActivityClass(GuidesActivity.class);
		}else{
			startActivityClass(RegisterActivity.class);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			// When the update state reports failure, the action bar is hidden and configured by
			// reflection. Any exception is printed and skipped, so the splash still loads.
			if(UpdateState.getInstance().failed){
			Method methodGetActionBar = getClass().getMethod("getActionBar");
				Object actionBar = methodGetActionBar.invoke(this);
				actionBar.getClass().getMethod("hide").invoke(actionBar);
				ActionBarHelper.setup(actionBar);
				Method methodSetDisplayOptions = actionBar.getClass().getMethod("setDisplayOptions", int.class);
				methodSetDisplayOptions.invoke(actionBar, ActionBar.DISPLAY_USE_LOGO);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		setContentView(R.layout.layout_splash);
		dotView = (TextView)findViewById(R.id.tv_dot);
		String userid = getSharedPreferences("cn.wyt.preferences.default", MODE_PRIVATE).getString("username", null);
		String password = getSharedPreferences("cn.wyt.preferences.default", MODE_PRIVATE).getString("password", null);
		String phone = getSharedPreferences("cn.wyt.preferences.default", MODE_PRIVATE).getString("phone", null);
		boolean firstLogin = getSharedPreferences("cn.wyt.preferences.default", MODE_PRIVATE).getBoolean("first_login", true);

		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String currentImsi = manager.getSubscriberId();
		String lastImsi = getSharedPreferences("cn.wyt.preferences.default", MODE_PRIVATE).getString("imsi", null);
		// A missing stored id counts as changed, so a fresh install or cleared preferences always
		// get the guide.
		boolean imsiChanged = lastImsi == null || !lastImsi.equals(currentImsi);
		needGuide = firstLogin || imsiChanged;
		SharedPreferences.Editor editor = getSharedPreferences("cn.wyt.preferences.default", MODE_PRIVATE).edit();
		// On first launch a home-screen shortcut broadcast asks the launcher not to duplicate the
		// shortcut, and first_login is written false so this happens only once.
		if(firstLogin){
            Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
            shortcutIntent.setClass(this, MainTabActivity.class);
            shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
            intent.putExtra("duplicate", false);
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(this, R.drawable.icon));
            sendBroadcast(intent);
			editor.putBoolean("first_login", false);
			editor.commit();
		}
		if(needGuide){
			// With the current id saved, a later launch on the same SIM goes straight to the
			// auto-login task.
			editor.putString("imsi", currentImsi).commit();
			timeoutHandler.postDelayed(new SplashGuideTask(this),2000);
		}else{
			timeoutHandler.postDelayed(new SplashLoginTask(this,userid, password, phone), 2000);
		}
		// The animation starts at once, while the chosen task waits out its two seconds.
		UpdateState.getInstance().finished = true;
		animationRunnable.run();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		timeoutHandler.removeCallbacks(dotRunnable);
		timeoutHandler.removeCallbacks(animationRunnable);
	}

	/* 禁止"菜单"按钮 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_MENU)
			return false;
		return super.onKeyUp(keyCode, event);
	}

}
