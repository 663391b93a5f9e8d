/*
 * Models one promoted app read from server JSON and works out its display state by combining an
 * installed-package check, a DownloadManager query and a check that the APK file exists. The
 * DownloadManager id and a per-package "valid" flag are kept in the SharedPreferences file
 * "com.ixrozo.adsdk.appdata", keyed by appPackage. download() enqueues direct ".apk" URLs at once
 * and hands other URLs to DownloadThread, which resolves them first. isDownloading updates paused
 * and localPath as side effects, and getStatus, isApkDownloaded and installApk rely on those
 * fields. advanceRunTime adds five seconds per call and, once runTime is reached, switches
 * taskType to "d" and notifies AdsManager.
 */
package com.ixrozo.ads;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一个从服务器获得、需要展示的app实体
 */
public final class AppInfo implements Serializable {
    private String appSize;
    private String appId;
    private String appIcon;
    /**
     * Package-private so that DownloadThread can read it when it resolves the real URL.
     */
    String downloadUrl;
    private String taskType;
    private String appDes;
    private int appSort;
    private String appPackage;
    private String appName;
    private String appDetail;
    private String appVersion;
    private String appAwords;
    /**
     * Compared directly with runTotalTime, which grows in milliseconds, so it is read in the same
     * unit; 0 when the JSON has no value.
     */
    private int runTime;
    private long runTotalTime;

    private String[] appDesImgs;
    /**
     * 缓存，保存有没有正在下载
     */
    boolean downloading;
    /**
     * Written only by isDownloading; getStatus reads it right after that call.
     */
    private boolean paused;
    /**
     * Null until isDownloading finds a successful or failed download; read by isApkDownloaded and
     * installApk.
     */
    private String localPath;

    /**
     * A "d" task whose APK file already exists stops counting time. Example: with runTime 15000,
     * the third call brings runTotalTime to 15000 and triggers the switch, provided a download id
     * is stored and the task is not "done".
     */
    protected final void advanceRunTime(final Context context) {
        if ("d".equals(taskType)) {

            if (isApkDownloaded(context)) {
                return;
            }
        }
        runTotalTime += 5 * 1000;// 每次5秒
        // A stored download id (>= 0) is required, so time only counts for apps whose download has
        // been started.
        if (runTotalTime >= runTime && getDownloadId(context) >= 0 && !isDone()) { // 已经运行了足够长的时间了
            // Switching to "d" makes isValid hide the entry once the APK file exists, and makes
            // later calls return early.
            taskType = "d";

            AdsManager.getInstance().notifyRunDone(appId);
        }
    }

    /**
     * An installed app wins over everything, then an active download (paused or running), then a
     * file on disk, otherwise the normal state. getStatusText uses the result as an index into
     * five texts, so the AppData state constants must lie in 0..4.
     */
    public final int getStatus(final Context context) {
        return isInstalled(context) ? AppData.STATE_OPEN : isDownloading(context) ? (paused ? AppData.STATE_DOWNLOAD_PAUSE
                : AppData.STATE_DOWNLOADING) : (isApkDownloaded(context) ? AppData.STATE_DOWNLOAD_COMPLETED : AppData.STATE_NORMAL);
    }

    /**
     * appSort and every string field except runTime and appDesImg are required, because getString
     * and getInt throw on missing keys. Any failure returns null rather than a half-filled object.
     * appDesImgs stays null when "appDesImg" is absent or null.
     */
    public static AppInfo fromJson(final JSONObject jsonObject) {
        AppInfo appInfo = null;
        try {
            appInfo = new AppInfo();
            appInfo.appSize = jsonObject.getString("appSize");
            appInfo.appId = jsonObject.getString("appId");
            appInfo.appIcon = jsonObject.getString("appIcon");
            appInfo.downloadUrl = jsonObject.getString("appDownloadUrl");
            appInfo.taskType = jsonObject.getString("taskType");
            appInfo.appDes = jsonObject.getString("appDes");
            appInfo.appSort = jsonObject.getInt("appSort");
            appInfo.appPackage = jsonObject.getString("appPackage");
            appInfo.appName = jsonObject.getString("appName");
            appInfo.appDetail = jsonObject.getString("appDetail");
            appInfo.appVersion = jsonObject.getString("appVersion");
            appInfo.appAwords = jsonObject.getString("appAwords");
            appInfo.runTime = (jsonObject.isNull("runTime") ? 0 : jsonObject
                    .getInt("runTime"));
            if (!jsonObject.isNull("appDesImg")) {
                JSONArray jsonArray = jsonObject.getJSONArray("appDesImg");

                appInfo.appDesImgs = new String[jsonArray.length()];
                for (int i = 0; i < appInfo.appDesImgs.length; i++) {
                    appInfo.appDesImgs[i] = jsonArray.getString(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            appInfo = null;
        }

        return appInfo;
    }

    public final String getAppAwords() {
        return appAwords;
    }

    public final String getAppDes() {
        return appDes;
    }

    public final String getAppDetail() {
        return appDetail;
    }

    public final String[] getAppDesImgs() {
        return appDesImgs;
    }

    public final String getAppIcon() {
        return appIcon;
    }

    public final String getAppId() {
        return appId;
    }

    public final String getAppName() {
        return appName;
    }

    public final String getAppPackage() {
        return appPackage;
    }

    public final String getAppSize() {
        return appSize;
    }

    /**
     * 获得软件版本信息
     * @return 获得软件版本信息
     */
    public final String getAppVersion() {
        return appVersion;
    }

    /**
     * Returns -1 when no download has been enqueued for this package. Entries that share a package
     * share one id.
     */
    final long getDownloadId(final Context context) {
        return context.getSharedPreferences("com.ixrozo.adsdk.appdata",
                Context.MODE_PRIVATE).getLong(getDownloadKey(), -1);
    }

    private String getDownloadKey() {
        return "downloadid." + appPackage;
    }

    /**
     * Side effects: paused is reset and then set for a paused download, and localPath is filled
     * for a finished or failed one. Only pending, running and paused downloads count as running.
     */
    private boolean isDownloading(final Context context) {
        long downloadId = getDownloadId(context);
        if (downloadId == -1) {
            return false;
        } else {
            // Cleared before each query so that a pause seen earlier does not linger after the
            // download resumes.
            paused = false;
            DownloadManager downloadManager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            boolean running = false;
            try {
                Cursor cursor = downloadManager.query(query);
                // With no row for the id, the result stays false and localPath keeps its old
                // value.
                if (cursor.moveToFirst()) {
                    switch (cursor.getInt(cursor
                            .getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                    case DownloadManager.STATUS_FAILED:
                        localPath = cursor
                                .getString(cursor
                                        .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        // When the provider gives no local URI, the path is rebuilt from the same
                        // folder and file name that startDownload uses.
                        if (localPath != null) {
                            localPath = localPath.replace("file:///", "");
                        } else {
                            localPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                    + "/" + appPackage + ".apk";
                        }
                        running = false;
                        break;
                    // No break: a paused download falls through and also counts as running.
                    case DownloadManager.STATUS_PAUSED:
                        paused = true;
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING:
                        running = true;
                        break;
                    default:
                        running = false;
                        break;
                    }
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return running;
        }
    }

    /**
     * 是否仍然需要展示该应用
     */
    public final boolean isValid(final Context context) {
        if ("d".equals(taskType) && isApkDownloaded(context)) {// 下载完了不需要显示
            return false;
        }
        // Defaults to true when invalidate has never stored a flag for this package.
        return context.getSharedPreferences("com.ixrozo.adsdk.appdata",
                Context.MODE_PRIVATE).getBoolean(getValidKey(), true);
    }

    final void invalidate(final Context context) {
        // The flag is written only once the app is installed, so calling this earlier leaves the
        // entry visible.
        if (isInstalled(context)) {
            context.getSharedPreferences("com.ixrozo.adsdk.appdata",
                    Context.MODE_PRIVATE).edit().putBoolean(getValidKey(),
                    false).commit();
        }
    }

    private boolean isInstalled(final Context context) {
        // getPackageInfo throws when the package is absent, and every exception is treated as not
        // installed.
        try {
            context.getPackageManager().getPackageInfo(appPackage, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获得应用软件的类型
     * @return 获得应用软件的类型
     */
    public final String getTaskType() {
        return taskType;
    }

    private String getValidKey() {
        return "valid" + appPackage;
    }

    /**
     * 是否已经完成过一次下载安装任务
     * @return 是否已经完成过一次下载安装任务
     */
    public final boolean isDone() {
        return "done".equals(taskType);
    }

    public final void download(final Context context) {
        // The downloading flag stops a second start while a URL is still being resolved or
        // enqueued.
        if (TextUtils.isEmpty(downloadUrl) || downloading) {
            return;
        }
        downloading = true;
        // URLs without ".apk" go through AdsManager.getRealUrl on a background thread, and that
        // thread clears downloading.
        if (!downloadUrl.endsWith(".apk")) {
            new DownloadThread(this, context).start();
            return;
        } else {
            startDownload(context, downloadUrl);
            // The direct path enqueues synchronously, so the flag can be cleared right away.
            downloading = false;
        }
    }

    final void startDownload(final Context context, final String url) {
        try {
            String state = Environment.getExternalStorageState();
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                // The toast is posted to the main looper because this method also runs on
                // DownloadThread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        Toast.makeText(context, "请检查SD卡状态是否正确", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
                return;
            }

            /**
             * 先删除掉再下载
             */
            String localUrl = context
                    .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    + "/" + appPackage + ".apk";
            // Any earlier copy at the target path is removed so the path built here and in
            // isDownloading refers to the new download.
            File desFile = new File(localUrl);
            if (desFile.exists()) {
                desFile.delete();
            }

            DownloadManager downloadManager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            context.getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS).mkdirs();
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.addRequestHeader(
                    "User-Agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_2) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.152 Safari/537.36");
            // 设置什么网络情况下可以下载
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                    | DownloadManager.Request.NETWORK_MOBILE);
            request.setTitle(appName);
            request.setVisibleInDownloadsUi(false);

            request.setDestinationInExternalFilesDir(context,
                    Environment.DIRECTORY_DOWNLOADS, appPackage + ".apk");

            // The new id replaces any id stored earlier for this package, so later status queries
            // track only this download.
            long downloadId = downloadManager.enqueue(request);
            // 存储下载的ID，用于以后显示下载的状态
            context.getSharedPreferences("com.ixrozo.adsdk.appdata",
                    Context.MODE_PRIVATE).edit()
                    .putLong(getDownloadKey(), downloadId).commit();
            // Asks listeners for this action to refresh the app list now that a download id
            // exists.
            context.sendBroadcast(new Intent("com.ixrozo.adsdk.update.applist"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depends on localPath, which only isDownloading sets, so a status check must run first.
     * Failures are logged.
     */
    public final void installApk(final Context context) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(localPath)),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system downloads screen; a missing handler is only logged.
     */
    public static void openDownloadsPage(final Context context) {
        try {
            context.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)); 
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the package's launcher activities and starts the first one in a new task. It shows
     * a toast when there are none, so it must run on a thread that can show toasts.
     */
    public final void launchApp(final Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(appPackage);

            List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
            if (infos == null || infos.isEmpty()) {
                Toast.makeText(context, "未找到应用程序", Toast.LENGTH_SHORT).show();
                return;
            }

            ResolveInfo resolveInfo = infos.iterator().next();
            if (resolveInfo != null) {
                String className = resolveInfo.activityInfo.name;
                Intent startIntent = new Intent(Intent.ACTION_MAIN);
                startIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName(appPackage, className);
                startIntent.setComponent(cn);
                context.startActivity(startIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String getStatusText(final Context context) {
        // Indexed by getStatus, in this order: download, downloading, install, open, paused.
        String[] texts = { "下载", "下载中", "安装", "打开", "暂停" };
        return texts[getStatus(context)];
    }

    /**
     * Calls isDownloading only to refresh localPath. Both failed and successful downloads set the
     * path, so whether the file exists decides the result.
     */
    protected final boolean isApkDownloaded(final Context context) {
        isDownloading(context);
        return localPath == null ? false : new File(localPath).exists();
    }
}
