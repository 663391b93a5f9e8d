package com.velrevex.activity;

import static com.velrevex.activity.Device.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.velrevex.account.UpdateState;
import com.velrevex.free.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Account-area test help: each test gets the device with the backend stand-in and account 100001; screen helpers. */
abstract class AccountTestSupport {

	BackendServer server;
	BackendServer.Account account;

	Device device;

	@Before
	public void setUp() throws Exception {
		device = new Device(null);
		server = device.server;
		account = new BackendServer.Account("100001", "13800138000", "abc123");
		server.accounts.put(account.id, account);
	}

	@After
	public void tearDown() throws Exception {
		device.stop();
	}

	static void logIn(BackendServer.Account a) {
		UpdateState state = UpdateState.getInstance();
		state.loggedIn = true;
		state.account = a.id;
		state.password = a.password;
		state.phone = a.phone;
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks button 0 (cancel), 1 (ok) or 2 (other) of the latest ActionDialog. */
	static void clickDialog(int index) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		int[] ids = { R.id.btn_cancel, R.id.btn_ok, R.id.btn_other };
		dialog.findViewById(ids[index]).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView msg = dialog == null ? null : (TextView) dialog.findViewById(R.id.dialog_msg);
		return msg == null ? "" : msg.getText().toString();
	}

	static Class<?> nextStarted(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null || next.getComponent() == null ? null : classOf(next);
	}

	static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The host's part: hands an SMS to the device as its SMS_RECEIVED broadcast, once the app listens (as a phone's SMS comes later). */
	static void deliverSms(Context context, String[] sms) throws InterruptedException {
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(intent));
		intent.putExtra("pdus", new Object[] { Device.pdu("10690000", sms[1]) });
		intent.putExtra("format", "3gpp");
		context.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
