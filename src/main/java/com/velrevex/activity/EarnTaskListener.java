package com.velrevex.activity;

import com.lanvevio.model2.TaskCallback;

/**
 * 优惠页面的后台任务：重新查询余额，完成后刷新未读数
 */
final class EarnTaskListener implements TaskCallback
{
    final EarnActivity activity;

    EarnTaskListener(EarnActivity earnactivity) {
        super();
        activity = earnactivity;
    }

    @Override
    public final Object loadData() {
        activity.getWytApplication().updateBalance();
        return null;
    }

    @Override
    public final void onDataLoaded(Object obj) {
        activity.refreshMsgCount();
    }
}
