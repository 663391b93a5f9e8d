/*
 * Posts and cancels status-bar notifications by id. Each posted notification opens the given
 * intent as an activity when tapped.
 */
package com.velrevex.store;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.velrevex.free.R;

public final class NotificationHelper {
    private static NotificationManager notificationManager;
    /**
     * These static fields only hold the manager and the notification from the most recent
     * showNotification call.
     */
    private static Notification notification;
    
    public NotificationHelper() {}
    
    public static void cancelNotification(Context context, int id) {
        ((NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(id);
    }
    
    public static void showNotification(Context context,
            Intent intent, String title, String text,
            int id) {
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the wyt drawable as the icon, the title as the ticker text and the current time as
        // the timestamp.
        notification = new Notification(R.drawable.wyt,
                title, System.currentTimeMillis());
        // The id is also the PendingIntent request code, so notifications with different ids keep
        // separate PendingIntents.
        PendingIntent pendingIntent = PendingIntent
                .getActivity(context,
                        id, intent,
                        0);
        notification.setLatestEventInfo(context,
                title, text,
                pendingIntent);
        notification.defaults |= Notification.DEFAULT_SOUND;
        // Auto-cancel removes the notification once it is tapped. Posting again with the same id
        // replaces the existing one.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(id,
                notification);
    }
}
