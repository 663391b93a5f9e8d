/*
 * Decides what happens after a call attempt returns. When both a user name and a password are
 * present, it passes the result map to CallingActivity.handleCallResult. When either is missing,
 * it shows the not-logged-in toast, opens the login screen and closes the calling screen.
 */
package com.velrevex.activity;

import com.velrevex.free.R;

import java.util.HashMap;

final class CallingLoginRunnable implements Runnable {
    CallingLoginRunnable(CallThread outer, String userName, String password, HashMap result) {
        this.outer = outer;
        this.userName = userName;
        this.password = password;
        this.result = result;
    }

    @Override
    public final void run() {
        if (userName != null && password != null) {
            CallingActivity.handleCallResult(outer.activity, result);
        } else {
            outer.activity.showToastRes(R.string.calling_nologin);
            outer.activity.startActivityClass(LoginActivity.class);
            outer.activity.finish();
        }
    }

    final CallThread outer;
    private final String userName;
    private final String password;
    private final HashMap result;
}
