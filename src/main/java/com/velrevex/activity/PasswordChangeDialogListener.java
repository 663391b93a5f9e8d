/*
 * Handles any button of the password-changed dialog. It finishes the password screen and, if
 * UpdateState shows no login, calls onLoginSucceeded with the stored account, phone and
 * already-updated password.
 */
package com.velrevex.activity;

import com.velrevex.account.UpdateState;
import com.velrevex.view.OnButtonClickListener;

final class PasswordChangeDialogListener implements OnButtonClickListener
{
    final PasswordChangeTask task;

    PasswordChangeDialogListener(PasswordChangeTask passwordchangetask) {
        super();
        task = passwordchangetask;
    }

    @Override
    public final void onButtonClick(int i) {
        task.activity.finish();
        if(!UpdateState.getInstance().loggedIn)
            task.activity.onLoginSucceeded(UpdateState.getInstance().account, UpdateState.getInstance().phone, UpdateState.getInstance().password, null);
    }
}
