package com.velrevex.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.MessageItem;
import com.velrevex.activity.Device;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
	private Device device;
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		device = new Device(null);
		server = device.server;
		HttpApi.baseUrl = server.url();
		server.accounts.put("1003", new BackendServer.Account("1003", "13800000003", "pw1003"));
	}

	@After
	public void tearDown() throws Exception {
		device.stop();
	}

	private static List<Intent> sent(Application app, String action) {
		return shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).collect(Collectors.toList());
	}

	@Test
	public void newsAreHandedOnByShowType() throws Exception {
		Application app = device.app;
		app.getSharedPreferences("cn.wyt.preferences.default", 0).edit().putString("username", "1003")
				.putString("password", "pw1003").commit();
		CoreRoutes.of(server).news.clear();
		CoreRoutes.of(server).addNews("话费大放送", "今天充值送50%", "pop");
		CoreRoutes.of(server).addNews("新功能", "通话更清晰", "push");
		shadowOf(app).clearBroadcastIntents();

		Robolectric.buildService(WytService.class, new Intent("cn.wyt.notice.query")).create().startCommand(0, 1);
		Device.waitFor(() -> sent(app, "cn.tallk.notice.center").size() == 2);
		assertEquals("[话费大放送, 新功能]", sent(app, "cn.tallk.notice.center").stream()
				.map(i -> ((MessageItem) i.getSerializableExtra("news")).getTitle()).collect(Collectors.toList()).toString());
		assertEquals(1, sent(app, "cn.tallk.notice.pop").size());
		assertEquals(2, app.getSharedPreferences("cn.wyt.preferences.1003", 0).getInt("msgid", 0));
	}
}
