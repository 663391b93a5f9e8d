package com.velrevex.activity;

import com.velrevex.free.R;

import java.util.HashMap;

final class CallingLoginRunnable implements Runnable {
    CallingLoginRunnable(CallingHolder outer, String str, String str2, HashMap hashMap) {
        this.outer = outer;
        userName = str;
        token = str2;
        params = hashMap;
    }

    @Override
    public final void run() {
        if (userName != null && token != null) {
            CallingActivity.startCall(outer.activity, params);
        } else {
            outer.activity.showToast(R.string.calling_nologin);
            outer.activity.openActivity(LoginActivity.class);
            outer.activity.finish();
        }
    }

    final CallingHolder outer;
    private final String userName;
    private final String token;
    private final HashMap params;
}
