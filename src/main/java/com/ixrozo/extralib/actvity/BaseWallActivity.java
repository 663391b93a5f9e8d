package com.ixrozo.extralib.actvity;

import android.os.Bundle;
import android.view.View;

import cn.dm.android.e_2;

import com.ixrozo.ads.AdsManager;
import com.ixrozo.extralib.ResIds;
import com.ixrozo.extralib.ResLayouts;
import com.ixrozo.extralib.ResStrings;
import com.ixrozo.extralib.config.AppConfig;

/**
 * Wall screen; subclasses supply the ad identifiers used during initialization.
 */
public abstract class BaseWallActivity extends BaseActivity {

	View firstButton, secondButton;

	private View.OnClickListener clickListener = new WallClickListener(this);

	public abstract String getChannelId();

	public abstract String getAppId();

	public abstract String getAppKey();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResLayouts.activity_wall);

		firstButton = findViewById(ResIds.wall_first);
		secondButton = findViewById(ResIds.wall_second);

		setTitle(ResStrings.wall_title);

		// Both SDK initializations run on every onCreate, including after rotation or recreation,
		// using the subclass-supplied ids.
		AdsManager.getInstance().openAds(this, getAppId(), getAppKey());
		e_2.a(this, getChannelId(), AppConfig.getInstance().userId);

		firstButton.setOnClickListener(clickListener);
		secondButton.setOnClickListener(clickListener);
	}
}
