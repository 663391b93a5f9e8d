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
        if(!UpdateState.getInstance().updated)
            task.activity.onLoginSucceeded(UpdateState.getInstance().downloadUrl, UpdateState.getInstance().fileName, UpdateState.getInstance().packageName, null);
    }
}
