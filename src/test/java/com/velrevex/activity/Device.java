package com.velrevex.activity;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.velrevex.account.UpdateState;

import backend.BackendServer;

/**
 * The host's part, shared by StartApp and the tests: the phone (SIM, number, installed permissions), the backend
 * stand-in, the clock, SMS delivery and the system starting what the app asks for. It does no job of the app's.
 */
public final class Device {
	public final BackendServer server;
	public final Application app;

	/** Starts the backend, then boots the app (@LazyApplication(ON) lets it boot here) on a phone with a SIM whose number is line1Number (or none). */
	public Device(String line1Number) throws Exception {
		settings.putAll(System.getProperties());
		UpdateState.getInstance().clearState(); // a new app process
		server = BackendServer.start();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS,
				Manifest.permission.READ_SMS);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSubscriberId("460001234567890");
		shadowOf(tm).setLine1Number(line1Number);
	}

	private final java.util.Properties settings = new java.util.Properties();

	/** Stops the backend and gives back the settings it replaced (other tests may have a backend of their own). */
	public void stop() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) { // the app's work after a login ends with its process
			if (t instanceof BackgroundWorkThread || t instanceof BalanceQueryThread) {
				t.join(5000);
			}
		}
		server.stop();
		System.setProperties(settings);
	}

	/** Lets time pass: the app's own timers (main looper) and its network threads (real time). */
	void pass(long millis) {
		for (long t = 0; t < millis; t += 50) {
			sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			deliverSms();
			startServices();
		}
	}

	/** Runs the main looper while real time passes for the app's threads, until the condition holds; fails after 20 s. */
	public static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Lets time pass as pass() does until the condition holds; fails after 60 s of app time. */
	void passUntil(BooleanSupplier condition) {
		for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
			pass(50);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Waits (up to 40 s of app time) until the activity starts another one, and starts that one as the system would. */
	Activity next(Activity from) {
		for (int i = 0; i < 800; i++) {
			Intent intent = shadowOf(from).getNextStartedActivity();
			if (intent == null) {
				intent = shadowOf(app).getNextStartedActivity();
			}
			if (intent != null) {
				return start(intent);
			}
			pass(50);
		}
		return null;
	}

	Activity launch() {
		return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, SplashActivity.class.getName()));
	}

	Activity start(Intent intent) {
		try {
			Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity a = Robolectric.buildActivity(c, intent).setup().get();
			pass(100);
			return a;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private int smsDelay;

	/** Hands each SMS the server sent to the app, a second after it was sent, as the phone's SMS_RECEIVED broadcast. */
	void deliverSms() {
		if (server.smsOutbox.isEmpty() || (smsDelay += 50) < 1000) {
			return;
		}
		smsDelay = 0;
		while (!server.smsOutbox.isEmpty()) {
			String[] sms = server.smsOutbox.remove(0);
			Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
			intent.putExtra("pdus", new Object[] { pdu("10690000", sms[1]) });
			intent.putExtra("format", "3gpp");
			app.sendBroadcast(intent);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Starts the services the app asked for, as the system would. */
	void startServices() {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			try {
				Class<? extends android.app.Service> c = Class.forName(intent.getComponent().getClassName())
						.asSubclass(android.app.Service.class);
				Robolectric.buildService(c, intent).create().startCommand(0, 1);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** A GSM SMS-DELIVER PDU (UCS-2 text) from the given sender. */
	static byte[] pdu(String from, String text) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0); // no SMSC
		out.write(0x04); // SMS-DELIVER
		out.write(from.length());
		out.write(0x81);
		String digits = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		out.write(0); // PID
		out.write(0x08); // UCS-2
		byte[] stamp = { 0x62, 0x21, 0x21, 0, 0, 0, 0 };
		out.write(stamp, 0, stamp.length);
		byte[] body = text.getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
		out.write(body.length);
		out.write(body, 0, body.length);
		return out.toByteArray();
	}
}
