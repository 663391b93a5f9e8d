/*
 * Button handler for the update dialog. On button 1 it stores the checking flag in UpdateState,
 * asks ApkDownloader to fetch the APK at actionUrl for the installed version code, and opens
 * DialogAct when the downloader reports 2. Any other button value does nothing.
 */
package com.velrevex.ui;

import android.content.Context;
import android.content.Intent;

import com.lanvevio.contactplace.ApkDownloader;
import com.velrevex.account.UpdateState;
import com.velrevex.activity.DialogAct;
import com.velrevex.view.OnButtonClickListener;

final class UpdateClickListener implements OnButtonClickListener {
	private final boolean checking;
	private final String actionUrl;
	private final Context ctx;

	UpdateClickListener(boolean checking, Context ctx, String actionUrl) {
		this.checking = checking;
		this.ctx = ctx;
		this.actionUrl = actionUrl;
	}

	@Override
	public final void onButtonClick(int which) {
		if (which == 1) {
			UpdateState.getInstance().checking = checking;
			// 下载最新的APK
			ApkDownloader downloader = ApkDownloader.getInstance();
			int status = downloader.download(ctx, actionUrl, ResponseParser.getVersionCode(ctx));
			// Only status 2 opens DialogAct with the "com.velrevex.downloaded" action.
			if (status == 2) {
				Intent intent = new Intent("com.velrevex.downloaded");
				intent.setClass(ctx, DialogAct.class);
				ctx.startActivity(intent);
			}
		}
	}

}
