package com.velrevex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The rules the account jobs rest on: password checks, SMS parsing, upgrade decision, and their error paths. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AccountRulesTest extends AccountTestSupport {

	@Test
	public void findPassword_unknownPhoneBadSmsAndTimeout() throws Exception {
		FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		type(activity, R.id.user_register_phone, "1380013800");
		click(activity, R.id.user_register);
		assertEquals(activity.getString(R.string.findpwdhint), ShadowToast.getTextOfLatestToast());

		type(activity, R.id.user_register_phone, "13700137000");
		click(activity, R.id.user_register);
		Device.waitFor(() -> "该号码尚未注册".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.smsOutbox.isEmpty());

		type(activity, R.id.user_register_phone, account.phone);
		click(activity, R.id.user_register);
		Device.waitFor(() -> server.smsOutbox.size() == 1);
		deliverSms(activity, new String[] { account.phone, "您的话通帐户：100001，请妥善保管。" });
		assertFalse(dialogText().contains("密码取回成功"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertTrue(dialogText(), dialogText().contains("提交成功"));
		clickDialog(0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void changePassword_wrongOldPasswordKeepsBoth() throws Exception {
		logIn(account);
		PasswordSetActivity activity = Robolectric.buildActivity(PasswordSetActivity.class).setup().get();
		type(activity, R.id.et_password, "abc999");
		type(activity, R.id.et_passwordnew, "xyz789");
		type(activity, R.id.et_passwordsure, "xyz789");
		click(activity, R.id.btn_passwordset);
		Device.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("abc123", account.password);
		assertEquals("abc123", UpdateState.getInstance().password);
	}

	@Test
	public void rebind_localChecks() {
		logIn(account);
		Setting_setlistenerPhoneActivity gate = Robolectric.buildActivity(Setting_setlistenerPhoneActivity.class).setup().get();
		type(gate, R.id.et_password, "abc 12");
		click(gate, R.id.btn_passwordset);
		assertEquals(gate.getString(R.string.ispassword), ShadowToast.getTextOfLatestToast());

		Setting_setlistenerPhone_rebindActivity rebind =
				Robolectric.buildActivity(Setting_setlistenerPhone_rebindActivity.class).setup().get();
		type(rebind, R.id.et_newbindphone, "12900139000");
		click(rebind, R.id.btn_getpasscode);
		assertEquals(rebind.getString(R.string.findpwdhint), ShadowToast.getTextOfLatestToast());
		click(rebind, R.id.rebindphone);
		assertEquals(rebind.getString(R.string.rebind7), ShadowToast.getTextOfLatestToast());
		type(rebind, R.id.et_passcode, "12a4");
		click(rebind, R.id.rebindphone);
		assertEquals(rebind.getString(R.string.passcodewrong), ShadowToast.getTextOfLatestToast());
		assertTrue(server.requests.isEmpty());
	}

	@Test
	public void upgradeDecision() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		int local = ResponseParser.getVersionCode(activity);
		ResponseParser.showUpdateDialog(local, "http://127.0.0.1/app.apk", "", activity, false);
		assertEquals(activity.getString(R.string.noUprage), dialogText());
		ResponseParser.showUpdateDialog(local + 1, "http://127.0.0.1/app.apk", "", activity, true);
		assertEquals(activity.getString(R.string.default_uprageinfo), dialogText());
		assertEquals(android.view.View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).getVisibility());
	}
}
