/*
 * Click listener for the message center screen; its clicks trigger no action.
 */
package com.velrevex.activity;

import android.view.View;

final class MsgCenterClickListener implements View.OnClickListener
{
    final MsgCenterActivity activity;

    MsgCenterClickListener(MsgCenterActivity msgcenteractivity) {
        super();
        activity = msgcenteractivity;
    }

    @Override
    public final void onClick(View view) {
    }
}
