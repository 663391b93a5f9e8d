package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BalanceReceiver3 extends BroadcastReceiver
{
    final BalanceActivity activity;

    BalanceReceiver3(BalanceActivity balanceactivity) {
        super();
        activity = balanceactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if("cn.wyt.balance.update".equals(intent.getAction()))
            activity.refreshAccount();
    }
}
