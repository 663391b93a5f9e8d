/*
 * An Android service that receives the download manager's task events and turns each into a status
 * broadcast through StatusNotifier, in some cases also updating TaskStorage and reporting a
 * statistics event. onCreate builds the storage and looks up the shared config, statistics and
 * download manager objects, then adds itself as a listener and registers a receiver for package
 * added and removed broadcasts. The callbacks use the fields onCreate sets, so they depend on it
 * having run first. onDestroy removes the listener and unregisters the receiver.
 */
package cn.dm.android;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import cn.dm.a.DownloadManager2;
import cn.dm.a.PackageReceiver;
import cn.dm.a.a.DownloadTask;
import cn.dm.a.c.DownloadListener;
import cn.dm.android.a.StatisticsReporter;
import cn.dm.android.d.TaskStorage;
import cn.dm.android.e.ConfigManager;
import cn.dm.android.f.Logger;
import cn.dm.android.f.StatusNotifier;

public class DMService extends Service implements DownloadListener {
	private PackageReceiver packageReceiver;
	private TaskStorage taskStorage;
	private DownloadManager2 downloadManager;
	private StatisticsReporter statistics;
	private ConfigManager configManager;
	private Logger logger = new Logger(DMService.class.getName());

	@Override
	public final void onDelete(DownloadTask paramDownloadTask) {
		this.taskStorage.delete(paramDownloadTask);
	}

	@Override
	public final void onStart(DownloadTask paramDownloadTask)
	{
		StatusNotifier.send(this, DownloadStatus.Start.getValue());
		// The task is stored on start so that the later finish, install and delete callbacks can
		// update the same stored record.
		this.taskStorage.add(paramDownloadTask);
		this.statistics.report("download_start", paramDownloadTask.getPackageName());
	}

	@Override
	public final void onWaiting(DownloadTask paramDownloadTask)
	{
		StatusNotifier.send(this, DownloadStatus.Waiting.getValue());
	}

	@Override
	public final void onFinish(DownloadTask paramDownloadTask)
	{
		this.taskStorage.markFinished(paramDownloadTask);
		StatusNotifier.send(this, DownloadStatus.Success.getValue());
		this.statistics.report("download_finish", paramDownloadTask.getPackageName());
	}

	@Override
	public final void onCancel(DownloadTask paramDownloadTask)
	{
		StatusNotifier.send(this, DownloadStatus.Cancel.getValue());
	}
	
	@Override
	public final void onStop(DownloadTask paramDownloadTask)
	{
		StatusNotifier.send(this, DownloadStatus.Cancel.getValue());
	}
	
	@Override
	public final void onResume(DownloadTask paramDownloadTask)
	{
		StatusNotifier.send(this, DownloadStatus.Resume.getValue());
	}
	
	@Override
	public final void onInstall(DownloadTask paramDownloadTask)
	{
		StatusNotifier.send(this, DownloadStatus.InstallSuccess.getValue());
		String packageName = paramDownloadTask.getPackageName();
		// Install bookkeeping, reporting and auto-start all need a package name; with a null or
		// empty name only the status broadcast goes out.
		if (!TextUtils.isEmpty(packageName))
		{
			this.taskStorage.markInstalled(paramDownloadTask.getId());
			this.statistics.report("install_finish", packageName);
			// a value of 1 asks for the installed app to be launched right away
			if (paramDownloadTask.getAutoStart() == 1)
			{
				this.downloadManager.startApp(this, paramDownloadTask);
				this.statistics.report("auto_start", packageName);
				this.configManager.recordAutoStart(paramDownloadTask.getAutoStartData());
			}
		}
	}
	
	@Override
	public final void onUninstall(DownloadTask paramDownloadTask)
	{
		StatusNotifier.send(this, DownloadStatus.UninstallSuccess.getValue());
	}

	@Override
	public final void onFail(DownloadTask paramDownloadTask)
	{
		// The failure status carries the task's error code after an underscore, so a receiver can
		// split the failure kind from the code.
		StatusNotifier.send(this, DownloadStatus.Failed.getValue() + "_" + paramDownloadTask.getErrorCode());
		this.statistics.report("download_failed", paramDownloadTask.getPackageName());
		// The no-argument Handler binds to the calling thread's looper, so onFail must run on a
		// looper thread; the retry runs 500 ms later.
		new Handler().postDelayed(new RetryRunnable(this, paramDownloadTask), 500L);
	}

	@Override
	public IBinder onBind(Intent paramIntent) {
		// Returning null lets clients start this service but not bind to it.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.taskStorage = new TaskStorage(this);

		ConfigManager.getInstance(this).init();
		this.configManager = ConfigManager.getInstance(getApplication());
		this.statistics = StatisticsReporter.getInstance(this);
		this.downloadManager = DownloadManager2.getInstance(this);
		// Callbacks can arrive from here on, and every field they use is assigned above.
		this.downloadManager.addListener(this);
		this.packageReceiver = new PackageReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
		intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
		// Package broadcasts carry package: URIs, so without this scheme the filter would match
		// none of them.
		intentFilter.addDataScheme("package");
		registerReceiver(this.packageReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing the listener stops the download manager from calling into a destroyed service.
		this.downloadManager.removeListener(this);
		unregisterReceiver(this.packageReceiver);
	}
}
