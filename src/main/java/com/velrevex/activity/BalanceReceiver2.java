package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrevex.account.UpdateState;
import com.velrevex.free.R;

final class BalanceReceiver2 extends BroadcastReceiver
{
    final RechargeWayActivity activity;

    BalanceReceiver2(RechargeWayActivity rechargewayactivity) {
        super();
        activity = rechargewayactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if("cn.wyt.balance.update".equals(intent.getAction()))
            activity.balanceView.setText(String.format(activity.getStringRes(R.string.left_recharge_notice_text), new Object[] {
                UpdateState.getInstance().basicBalance, UpdateState.getInstance().giftBalance
            }));
    }
}
