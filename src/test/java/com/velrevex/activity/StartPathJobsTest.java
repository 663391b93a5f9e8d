package com.velrevex.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.view.ActionDialog;

import backend.BackendServer.Account;

/** Issue 2's jobs from the app's start: splash, guides, register, login, main tabs, background service. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartPathJobsTest {
	private Device device;

	@After
	public void stop() throws Exception {
		device.stop();
	}

	private SharedPreferences prefs() {
		return device.app.getSharedPreferences("cn.wyt.preferences.default", 0);
	}

	private Account account() {
		Account a = new Account("123456", "13800138000", "abc123");
		device.server.accounts.put(a.id, a);
		return a;
	}

	private Activity login(String name, String pwd) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.user_login_name)).setText(name);
		((EditText) login.findViewById(R.id.user_login_pwd)).setText(pwd);
		login.findViewById(R.id.user_login).performClick();
		return login;
	}

	private boolean asked(String request) {
		return device.server.requests.stream().anyMatch(r -> r.startsWith(request));
	}

	@Test
	public void firstStartShowsGuidesThenRegisterAndALaterStartLogsInWithTheSavedAccount() throws Exception {
		device = new Device(null);
		Activity guides = device.next(device.launch());
		assertTrue(guides instanceof GuidesActivity);
		guides.findViewById(R.id.btn_user_guides_end).performClick();
		assertTrue(device.next(guides) instanceof RegisterActivity);

		Account a = account();
		prefs().edit().putString("username", a.id).putString("password", a.password).putString("phone", a.phone).commit();
		BaseActivity.finishOtherActivities();
		assertTrue(device.next(device.launch()) instanceof MainTabActivity);
	}

	/** A drag on the guides that a parent cancels (no release) still settles on the nearest page. */
	@Test
	public void guidesSettleOnAPageWhenADragIsCancelled() throws Exception {
		device = new Device(null);
		GuidesActivity guides = Robolectric.buildActivity(GuidesActivity.class).setup().get();
		View pages = guides.findViewById(R.id.scrollLayout);
		int w = pages.getWidth();
		pages.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w - 10, 100, 0));
		pages.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, w / 4, 100, 0));
		pages.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_CANCEL, w / 4, 100, 0));
		assertTrue(((LinearLayout) guides.findViewById(R.id.layPoint)).getChildAt(1).isSelected());
	}

	@Test
	public void registerByPhoneReadsTheSmsAndLogsIn() throws Exception {
		device = new Device("13800138000");
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.findViewById(R.id.user_register).performClick();
		assertTrue(device.next(register) instanceof MainTabActivity);
		Account a = device.server.account("13800138000");
		assertEquals(a.id, prefs().getString("username", null));
		assertEquals(a.password, prefs().getString("password", null));
	}

	@Test
	public void registerRejectsAMalformedPhoneAndTellsWhenNoSmsCame() throws Exception {
		device = new Device(null);
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) register.findViewById(R.id.user_register_phone)).setText("1380013");
		register.findViewById(R.id.user_register).performClick();
		assertEquals(register.getString(R.string.findpwdhint), ShadowToast.getTextOfLatestToast());
		assertFalse(String.join(" ", device.server.requests).contains("mobile/reg"));

		((EditText) register.findViewById(R.id.user_register_phone)).setText("13900139000");
		register.findViewById(R.id.user_register).performClick();
		Device.waitFor(() -> !device.server.smsOutbox.isEmpty());
		device.server.smsOutbox.clear(); // the SMS never arrives
		device.pass(31000);
		ActionDialog dialog = (ActionDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).isCancelable() && dialog.isShowing());
		assertNotNull(device.server.account("13900139000"));
		assertNull(shadowOf(register).getNextStartedActivity());
	}

	/** The phone's SMS store (content://sms), newest first. */
	public static class SmsInbox extends ContentProvider {
		static final List<String> bodies = new ArrayList<String>();

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "body" });
			for (int i = bodies.size() - 1; i >= 0; i--) {
				cursor.addRow(new Object[] { bodies.get(i) });
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private void receive(String body) {
		SmsInbox.bodies.add(body);
		device.app.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
		shadowOf(Looper.getMainLooper()).idle(); // the app reads the inbox on its main thread
	}

	@Test
	public void theRegistrationSmsIsAlsoReadFromTheInboxAndOtherSmsAreLeftAlone() throws Exception {
		device = new Device("13800138000");
		Robolectric.setupContentProvider(SmsInbox.class, "sms");
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.findViewById(R.id.user_register).performClick();
		// the app listens once the server has answered; the SMS is in the inbox by then
		Device.waitFor(() -> shadowOf(device.app).hasReceiverForIntent(new Intent("android.provider.Telephony.SMS_RECEIVED")));
		String sms = device.server.smsOutbox.remove(0)[1];
		receive("您的验证码是 1234，登录密码：abc，");
		receive(sms);
		assertTrue(device.next(register) instanceof MainTabActivity);
		// only the registration SMS led to a login
		assertEquals(1, device.server.requests.stream().filter(r -> r.startsWith("mobile/login")).count());
	}

	@Test
	public void loginWithTheAccountSavesItAndOpensTheMainTabs() throws Exception {
		device = new Device(null);
		Account a = account();
		assertTrue(device.next(login(a.phone, a.password)) instanceof MainTabActivity);
		assertEquals(a.id, prefs().getString("username", null));
		assertEquals(a.phone, prefs().getString("phone", null));
		assertEquals(a.password, prefs().getString("password", null));
	}

	@Test
	public void loginOfAnUnknownAccountRegistersAndAnEmptyFieldIsRefused() throws Exception {
		device = new Device(null);
		assertTrue(device.next(login("13900139000", "abc123")) instanceof RegisterActivity);
		login("13900139000", "");
		assertEquals(device.app.getString(R.string.loginpro2), ShadowToast.getTextOfLatestToast());
		login("12345", "abc123");
		assertEquals(device.app.getString(R.string.isaccount), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tabButtonsTheSlideBroadcastAndTheTabExtraSwitchTabs() throws Exception {
		device = new Device(null);
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
				new Intent().putExtra("tab", "ContactsActivity")).setup().get();
		TabHost tabs = main.getTabHost();
		assertEquals("ContactsActivity", tabs.getCurrentTabTag());
		main.findViewById(R.id.button3).performClick();
		assertEquals("RechargeActivity", tabs.getCurrentTabTag());
		assertTrue(main.findViewById(R.id.button3).isSelected());
		device.app.sendBroadcast(new Intent("cn.wyt.slide.tab").putExtra("tab", "EarnActivity"));
		device.pass(100);
		assertEquals("EarnActivity", tabs.getCurrentTabTag());
		assertTrue(main.findViewById(R.id.button4).isSelected() && !main.findViewById(R.id.button3).isSelected());
	}

	@Test
	public void registerShowsTheServersAdsAfterAFirstAttemptAndATapOpensTheAdsPage() throws Exception {
		device = new Device(null);
		prefs().edit().putBoolean("com.ixrozo.first.regist", false).commit();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		device.passUntil(() -> register.adImages != null);
		assertEquals(2, register.flipper.getChildCount());
		register.adImages[0].performClick(); // "RechargeActivity": a main tab, only once logged in
		assertNull(shadowOf(register).getNextStartedActivity());
	}

	@Test
	public void afterLoginTheBalanceIsAnnouncedAndTheServiceQueriesNewsAndUpgrades() throws Exception {
		device = new Device(null);
		Account a = account();
		a.balance = 12.5;
		device.next(login(a.phone, a.password));
		device.passUntil(() -> shadowOf(device.app).getBroadcastIntents().stream().anyMatch(i -> "cn.wyt.balance.update".equals(i.getAction()))
				&& asked("mobile/Query_News?account=" + a.id) && asked("mobile/upgrade?account=" + a.id));
		assertEquals(12.5, Double.parseDouble(UpdateState.getInstance().balance), 0.001);
	}
}
