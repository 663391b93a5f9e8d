package com.velrevex.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;
import com.velrevex.activity.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Job 6 of issue 6: WeChat's result, delivered to WXEntryActivity, is reported. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryJobsTest {
	private Device device;
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		device = new Device(null);
		server = device.server;
		HttpApi.baseUrl = server.url();
		server.accounts.put("1002", new BackendServer.Account("1002", "13800000002", "pw1002"));
		UpdateState.getInstance().account = "1002";
		UpdateState.getInstance().password = "pw1002";
	}

	@After
	public void tearDown() throws Exception {
		device.stop();
	}

	private static int shares(BackendServer server) {
		int n = 0;
		for (String request : server.requests.toArray(new String[0])) {
			if (request.startsWith("mobile/user_share?") && request.contains("shareTo=WEIXIN")) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void sharedResultIsReportedCancelledIsNot() throws Exception {
		Intent cancelled = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtra("errCode", -2);
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, cancelled).setup().get().isFinishing());
		Intent shared = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtra("errCode", 0);
		Robolectric.buildActivity(WXEntryActivity.class, shared).setup();
		Device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("分享成功, 您获得了10分钟的赠送话费!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shares(server));
	}
}
