package com.velrevex.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * 安装已下载的APK：交给系统安装程序
 */
final class InstallClickListener implements View.OnClickListener {
	final DialogAct activity;
	private final String apkPath;

	InstallClickListener(DialogAct activity, String apkPath) {
		this.activity = activity;
		this.apkPath = apkPath;
	}

	@Override
	public final void onClick(View view) {
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(install);
		activity.finish();
	}
}
