/*
 * Downloads an APK through the system DownloadManager into the public Downloads folder and tracks
 * it across calls by storing the enqueued download id in SharedPreferences. The preference key is
 * built from the package name and the version last passed to download. download records that
 * version, asks getState, and enqueues only when nothing is in progress and no finished file is
 * found. checkDownloadStatus queries the stored id; once the download ends it caches the file path
 * in localPath and removes the stored id, so later calls rely on localPath. getState, getLocalPath
 * and getDownloadId use whichever version was last set, so download has to run first.
 */
package com.lanvevio.contactplace;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public final class ApkDownloader {

    /**
     * Created lazily by getInstance without locking; this single instance carries localPath and
     * version from one call to the next.
     */
    static ApkDownloader instance = null;

    /**
     * Path of the last ended download as set by checkDownloadStatus; null until a download ends
     * while this instance exists.
     */
    private String localPath;
    /**
     * Version used in the preference key; 0 until download sets it.
     */
    private int version;

    private ApkDownloader() {

    }

    /**
     * Takes the file name from the last slash of url onward, so the slash is kept: ".../app.apk"
     * gives "/app.apk". It deletes any existing file with that name, enqueues the request and
     * stores the returned id under the version key. Returns 0 if any step throws.
     */
    private long startDownload(Context context, String url) {
        String logMsg = "download url = " + url;
        long downloadID = 0;
        String name = "";
        try {
            int slashIndex = url.lastIndexOf('/');
            name = url.substring(slashIndex);
            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + name;
            File apkfile = new File(filePath);

            logMsg = "apk文件名：" + name + ",文件的路径：" + filePath;

            if (apkfile.exists()) {
                apkfile.delete();
            }
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            File externalFilesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS);
            // Creates the Downloads folder so the destination exists before the request is
            // enqueued.
            externalFilesDir.mkdirs();
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            int flag = DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI;
            request.setAllowedNetworkTypes(flag);
            request.setTitle(name);
            request.setVisibleInDownloadsUi(true);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
            downloadID = downloadManager.enqueue(request);
            // commit writes synchronously, so the id is stored before the method returns and a
            // following getState can find it.
            getPrefs(context)
                    .edit()
                    .putLong(getPrefKey(context), downloadID)
                    .commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadID;
    }

    public static ApkDownloader getInstance() {
        if (instance == null)
            instance = new ApkDownloader();
        return instance;
    }

    /**
     * Refreshes localPath through checkDownloadStatus first, then reports whether a file exists at
     * that path.
     */
    private boolean isApkPresent(Context context) {
        checkDownloadStatus(context);
        if (localPath == null) {
            return false;
        } else {
            return new File(localPath).exists();
        }
    }

    /**
     * Returns true only while the stored download is paused, pending or running. Returns false
     * when no id is stored, the id is unknown, the download has ended, or the query throws. On
     * success or failure it records local_uri and removes the stored id, so calling it again after
     * completion returns false and leaves localPath as it was.
     */
    private boolean checkDownloadStatus(Context context) {
        long downloadID = getDownloadId(context);
        if (downloadID == -1)
            return false;
        boolean downloading = false;
        DownloadManager downloadMgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadID);
        try {
            Cursor cursor = downloadMgr.query(query);
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING:
                        downloading = true;
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                    case DownloadManager.STATUS_FAILED:
                        localPath = cursor.getString(cursor.getColumnIndex("local_uri"));
                        if (localPath != null) {
                            localPath = localPath.replace("file:///", "");
                        } else {
                            localPath = "mnt/sdcard/Download/" + localPath;
                        }
                        getPrefs(context)
                                .edit()
                                .remove(getPrefKey(context))
                                .commit();
                        break;
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloading;
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("com.ixrozo.download", Context.MODE_PRIVATE);
    }

    /**
     * For example, package "com.example" at version 3 gives the key "com.example_3", so each
     * version keeps its own download id.
     */
    private String getPrefKey(Context context) {
        return context.getPackageName() + "_" + version;
    }

    /**
     * 1 while downloading, 2 when an ended download left a file, 0 otherwise; isApkPresent runs
     * checkDownloadStatus a second time.
     */
    public final int getState(Context context) {
        if (checkDownloadStatus(context))
            return 1;
        if (isApkPresent(context))
            return 2;
        else
            return 0;
    }

    public final int download(Context context, String url, int version) {
        // Set before the state check, so it and the stored id both use the requested version's key.
        this.version = version;
        int state = getState(context);

        StringBuilder sbf = new StringBuilder();
        sbf.append("state----").append(state).append(",!isAppExist(context)---").append(!isApkPresent(context));
        sbf.toString();

        // The returned state is the one from before enqueueing, so a call that starts a download
        // returns 0.
        if (state == 0 && !isApkPresent(context)) {
            startDownload(context, url);
        }
        return state;
    }

    public final String getLocalPath(Context context) {
        if (!isApkPresent(context)) {
            return null;
        }
        return localPath;
    }

    public final long getDownloadId(Context context) {
        // -1 means no download is stored for the current version's key.
        return getPrefs(context).getLong(getPrefKey(context), -1);
    }
}
