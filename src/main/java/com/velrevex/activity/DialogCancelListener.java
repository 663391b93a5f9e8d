/*
 * Cancel listener for dialogs on the recharge-way page. Cancelling runs no extra work beyond the
 * dialog's own dismissal.
 */
package com.velrevex.activity;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener
{
    final RechargeWayActivity activity;

    DialogCancelListener(RechargeWayActivity rechargewayactivity) {
        super();
        activity = rechargewayactivity;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
    }
}
