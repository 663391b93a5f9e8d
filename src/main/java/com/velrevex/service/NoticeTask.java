/*
 * Timer task that queries news on each tick. In fast mode 1 it restores the 30-minute mode after
 * ten ticks, which also cancels the timer running it.
 */
package com.velrevex.service;

import java.util.TimerTask;

/** 定时查询新消息 */
final class NoticeTask extends TimerTask {
	final WytService service;

	NoticeTask(WytService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		service.queryNews();

		service.noticeCount++;
		if (service.noticeMode == 1 && service.noticeCount >= 10) {
			service.setNoticeMode(0);
		}
	}

}
