package com.velrevex.activity;

import com.lanvevio.contactplace.ContactManager;
import com.velrevex.ui.ResponseParser;

/**
 * 登录后的后台初始化：读入联系人（含客服号码）
 */
final class BackgroundWorkThread extends Thread {
	final WytApplication application;

	BackgroundWorkThread(WytApplication application) {
		this.application = application;
	}

	@Override
	public final void run() {
		ContactManager.getInstance().init(application, ResponseParser.getServiceChannels(application));
	}
}
