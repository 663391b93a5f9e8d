/*
 * Listens for the "cn.wyt.balance.update" broadcast and rewrites the recharge page's balance line
 * from the shared UpdateState. It places the basic balance first and then the gift balance into
 * the format string.
 */
package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrevex.account.UpdateState;
import com.velrevex.free.R;

/**
 * 充值方式页面：余额更新后刷新基本余额和赠送余额的提示
 */
final class BalanceNoticeReceiver extends BroadcastReceiver
{
    final RechargeWayActivity activity;

    BalanceNoticeReceiver(RechargeWayActivity rechargewayactivity) {
        super();
        activity = rechargewayactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other actions are ignored. Both values are read when the broadcast arrives, so the text
        // shows whatever UpdateState holds at that moment.
        if("cn.wyt.balance.update".equals(intent.getAction()))
            activity.balanceView.setText(String.format(activity.getStringRes(R.string.left_recharge_notice_text), new Object[] {
                UpdateState.getInstance().basicBalance, UpdateState.getInstance().giftBalance
            }));
    }
}
