/*
 * Gives the base wall activity a fixed channel id, a constant app key, and the stored username as
 * the app id (empty if none is stored).
 */
package com.velrevex.activity;

import com.ixrozo.extralib.actvity.BaseWallActivity;
import com.velrevex.e.AppPrefs;

public class WallActivity extends BaseWallActivity {

	@Override
	public final String getChannelId() {
		return "HT";
	}

	@Override
	public final String getAppId() {
		return AppPrefs.getPrefs(this).getString("username", "");
	}

	@Override
	public final String getAppKey() {
		return "YOUR_APP_KEY";
	}
}
