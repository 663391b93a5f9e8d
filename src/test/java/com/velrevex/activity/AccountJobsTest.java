package com.velrevex.activity;

import static com.velrevex.activity.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvevio.contactplace.ApkDownloader;
import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;


/** The account area's jobs, each from its screen's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AccountJobsTest extends AccountTestSupport {

	@Test
	public void findPasswordBySms_thenSetANewOne() throws Exception {
		FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		type(activity, R.id.user_register_phone, account.phone);
		click(activity, R.id.user_register);
		waitFor(() -> server.smsOutbox.size() == 1);
		assertEquals(account.phone, server.smsOutbox.get(0)[0]);
		deliverSms(activity, server.smsOutbox.get(0));
		assertTrue(dialogText(), dialogText().contains("密码取回成功"));
		clickDialog(0);
		assertEquals(PasswordSetActivity.class, nextStarted(activity));
		assertEquals("100001", UpdateState.getInstance().account);
		assertEquals("abc123", UpdateState.getInstance().password);

		// Not logged in: after the change the app logs in with the new password.
		PasswordSetActivity set = Robolectric.buildActivity(PasswordSetActivity.class).setup().get();
		type(set, R.id.et_password, "abc123");
		type(set, R.id.et_passwordnew, "new456");
		type(set, R.id.et_passwordsure, "new456");
		click(set, R.id.btn_passwordset);
		waitFor(() -> dialogText().contains("密码修改成功"));
		clickDialog(0);
		assertEquals("new456", account.password);
		assertEquals(MainTabActivity.class, nextStarted(set));
		assertEquals(account.phone, set.getDefaultPreferences().getString("phone", null));
	}

	@Test
	public void changePassword_savedOnServerAndDevice() throws Exception {
		logIn(account);
		PasswordSetActivity activity = Robolectric.buildActivity(PasswordSetActivity.class).setup().get();
		type(activity, R.id.et_password, "abc123");
		type(activity, R.id.et_passwordnew, "xyz789");
		type(activity, R.id.et_passwordsure, "xyz789");
		click(activity, R.id.btn_passwordset);
		waitFor(() -> "xyz789".equals(account.password));
		waitFor(() -> dialogText().contains("密码修改成功"));
		assertEquals("xyz789", activity.getDefaultPreferences().getString("password", null));
		assertEquals("xyz789", UpdateState.getInstance().password);
		clickDialog(0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void changePassword_screenChecks() throws Exception {
		logIn(account);
		PasswordSetActivity activity = Robolectric.buildActivity(PasswordSetActivity.class).setup().get();
		type(activity, R.id.et_password, "abc12");
		click(activity, R.id.btn_passwordset);
		assertEquals(activity.getString(R.string.pwdshort), ShadowToast.getTextOfLatestToast());
		type(activity, R.id.et_password, "abc123");
		type(activity, R.id.et_passwordnew, "xyz789");
		type(activity, R.id.et_passwordsure, "xyz788");
		click(activity, R.id.btn_passwordset);
		assertEquals(activity.getString(R.string.pwdrepeterror), ShadowToast.getTextOfLatestToast());
		EditText confirm = (EditText) activity.findViewById(R.id.et_passwordsure);
		confirm.setText("xyz78");
		confirm.append("#");
		assertEquals("xyz78", confirm.getText().toString());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("#"));
		assertTrue(server.requests.isEmpty());
	}

	@Test
	public void changePassword_pastedSpecialCharsAreAllRemoved() {
		logIn(account);
		PasswordSetActivity activity = Robolectric.buildActivity(PasswordSetActivity.class).setup().get();
		EditText password = (EditText) activity.findViewById(R.id.et_password);
		password.setText("ab#c#");
		assertEquals("abc", password.getText().toString());
		assertEquals(3, password.getSelectionStart());
	}

	@Test
	public void settings_entriesLogoutExitAndKeySound() {
		logIn(account);
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		int[] entries = { R.id.setpassword, R.id.findbackpwd, R.id.setlisteningphone, R.id.setAbout };
		Class<?>[] screens = { PasswordSetActivity.class, FindPasswordActivity.class,
				Setting_setlistenerPhoneActivity.class, AboutActivity.class };
		for (int i = 0; i < entries.length; i++) {
			click(activity, entries[i]);
			assertEquals(screens[i], nextStarted(activity));
		}
		click(activity, R.id.slipSwitch);
		assertTrue(activity.getDefaultPreferences().getBoolean("openKeyVoice", false));

		activity.getDefaultPreferences().edit().putString("username", "100001").putString("password", "abc123").commit();
		click(activity, R.id.setlogout);
		clickDialog(1);
		assertEquals(LoginActivity.class, nextStarted(activity));
		assertNull(activity.getDefaultPreferences().getString("password", null));
		assertFalse(UpdateState.getInstance().loggedIn);
		assertTrue(activity.isFinishing());

		SettingActivity other = Robolectric.buildActivity(SettingActivity.class).setup().get();
		click(other, R.id.setexitwyt);
		clickDialog(1);
		assertTrue(other.isFinishing());
	}

	@Test
	public void rebindPhone_passwordGateCodeAndBind() throws Exception {
		logIn(account);
		Setting_setlistenerPhoneActivity gate = Robolectric.buildActivity(Setting_setlistenerPhoneActivity.class).setup().get();
		type(gate, R.id.et_password, "wrong1");
		click(gate, R.id.btn_passwordset);
		assertEquals(gate.getString(R.string.passwordwrong), ShadowToast.getTextOfLatestToast());
		type(gate, R.id.et_password, "abc123");
		click(gate, R.id.btn_passwordset);
		assertEquals(Setting_setlistenerPhone_rebindActivity.class, nextStarted(gate));

		Setting_setlistenerPhone_rebindActivity rebind =
				Robolectric.buildActivity(Setting_setlistenerPhone_rebindActivity.class).setup().get();
		type(rebind, R.id.et_newbindphone, "13900139000");
		click(rebind, R.id.btn_getpasscode);
		waitFor(() -> server.smsOutbox.size() == 1);
		assertEquals("13900139000", server.smsOutbox.get(0)[0]);
		String code = server.smsOutbox.get(0)[1].replaceAll("\\D", "");
		type(rebind, R.id.et_passcode, code);
		click(rebind, R.id.rebindphone);
		waitFor(() -> "13900139000".equals(account.phone));
		waitFor(rebind::isFinishing);
		assertEquals("13900139000", rebind.getDefaultPreferences().getString("phone", null));
		assertEquals("13900139000", UpdateState.getInstance().phone);
	}

	@Test
	public void updateCheck_downloadThenInstallPrompt() throws Exception {
		logIn(account);
		backend.CoreRoutes.of(server).upgradeCode = 2;
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		click(activity, R.id.setuprage);
		waitFor(() -> dialogText().length() > 0);
		clickDialog(1);
		ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
		assertEquals(1, downloads.getRequestCount());
		long id = ApkDownloader.getInstance().getDownloadId(activity);
		DownloadManager.Request request = downloads.getRequest(id);
		assertTrue(shadowOf(request).getUri().toString().startsWith(server.url()));

		// The host's part: the download completes; the app reads its local_uri as a path from the device's root.
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		File apk = new File(shadowOf(request).getDestination().toString().replace("file:///", ""));
		File top = new File(apk.getPath().split("/")[0]);
		assertFalse(top.exists());
		apk.getParentFile().mkdirs();
		apk.createNewFile();
		try {
			DialogAct dialog = Robolectric.buildActivity(DialogAct.class, new Intent("com.velrevex.downloaded")).setup().get();
			assertTrue(((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString().contains("已下载完成"));
			click(dialog, R.id.btnOk);
			Intent install = shadowOf(dialog).getNextStartedActivity();
			assertEquals("application/vnd.android.package-archive", install.getType());

			// The update page (from a pushed update message) finds the APK there and opens the install prompt.
			com.velrevex.account.MessageItem update = new com.velrevex.account.MessageItem();
			update.setContent("新版本");
			update.setData(server.url() + "mobile/apk");
			UpdateActivity page = Robolectric.buildActivity(UpdateActivity.class, new Intent().putExtra("md", update)).setup().get();
			click(page, R.id.bt_update);
			assertEquals(DialogAct.class, nextStarted(page));
		} finally {
			deleteTree(top);
		}
	}

	/** The app restarts while the update downloads; asking again finds that download and starts no second one. */
	@Test
	public void updateCheck_restartWhileDownloading() throws Exception {
		logIn(account);
		backend.CoreRoutes.of(server).upgradeCode = 2;
		ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.DOWNLOAD_SERVICE));
		for (int start = 0; start < 2; start++) {
			Field instance = ApkDownloader.class.getDeclaredField("instance"); // a new process has no downloader yet
			instance.setAccessible(true);
			instance.set(null, null);
			SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
			Dialog before = ShadowDialog.getLatestDialog();
			click(activity, R.id.setuprage);
			waitFor(() -> ShadowDialog.getLatestDialog() != before && dialogText().length() > 0);
			clickDialog(1);
			shadowOf(downloads.getRequest(ApkDownloader.getInstance().getDownloadId(activity)))
					.setStatus(DownloadManager.STATUS_RUNNING);
		}
		assertEquals(1, downloads.getRequestCount());
	}

	static void deleteTree(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteTree(child);
			}
		}
		file.delete();
	}

	@Test
	public void aboutServerHelpAndWebPages() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("V" + HttpApi.version, ((TextView) about.findViewById(R.id.txt_version)).getText().toString());
		click(about, R.id.tv_serverWap);
		Intent web = shadowOf(about).getNextStartedActivity();
		assertEquals(WebViewActivity.class, classOf(web));
		click(about, R.id.tv_sina);
		assertEquals(about.getString(R.string.help_sinac), shadowOf(about).getNextStartedActivity().getDataString());
		click(about, R.id.qqtv);
		ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(about.getString(R.string.service_qq), clip.getText().toString());

		ServerActivity serverCentre = Robolectric.buildActivity(ServerActivity.class).setup().get();
		click(serverCentre, R.id.server3);
		assertEquals(WebViewActivity.class, nextStarted(serverCentre));

		Intent help = new Intent().putExtra("resid", R.string.meal).putExtra("res", "<b>help</b>");
		HelpChildActivity helpPage = Robolectric.buildActivity(HelpChildActivity.class, help).setup().get();
		assertEquals("help", ((TextView) helpPage.findViewById(R.id.tvContent)).getText().toString());
		assertEquals(helpPage.getString(R.string.mealpro), ((TextView) helpPage.findViewById(R.id.tvpro)).getText().toString());
		click(helpPage, R.id.btn_recharge);
		Intent tab = shadowOf(helpPage).getNextStartedActivity();
		assertEquals(MainTabActivity.class, classOf(tab));
		assertEquals("RechargeActivity", tab.getStringExtra("tab"));

		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
		assertEquals("http://wap.callservice.example/index.php",
				shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void noNetwork_showsTheAppsDialog() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		click(activity, R.id.setuprage);
		assertEquals(activity.getString(R.string.noNet), dialogText());
		assertTrue(server.requests.isEmpty());
	}

	@Test
	public void rebindActivity_twoStepsWithCountdown() throws Exception {
		logIn(account);
		RebindActivity activity = Robolectric.buildActivity(RebindActivity.class).setup().get();
		View first = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_rebind_first).getView();
		View second = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_rebind_second).getView();
		assertTrue(first.isShown());
		assertFalse(second.isShown());
		first.findViewById(R.id.gcb_get_code).performClick();
		waitFor(() -> server.smsOutbox.size() == 1);
		assertEquals(account.phone, server.smsOutbox.get(0)[0]);
		waitFor(() -> !first.findViewById(R.id.gcb_get_code).isEnabled());
		((EditText) first.findViewById(R.id.cet_code)).setText(server.smsOutbox.get(0)[1].replaceAll("\\D", ""));
		first.findViewById(R.id.v_next).performClick();
		waitFor(second::isShown);

		((EditText) second.findViewById(R.id.cet_phone)).setText("13900139000");
		second.findViewById(R.id.gcb_get_code).performClick();
		waitFor(() -> server.smsOutbox.size() == 2);
		((EditText) second.findViewById(R.id.cet_code)).setText(server.smsOutbox.get(1)[1].replaceAll("\\D", ""));
		second.findViewById(R.id.v_bind).performClick();
		clickDialog(1);
		waitFor(() -> "13900139000".equals(account.phone));
		waitFor(activity::isFinishing);
		assertEquals("13900139000", activity.getDefaultPreferences().getString("phone", null));
	}
}
