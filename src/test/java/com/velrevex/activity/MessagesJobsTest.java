package com.velrevex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvevio.model2.HttpApi;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.velrevex.account.MessageItem;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.receiver.AlarmReceiver;
import com.velrevex.service.WytService;
import com.velrevex.store.MessageStore;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Messages, notices, daily sign-in and sharing (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {
	private Device device;
	private BackendServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		device = new Device(null);
		server = device.server;
		HttpApi.baseUrl = server.url();
		server.accounts.put("1001", new BackendServer.Account("1001", "13800000001", "pw1001"));
		UpdateState.getInstance().account = "1001";
		UpdateState.getInstance().password = "pw1001";
		app = device.app;
		app.getSharedPreferences("cn.wyt.preferences.default", 0).edit().putString("username", "1001")
				.putString("password", "pw1001").commit();
	}

	@After
	public void tearDown() throws Exception {
		device.stop();
	}

	private static void seed(SQLiteDatabase db, String category, String title, String type, String state) {
		ContentValues values = new ContentValues();
		values.put("category", category);
		values.put("title", title);
		values.put("content", title + "的内容");
		values.put("time", 0);
		values.put("account", "1001");
		values.put("state", state);
		values.put("type", type);
		values.put("data3", "说明");
		db.insert("message3", null, values);
	}

	private static View row(NewsActivity news, String category) {
		LinearLayout rows = (LinearLayout) news.findViewById(R.id.ll_news_content);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			if (category.equals(((TextView) row.findViewById(R.id.tvTitle)).getText().toString())) {
				return row;
			}
		}
		throw new AssertionError(category);
	}

	private static View button(android.app.Dialog dialog, int id) {
		return dialog.findViewById(id);
	}

	/**
	 * Job 1: the news categories with their unread counts (only unread "center" messages count), a category's
	 * messages (opening it reads them), a message's detail, deleting a message. MessageItem.toContentValues
	 * writes a blank column name, so the store never saves a message: the table is filled here as it would be.
	 */
	@Test
	public void newsCategoriesMessagesDetailAndDelete() throws Exception {
		SQLiteDatabase db = emptyStore();
		seed(db, "活动", "充值送话费", "center", "0");
		seed(db, "活动", "周末免费打", "center", "0");
		seed(db, "活动", "弹出的活动", "pop", "0");
		seed(db, "公告", "系统维护", "center", "1");

		NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
		assertEquals(2, ((LinearLayout) news.findViewById(R.id.ll_news_content)).getChildCount());
		View activityRow = row(news, "活动");
		assertEquals("2", ((TextView) activityRow.findViewById(R.id.tv_message_count)).getText().toString());
		assertEquals(View.GONE, row(news, "公告").findViewById(R.id.tv_message_count).getVisibility());

		activityRow.performClick();
		Intent intent = shadowOf(news).getNextStartedActivity();
		assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
		ListView list = (ListView) messages.findViewById(R.id.lv_list);
		assertEquals(3, list.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, row(news, "活动").findViewById(R.id.tv_message_count).getVisibility());

		list.performItemClick(null, 0, 0);
		Intent detailIntent = shadowOf(messages).getNextStartedActivity();
		MessageItem item = (MessageItem) detailIntent.getSerializableExtra("data");
		FreeDetailActivity detail = Robolectric.buildActivity(FreeDetailActivity.class, detailIntent).setup().get();
		assertEquals(item.getTitle(), ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals(item.getContent(), ((TextView) detail.findViewById(R.id.tvContent)).getText().toString());

		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		button(ShadowDialog.getLatestDialog(), R.id.btn_ok).performClick();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(2, MessageStore.getInstance().countByCategory("1001", "活动"));
	}

	/** The message store's table, emptied. */
	private SQLiteDatabase emptyStore() throws Exception {
		MessageStore.getInstance().init(app);
		Field field = MessageStore.class.getDeclaredField("database");
		field.setAccessible(true);
		SQLiteDatabase db = (SQLiteDatabase) field.get(MessageStore.getInstance());
		db.delete("message3", null, null);
		return db;
	}

	/** A stored message read back keeps its download address. */
	@Test
	public void storedMessageKeepsItsDownloadAddress() throws Exception {
		SQLiteDatabase db = emptyStore();
		seed(db, "活动", "新版本", "center", "0");
		ContentValues update = new ContentValues();
		update.put("action", "UpdateActivity");
		update.put("data", "http://127.0.0.1/app.apk");
		db.update("message3", update, "title = ?", new String[] { "新版本" });

		MessageItem item = (MessageItem) MessageStore.getInstance().queryByCategoryLimit("1001", "活动", 10).get(0);
		assertEquals("http://127.0.0.1/app.apk", item.getData());
	}

	/** Job 3: the notice screen shows its title, content and the action button, which opens the named screen. */
	@Test
	public void noticeShowsTitleContentAndAction() {
		Intent intent = new Intent(app, NoticeActivity.class).putExtra("title", "通知").putExtra("content", "今天有活动")
				.putExtra("action", "SigninActivity|去签到");
		NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
		assertEquals("通知", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("今天有活动", ((TextView) notice.findViewById(R.id.tvContent)).getText().toString());
		TextView action = (TextView) notice.findViewById(R.id.btn_recharge);
		assertEquals("去签到", action.getText().toString());
		action.performClick();
		assertEquals(SigninActivity.class.getName(),
				shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Job 4: check in once (the screen then says so, also when opened again the same day, and the server
	 * counts one check-in); set the reminder time; the reminder reaches the service, which pops it on the
	 * main screen only while the day has no check-in.
	 */
	@Test
	public void checkInOnceSetReminderAndReminderFires() throws Exception {
		Field showing = MessageStore.class.getDeclaredField("showing"); // a popup left by an earlier test
		showing.setAccessible(true);
		showing.set(MessageStore.getInstance(), false);
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
		signin.findViewById(R.id.check4).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(8, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("8:05", app.getSharedPreferences("cn.wyt.preferences.default", 0)
				.getString("cn.wyt.checkin.alarm.time", null));
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();

		// the reminder fires before today's check-in: a popup on the main screen leads to the sign-in screen
		shadowOf(app).clearStartedServices();
		new AlarmReceiver().onReceive(app, alarm);
		Intent command = shadowOf(app).getNextStartedService();
		assertEquals(WytService.class.getName(), command.getComponent().getClassName());
		assertEquals("cn.wyt.checkin.alarm", command.getAction());
		Robolectric.buildService(WytService.class, command).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		android.app.Dialog popup = ShadowDialog.getLatestDialog();
		assertEquals("签到提示", ((TextView) popup.findViewById(R.id.dialog_title)).getText().toString());
		button(popup, R.id.btn_ok).performClick();
		assertEquals(SigninActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		signin.findViewById(R.id.btn_checkin).performClick();
		TextView status = (TextView) signin.findViewById(R.id.tvCheckin);
		Device.waitFor(() -> "今天已签到".equals(status.getText().toString()));
		assertEquals(View.GONE, signin.findViewById(R.id.btn_checkin).getVisibility());
		assertEquals(View.VISIBLE, signin.findViewById(R.id.earn_more).getVisibility());
		// the sign-in screen's own share panel: pick Sina, share, the first share of the day earns the bonus
		((LinearLayout) signin.findViewById(R.id.ll_sns)).getChildAt(0).performClick();
		signin.findViewById(R.id.btn_multi_share).performClick();
		Device.waitFor(() -> "分享成功, 您获得了10分钟的赠送话费!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.requests.get(server.requests.size() - 1).endsWith("shareTo=SINA"));
		SigninActivity again = Robolectric.buildActivity(SigninActivity.class).setup().get();
		assertEquals("今天已签到", ((TextView) again.findViewById(R.id.tvCheckin)).getText().toString());
		assertEquals(View.GONE, again.findViewById(R.id.btn_checkin).getVisibility());

		// after today's check-in the reminder stays quiet
		android.app.Dialog latest = ShadowDialog.getLatestDialog();
		Robolectric.buildService(WytService.class, command).create().startCommand(0, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() == latest);
	}

	/** The reminder while another app is on top is a notification that opens the sign-in screen. */
	@Test
	public void reminderOverAnotherAppIsANotification() throws Exception {
		ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
		other.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(other));
		Robolectric.buildService(WytService.class, new Intent("cn.wyt.checkin.alarm")).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		Notification note = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(11131);
		assertEquals("签到提示", note.tickerText.toString());
		assertEquals(SigninActivity.class.getName(),
				shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	/**
	 * Job 5: the share text comes from the server; a platform's button shares through the SDK stand-in, and the
	 * report earns the bonus for the first share of the day only; a later share that day is not reported again.
	 */
	@Test
	public void shareTextPlatformsAndFirstShareBonus() throws Exception {
		app.getSharedPreferences("cn.wyt.preferences.default", 0).edit().putString("share", "mobile/getShareContent")
				.commit();
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
		TextView message = (TextView) share.findViewById(R.id.et_message);
		Device.waitFor(() -> share.getDefaultPreferences().getString("com.velrevex.share.content", null) != null);
		assertEquals(share.getDefaultPreferences().getString("com.velrevex.share.content", null),
				message.getText().toString());
		assertTrue(message.getText().toString().endsWith("/a1001"));
		assertEquals(String.valueOf(140 - message.length()),
				((TextView) share.findViewById(R.id.tv_count)).getText().toString());

		share.findViewById(R.id.iv_sina).performClick();
		Device.waitFor(() -> "分享成功, 您获得了10分钟的赠送话费!".equals(ShadowToast.getTextOfLatestToast()));
		int reports = server.requests.size();
		share.findViewById(R.id.iv_qq).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast()); // already shared today: not reported
		assertEquals(reports, server.requests.size());
	}

	/** Job 5: the text the user edited is what a platform's button shares. */
	@Test
	public void shareSendsTheEditedText() {
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
		((TextView) share.findViewById(R.id.et_message)).setText("我的话通分享");
		share.findViewById(R.id.iv_sina).performClick();
		assertEquals("我的话通分享", UMServiceFactory.getUMSocialService("分享有礼", RequestType.SOCIAL).getShareContent());
	}
}
