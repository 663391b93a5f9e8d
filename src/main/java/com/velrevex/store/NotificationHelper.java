package com.velrevex.store;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.velrevex.free.R;

public final class NotificationHelper {
    private static NotificationManager notificationManager;
    private static Notification notification;
    
    public NotificationHelper() {}
    
    public static void cancelNotification(Context paramContext,
            int paramInt) {
        ((NotificationManager) paramContext
                .getSystemService("notification"))
                .cancel(paramInt);
    }
    
    public static void showNotification(Context paramContext,
            Intent paramIntent, String paramString1, String paramString2,
            int paramInt2) {
        notificationManager = (NotificationManager) paramContext
                .getSystemService("notification");
        int i = R.drawable.wyt;
        long l = System.currentTimeMillis();
        Notification localNotification1 = new Notification(i,
                paramString1, l);
        notification = localNotification1;
        PendingIntent localPendingIntent = PendingIntent
                .getActivity(paramContext,
                        paramInt2, paramIntent,
                        0);
        notification.setLatestEventInfo(paramContext,
                paramString1, paramString2,
                localPendingIntent);
        int k = notification.defaults;
        notification.defaults = (k | 0x1);
        int j = notification.flags;
        notification.flags = (j | 0x10);
        notificationManager.notify(paramInt2,
                notification);
    }
}
