package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BalanceUpdateReceiver extends BroadcastReceiver
{
    final VipActivity activity;

    BalanceUpdateReceiver(VipActivity vipactivity) {
        super();
        activity = vipactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if("cn.wyt.balance.update".equals(intent.getAction()))
            VipActivity.refreshMemberInfo(activity);
    }
}
