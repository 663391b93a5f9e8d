/*
 * On a background thread, resolves the app's download URL through AdsManager, starts the download
 * only if the result is non-empty, then clears the app's downloading flag.
 */
package com.ixrozo.ads;

import android.content.Context;
import android.text.TextUtils;

final class DownloadThread extends Thread {
    final AppInfo appInfo;
    private final Context context;

    DownloadThread(final AppInfo appInfo, final Context context) {
        this.appInfo = appInfo;
        this.context = context;
    }

    @Override
    public final void run() {
        String url = AdsManager.getInstance().getRealUrl(appInfo.downloadUrl);
        if (!TextUtils.isEmpty(url)) {
            appInfo.startDownload(context, url);
        }
        appInfo.downloading = false;
    }

}
