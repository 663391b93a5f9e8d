/*
 * Long-running service that polls a news endpoint, either every 30 minutes or every 2 minutes for
 * a limited burst. It passes each result to MessageHandler and saves the banner images in private
 * storage. Start intents trigger login work, change the polling mode, request an immediate query
 * or check whether today's check-in reminder is due. noticeMode and noticeCount are shared with
 * NoticeTask on the timer thread. queryNews is synchronized, so the timer, login and query threads
 * never poll concurrently. onCreate schedules mode 0 before any command is handled.
 */
package com.velrevex.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lanvevio.model2.HttpApi;
import com.velrevex.ui.ResponseParser;

public class WytService extends Service {
	// 0: 每30分钟查询一次,
	// 1: 每2分钟查询一次, 10次后回到模式0
	int noticeMode = 0;
	/**
	 * Ticks since the last setNoticeMode call. It is incremented by NoticeTask and reset here
	 * whenever the schedule is rebuilt.
	 */
	int noticeCount;

	/**
	 * A Handler built with no looper binds to the thread that constructs the service, so
	 * MessageHandler runs on the main thread while queries run on worker threads.
	 */
	Handler handler = new MessageHandler(this);

	private Timer timer;

	void setNoticeMode(int mode) {
		noticeMode = mode;
		noticeCount = 0;
		Log.w("wytService", "set notice mode = " + mode);
		try {
			if (timer != null) {
				// A cancelled Timer cannot be scheduled again, so each mode change cancels the old
				// one and creates a fresh Timer, keeping a single active schedule.
				timer.cancel();
			}
		} catch (Exception ignore) {
		}
		timer = new Timer();
		// Mode 0 gives 1,800,000 ms (30 minutes), and any other value gives 120,000 ms (2
		// minutes). The first query runs one interval after scheduling, not immediately.
		int interval = mode == 0 ? 1800000 : 120000;
		timer.schedule(new NoticeTask(this), interval, interval);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.w("wytService", "******* onCreate *******");
		setNoticeMode(0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer is non-null here because onCreate always calls setNoticeMode.
		timer.cancel();
		Log.w("wytService", "******* onDestroy *******");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		handleCommand(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleCommand(intent);
		// With START_STICKY the system may restart the service with a null intent, which
		// handleCommand ignores.
		return START_STICKY;
	}

	private void handleCommand(Intent intent) {
		if (intent == null) {
			Log.w("WytService", "******* handleCommand intent 's null *******");
			return;
		}
		String action = intent.getAction();
		Log.w("WytService", String.format("******* handleCommand %s*******", action));
		if ("cn.wyt.login".equals(action)) {
			// 登录后查询新消息并检查更新
			String first = intent.getStringExtra("first");
			boolean isFirstLogin = "1".equals(first);
			new LoginThread(this, isFirstLogin).start();
		} else if ("cn.wyt.notice.mode".equals(action)) {
			// 设置通知间隔时间
			int mode = intent.getIntExtra("mode", noticeMode);
			setNoticeMode(mode);
		} else if ("cn.wyt.notice.query".equals(action)) {
			// 立即查询新消息
			new NoticeQueryThread(this).start();
		} else if ("cn.wyt.checkin.alarm".equals(action)) {
			SharedPreferences prefs = getSharedPreferences("cn.wyt.preferences.default", 0);
			final String account = prefs.getString("username", null);
			final String password = prefs.getString("password", null);
			// 签到提醒: 今天还没有签到才提示 (签到日期在用户自己的存储区)
			if (account != null && password != null) {
				// A user with no stored check-in date compares against "", which never equals
				// today, so that user is always reminded.
				String today = ResponseParser.formatDate(new Date(), "yyyyMMdd");
				if (!today.equals(getUserPrefs(account).getString("cn.wyt.checkin.prev.date", ""))) {
					handler.sendEmptyMessage(222);
				}
			}
		}
	}

	/**
	 * Saves the raw downloaded bytes only if they decode as a bitmap. It returns true only after
	 * the file is written, and false on a null download, undecodable data or any exception.
	 */
	private boolean downloadPicture(String url, String fileName) {
		boolean result = false;
		FileOutputStream os = null;
		try {
			byte[] bytes = HttpApi.fetchBytes(url);
			if (bytes != null) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				if (bitmap == null) {
					Log.w("WytService", "can't downPic:" + url);
				} else {
					os = this.openFileOutput(fileName, Context.MODE_PRIVATE);
					os.write(bytes);
					os.close();
					result = true;
				}
			}
		} catch (Exception e) {
			Log.e("WytService", "downPic exception:" + e.getMessage());
			try {
				if (os != null) {
					os.close();
				}
			} catch (Exception ignore) {
			}
		}
		return result;
	}

	final synchronized void queryNews() {
		SharedPreferences prefs = getSharedPreferences("cn.wyt.preferences.default", 0);
		String username = prefs.getString("username", null);
		String password = prefs.getString("password", null);

		if (username == null || password == null) {
			return;
		}

		SharedPreferences userPrefs = getUserPrefs(username);
		// No stored id sends 0, so the first query for a user starts from the beginning.
		int lastMsgId = userPrefs.getInt("msgid", 0);

		ContentValues values = new ContentValues();
		values.put("msgid", lastMsgId);
		JSONObject json = HttpApi.requestActionWithValues("mobile/Query_News", username, password, values);
		if (json != null) {
			try {
				int result = json.getInt("result");
				if (result == 0) {
					JSONArray newsArray = json.getJSONArray("news");
					Message msg = new Message();
					msg.what = 111;
					msg.obj = newsArray;
					// The batch is posted before the images download, so the main thread may
					// process items while their banners are still being fetched.
					handler.sendMessage(msg);
					if (newsArray != null && newsArray.length() > 0) {
						int n = newsArray.length();
						for (int i = 0; i < n; i++) {
							JSONObject newsInfo = newsArray.getJSONObject(i);
							String picUrl = newsInfo.getString("bannerUrl");
							int newsId = newsInfo.getInt("newsId");
							// For example, newsId 42 is saved as "news_42". MODE_PRIVATE replaces
							// any earlier file with that name.
							String filename = "news_" + newsId;
							downloadPicture(picUrl, filename);
						}
					}
				}
			} catch (Exception e) {
				Log.e("WytService", "queryNews exception:" + e.getMessage());
			}
		}
	}

	/**
	 * 每个用户自己的存储区
	 */
	public final SharedPreferences getUserPrefs(String name) {
		// Each account gets its own preferences file, named by appending the username to the
		// shared prefix.
		return getSharedPreferences("cn.wyt.preferences." + name, 0);
	}

	public final boolean isOtherAppOnTop() {
		ActivityManager am = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		// Looks only at the most recent task. An empty list or a top activity from this app's own
		// package yields false.
		List<RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			String packName = tasks.get(0).topActivity.getPackageName();

			if (!packName.equals(getApplication().getPackageName())) {
				return true;
			}
		}
		return false;
	}
}
