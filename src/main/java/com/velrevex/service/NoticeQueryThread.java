/*
 * Runs a single queryNews call off the main thread when an immediate news query is requested
 * through the service.
 */
package com.velrevex.service;

/** 查询新消息 */
final class NoticeQueryThread extends Thread {
	final WytService service;

	NoticeQueryThread(WytService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		service.queryNews();
	}
}
