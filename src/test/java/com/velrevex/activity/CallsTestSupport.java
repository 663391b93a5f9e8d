package com.velrevex.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.lanvevio.contactplace.CallLogManager;
import com.lanvevio.contactplace.ContactManager;
import com.lanvevio.contactplace.PlaceDatabase;
import com.lanvevio.service.PhoneReceiver;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.BackendServer;

/**
 * Calls-area test help: the device's contacts and call log as the host holds them (a content provider for
 * "com.android.contacts" and "call_log"), the backend stand-in, and waiting for the app's background work.
 * The calls tests extend it: each test gets the backend, the device and a clean state after it.
 */
abstract class CallsTestSupport {
	static BackendServer server;

	/** The device's contact phones and calls, in SQLite tables named like the last path segment. */
	public static final class DeviceProvider extends ContentProvider {
		SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, display_name TEXT, data1 TEXT, data2 INTEGER,"
					+ " sort_key TEXT, contact_id INTEGER, photo_id TEXT)");
			db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, type INTEGER, date INTEGER,"
					+ " duration INTEGER, new INTEGER)");
			return true;
		}

		private static String table(Uri uri) {
			return "calls".equals(uri.getLastPathSegment()) ? "calls" : "phones";
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// LOCALIZED is the device's collation; the plain one sorts these test names the same way
			return db.query(table(uri), projection, selection, args, null, null,
					order == null ? null : order.replace("COLLATE LOCALIZED", ""));
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			long id = db.insert(table(uri), null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			return ContentUris.withAppendedId(uri, id);
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			int n = db.delete(table(uri), selection, args);
			getContext().getContentResolver().notifyChange(uri, null);
			return n;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		void contact(int id, String name, String sortKey, String... numbers) {
			for (String number : numbers) {
				db.execSQL("INSERT INTO phones (display_name, data1, data2, sort_key, contact_id) VALUES (?,?,2,?,?)",
						new Object[] { name, number, sortKey, id });
			}
		}

		void call(String number, int type, long minutesAgo) {
			db.execSQL("INSERT INTO calls (number, type, date, duration, new) VALUES (?,?,?,0,0)",
					new Object[] { number, type, System.currentTimeMillis() - minutesAgo * 60000L });
		}

		int count(String sql) {
			Cursor c = db.rawQuery(sql, null);
			c.moveToFirst();
			int n = c.getInt(0);
			c.close();
			return n;
		}
	}

	static DeviceProvider device;

	/** Starts the backend stand-in once; its settings point the app at it (read when the app starts). */
	@BeforeClass
	public static void startBackend() throws Exception {
		if (server == null) {
			server = BackendServer.start();
		}
		// another test class may have pointed the settings at its own server meanwhile
		System.setProperty("umeng.redrict", "true");
		System.setProperty("umeng.server", server.url());
	}

	/**
	 * A device with contacts (张三, 王五 with two numbers, 李四 a landline, Tom in Hong Kong) and calls, the place
	 * database loaded by the app's start and a logged-in user with balance; then the app's background work loads
	 * the contacts as after login.
	 */
	@Before
	public final void device() throws Exception {
		setUpDevice();
	}

	@After
	public final void cleanUp() {
		tearDown();
	}

	/** Starts the activity as MainTabActivity's tab host starts it (by class name). */
	static <T extends Activity> T startTab(Class<T> tab) {
		Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), tab.getName());
		return Robolectric.buildActivity(tab, intent).setup().get();
	}

	static DeviceProvider setUpDevice() throws Exception {
		Field f = CallLogManager.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		ProviderInfo info = new ProviderInfo();
		info.authority = "com.android.contacts;call_log";
		device = Robolectric.buildContentProvider(DeviceProvider.class).create(info).get();
		device.contact(1, "张三", "ZHANG 张 SAN 三", "13800138000");
		device.contact(2, "李四", "LI 李 SI 四", "0755 1234 5678");
		device.contact(3, "王五", "WANG 王 WU 五", "13907550000", "+86 138 0013 8001");
		device.contact(4, "Tom", "Tom", "0085212345678");
		device.call("13800138000", 1, 30);
		device.call("+8613800138000", 2, 20);
		device.call("13800138000", 3, 10);
		device.call("075512345678", 3, 60);
		BackendServer.Account account = new BackendServer.Account("10001", "13912345678", "pw");
		account.balance = 10;
		server.accounts.put(account.id, account);
		UpdateState state = UpdateState.getInstance();
		state.account = "10001";
		state.password = "pw";
		state.phone = "13912345678";
		WytApplication app = (WytApplication) RuntimeEnvironment.getApplication();
		Device.waitFor(PlaceDatabase::isReady);
		// what the app's background work does after login (BackgroundWorkThread)
		ContactManager.getInstance().init(app, ResponseParser.getServiceChannels(app));
		return device;
	}

	/** Leaves no login or call state behind for the next test. */
	static void tearDown() {
		UpdateState.getInstance().clearState();
		PhoneReceiver.isCalling = false;
	}
}
