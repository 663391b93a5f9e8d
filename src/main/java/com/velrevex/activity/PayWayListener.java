/*
 * Dispatches the payment method choice: button 0 opens card recharge and any other index submits
 * an Alipay order.
 */
package com.velrevex.activity;

import com.velrevex.view.OnButtonClickListener;

final class PayWayListener implements OnButtonClickListener
{
    final RechargeWayActivity activity;

    PayWayListener(RechargeWayActivity rechargewayactivity) {
        super();
        activity = rechargewayactivity;
    }

    @Override
    public final void onButtonClick(int i) {
        if(i == 0) {
            activity.openCardRecharge();
        } else {
            activity.submitAlipayOrder();
        }
    }
}
