package com.velrevex.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.MessageItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.CoreRoutes;

/**
 * Job 2 of issue 6: news from the backend reach the app by their show type. Every item goes to the message centre
 * (cn.tallk.notice.center, with the item); a "pop" item also asks the main screen to pop it (cn.tallk.notice.pop).
 * The store never saves an item (blank column name in MessageItem.toContentValues), so no notification and no
 * popup follow from the store: see the report.
 */
@RunWith(RobolectricTestRunner.class)
public class PushedNewsJobsTest {
	private BackendServer server;
	/** BackendServer.start() points the app at this test's server: other tests get their own settings back. */
	private final String[] saved = { System.getProperty("umeng.redrict"), System.getProperty("umeng.server") };

	@Before
	public void setUp() throws Exception {
		server = BackendServer.start();
		HttpApi.baseUrl = server.url();
		server.accounts.put("1003", new BackendServer.Account("1003", "13800000003", "pw1003"));
	}

	@After
	public void tearDown() {
		server.stop();
		String[] keys = { "umeng.redrict", "umeng.server" };
		for (int i = 0; i < 2; i++) {
			if (saved[i] == null) {
				System.clearProperty(keys[i]);
			} else {
				System.setProperty(keys[i], saved[i]);
			}
		}
	}

	@Test
	public void newsAreHandedOnByShowType() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("cn.wyt.preferences.default", 0).edit().putString("username", "1003")
				.putString("password", "pw1003").commit();
		CoreRoutes.of(server).news.clear();
		CoreRoutes.of(server).addNews("话费大放送", "今天充值送50%", "pop");
		CoreRoutes.of(server).addNews("新功能", "通话更清晰", "push");
		shadowOf(app).clearBroadcastIntents();

		Robolectric.buildService(WytService.class, new Intent("cn.wyt.notice.query")).create().startCommand(0, 1);
		List<String> titles = new ArrayList<String>();
		int pops = 0;
		for (int i = 0; i < 250 && titles.size() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			titles.clear();
			pops = 0;
			for (Intent intent : shadowOf(app).getBroadcastIntents()) {
				if ("cn.tallk.notice.center".equals(intent.getAction())) {
					titles.add(((MessageItem) intent.getSerializableExtra("news")).getTitle());
				} else if ("cn.tallk.notice.pop".equals(intent.getAction())) {
					pops++;
				}
			}
		}
		assertEquals("[话费大放送, 新功能]", titles.toString());
		assertEquals(1, pops);
		assertEquals(2, app.getSharedPreferences("cn.wyt.preferences.1003", 0).getInt("msgid", 0));
	}
}
