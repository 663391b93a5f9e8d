package com.lanvevio.model2;

/**
 * 后台任务（以状态码返回结果）：由 BackgroundTask(Activity, Task) 执行
 */
public interface Task {

	/** 在后台执行，返回状态码 */
	int doInBackground(boolean isCanceled);

	/** 在前台执行，处理状态码 */
	void onPostExecute(int status, boolean isCanceled);

	/** 页面已关闭，结果不再交给前台 */
	void onCancelled();
}
