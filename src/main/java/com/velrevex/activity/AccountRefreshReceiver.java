package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 余额页面：余额更新后刷新帐户信息
 */
final class AccountRefreshReceiver extends BroadcastReceiver
{
    final BalanceActivity activity;

    AccountRefreshReceiver(BalanceActivity balanceactivity) {
        super();
        activity = balanceactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if("cn.wyt.balance.update".equals(intent.getAction()))
            activity.refreshAccount();
    }
}
