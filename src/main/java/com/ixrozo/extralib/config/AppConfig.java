package com.ixrozo.extralib.config;

import com.velrevex.account.UpdateState;

/**
 * The logged-in user as the library parts see it, taken from the app's session (UpdateState) on each call.
 */
public final class AppConfig {
	private static AppConfig instance;

	public String userId;
	public String kcid;
	public String phone;

	public static AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		instance.userId = UpdateState.getInstance().account;
		instance.kcid = UpdateState.getInstance().account;
		instance.phone = UpdateState.getInstance().phone;
		return instance;
	}
}
