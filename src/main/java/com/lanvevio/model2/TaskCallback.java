package com.lanvevio.model2;

/**
 * 后台任务回调
 */
public interface TaskCallback {

	/** 在后台执行，获取任务返回结果 */
	Object loadData();

	/** 在前台执行，更新页面数据 */
	void onDataLoaded(Object result);
}
