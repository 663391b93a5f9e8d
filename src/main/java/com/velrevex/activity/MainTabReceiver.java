/*
 * Routes broadcasts to the main tab screen. Keypad actions show or hide the dial panel and its
 * icons, notice actions refresh the badge, and one also shows the next stored message.
 * "cn.wyt.slide.tab" switches tabs, and a finished download whose id matches ApkDownloader's opens
 * DialogAct. The checks form three separate if groups, so each action is tested against all of
 * them.
 */
package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanvevio.contactplace.ApkDownloader;
import com.velrevex.store.MessageStore;

final class MainTabReceiver extends BroadcastReceiver
{
    final MainTabActivity activity;

    MainTabReceiver(MainTabActivity maintabactivity) {
        super();
        activity = maintabactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if("com.velrevex.keypad.number".equals(intent.getAction()))
            if(intent.getBooleanExtra("keypadshow", true))
            {
                activity.dialNumber = intent.getStringExtra("number");
                // A missing number stores null and leaves the panel unchanged.
                if(activity.dialNumber != null)
                    activity.showKeypadPanel();
            } else
            {
                MainTabActivity.setKeypadVisible(activity, false);
            }
        if("cn.wyt.keypad.state".equals(intent.getAction())) {
            activity.keypadShown = intent.getBooleanExtra("state", false);
            // The icons swap as a pair, so exactly one of keypadClosedIcon and keypadOpenIcon
            // stays visible.
            if(activity.keypadShown) {
                activity.keypadClosedIcon.setVisibility(View.GONE);
                activity.keypadOpenIcon.setVisibility(View.VISIBLE);
                activity.showKeypadPanel();
            } else {
                activity.keypadClosedIcon.setVisibility(View.VISIBLE);
                activity.keypadOpenIcon.setVisibility(View.GONE);
                MainTabActivity.hideKeypadPanel(activity);
            }
        } else if("cn.tallk.notice.pop".equals(intent.getAction())) {
            activity.refreshNoticeBadge();
            MessageStore.getInstance().showNext(activity);
        } else if("".equals(intent.getAction())) {
            // The received intent itself is retargeted to DialogAct, so its action and extras
            // travel with it.
            intent.setClass(activity, DialogAct.class);
            activity.startActivity(intent);
        } else if("com.velrevex.downloaded".equals(intent.getAction())) {
        } else if("cn.wyt.slide.tab".equals(intent.getAction())) {
            String tab = intent.getStringExtra("tab");
            // Without a tab extra the method returns here and also skips the download check below.
            if(tab == null)
                return;
            MainTabActivity.switchTab(activity, tab);
        } else if("cn.tallk.notice.center".equals(intent.getAction()))
            activity.refreshNoticeBadge();
        if("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
            // A missing id reads as 0 and matches only if the stored download id is also 0.
            long downloadId = intent.getLongExtra("extra_download_id", 0L);
            if(ApkDownloader.getInstance().getDownloadId(activity) == downloadId)
            {
                // A new intent replaces the system one, so DialogAct receives the
                // "com.velrevex.downloaded" action.
                intent = new Intent("com.velrevex.downloaded");
                intent.setClass(activity, DialogAct.class);
                activity.startActivity(intent);
            }
        }
    }
}
