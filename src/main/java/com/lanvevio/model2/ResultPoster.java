/*
 * Runs on the UI thread, posted by BackgroundTask.run, and hands the loaded result to the owning
 * task's callback.
 */
package com.lanvevio.model2;

/**
 * 提交后台任务数据到前台显示
 */
final class ResultPoster implements Runnable {

	private final Object result;
	final BackgroundTask task;

	ResultPoster(BackgroundTask task, Object result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		task.callback.onDataLoaded(result);
	}
}
