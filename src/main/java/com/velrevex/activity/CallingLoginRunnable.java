package com.velrevex.activity;

import com.velrevex.free.R;

import java.util.HashMap;

final class CallingLoginRunnable implements Runnable {
    CallingLoginRunnable(CallThread outer, String str, String str2, HashMap hashMap) {
        this.outer = outer;
        userName = str;
        token = str2;
        params = hashMap;
    }

    @Override
    public final void run() {
        if (userName != null && token != null) {
            CallingActivity.handleCallResult(outer.activity, params);
        } else {
            outer.activity.showToastRes(R.string.calling_nologin);
            outer.activity.startActivityClass(LoginActivity.class);
            outer.activity.finish();
        }
    }

    final CallThread outer;
    private final String userName;
    private final String token;
    private final HashMap params;
}
