package com.ixrozo.extralib.config;

import com.velrevex.account.UpdateState;

/**
 * The signed-in user as the SDK parts see it: the user id (the kcid) and the bound phone, read from
 * the app's session (UpdateState) on each getInstance.
 */
public final class AppConfig {

	private static final AppConfig instance = new AppConfig();

	public String userId;
	public String kcid;
	public String phone;

	private AppConfig() {
	}

	public static AppConfig getInstance() {
		UpdateState state = UpdateState.getInstance();
		instance.userId = state.downloadUrl;
		instance.kcid = state.downloadUrl;
		return instance;
	}
}
