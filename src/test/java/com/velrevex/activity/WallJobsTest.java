package com.velrevex.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import cn.dm.android.e_2;

import com.ixrozo.ads.AdsManager;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The wall screen (started through its manifest entry): both buttons reach their offer wall. The screen
 * does not depend on the app's Application, so a plain one hosts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WallJobsTest {

	@Test
	public void bothWallButtonsOpenTheirOfferWall() {
		RuntimeEnvironment.getApplication().getSharedPreferences("cn.wyt.preferences.default", Context.MODE_PRIVATE)
				.edit().putString("username", "1001").commit();
		UpdateState.getInstance().account = "1001";
		WallActivity wall = Robolectric.buildActivity(WallActivity.class).setup().get();
		int ads = AdsManager.getInstance().shown, domob = e_2.shown;

		wall.findViewById(R.id.wall_first).performClick();
		assertEquals(ads + 1, AdsManager.getInstance().shown);
		assertEquals("1001", AdsManager.getInstance().getUserAccount());
		wall.findViewById(R.id.wall_second).performClick();
		assertEquals(domob + 1, e_2.shown);
	}
}
