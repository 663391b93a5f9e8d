package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 优惠页面：消息中心更新时刷新未读数；积分墙奖励到账时重新查询余额
 */
final class BalanceReceiver extends BroadcastReceiver
{
    final EarnActivity activity;

    BalanceReceiver(EarnActivity earnactivity) {
        super();
        activity = earnactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if("cn.tallk.notice.center".equals(action))
            activity.refreshMsgCount();
        else if("com.ixrozo.adskd.award".equals(action))
            activity.getWytApplication().updateBalance();
    }
}
