/*
 * Looks up the layout resource id for the download notification view by name through
 * ResourceLookup.
 */
package com.umeng.socom.download;

import android.content.Context;

import com.umeng.socom.ResourceLookup;

/**
 * 通知栏通知
 */
public class DownloadNotifier {

    public static int getNotificationLayoutId(Context context) {
        final ResourceLookup lookup = ResourceLookup.getInstance(context);
        return lookup.getLayout("umeng_common_download_notification");
    }
}
