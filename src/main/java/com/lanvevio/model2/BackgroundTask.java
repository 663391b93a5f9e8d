/*
 * Runs TaskCallback.loadData on a new thread, then hands the result to onDataLoaded on the
 * Activity's UI thread through ResultPoster. If the activity is finishing when the load ends, the
 * result is dropped, and only tasks built from a Task get onCancelled. Each execute or start call
 * launches another thread and another load.
 */
package com.lanvevio.model2;

import android.app.Activity;

/**
 * 指示在后台执行的任务
 */
public final class BackgroundTask implements Runnable {

	private Activity activity;
	TaskCallback callback;

	/**
	 * 构造后台任务
	 * 
	 * @param activity
	 *            所属页面
	 * @param callback
	 *            后台任务回调，你可以在这里进行前后台数据交换
	 */
	public BackgroundTask(Activity activity, TaskCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * 构造以状态码返回结果的后台任务
	 */
	public BackgroundTask(Activity activity, final Task task) {
		this(activity, new TaskCallback() {
			@Override
			public Object loadData() {
				return task.doInBackground(false);
			}

			@Override
			public void onDataLoaded(Object result) {
				// The Task adapter needs doInBackground to return an Integer; any other type makes
				// this cast throw on the UI thread.
				task.onPostExecute((Integer) result, false);
			}
		});
		this.task = task;
	}

	private Task task;

	/**
	 * 执行该后台任务
	 */
	public void execute() {
		if (activity == null || callback == null) {
			return;
		} else {
			Thread thread = new Thread(this);
			thread.start();
			return;
		}
	}

	public void start() {
		execute();
	}

	@Override
	public void run() {
		final Object result = callback.loadData();
		// Checked after the load, so a page closed during the work does not receive results.
		if (activity == null || activity.isFinishing()) {
			if (activity != null && task != null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						task.onCancelled();
					}
				});
			}
			return;
		} else {
			// 在UI线程中把后台计算结果交给回调
			activity.runOnUiThread(new ResultPoster(this, result));
			return;
		}
	}
}
