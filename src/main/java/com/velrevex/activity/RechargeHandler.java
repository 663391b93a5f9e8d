/*
 * Main-thread handler for the recharge screen: message 0 calls setupMode(2) on the activity, and
 * every other code is ignored.
 */
package com.velrevex.activity;

import android.os.Handler;
import android.os.Message;

final class RechargeHandler extends Handler
{
    final RechargeActivity activity;

    RechargeHandler(RechargeActivity rechargeactivity) {
        super();
        activity = rechargeactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
        case 0:
            activity.setupMode(2);
            return;
        }
    }
}
