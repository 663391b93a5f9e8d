/*
 * Models one promoted app parsed from a JSON record, and tracks its install, download and run-time
 * task progress on the device. Downloads go through the system DownloadManager to the app's
 * external Downloads folder as packageName.apk. The enqueued download id is stored in private
 * SharedPreferences under a per-package key. getState and isAppExist query DownloadManager with
 * that id, and the query also fills localPath, so install() depends on a prior state check.
 * taskType "d" marks a finished run-time task, and isValid and addRuntime read it.
 */
package com.ixrozo.ads;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi") 
public class AppData implements Serializable {
	
	/**
	 * Values are returned by getState and used directly as indexes into the five labels in
	 * getStateString, so their order and contiguity from 0 must be kept.
	 */
	public static final int STATE_NORMAL = 0;
	public static final int STATE_DOWNLOADING = 1;
	public static final int STATE_DOWNLOAD_COMPLETED = 2;
	public static final int STATE_OPEN = 3;
	public static final int STATE_DOWNLOAD_PAUSE = 4;
	
	private static final long serialVersionUID = 1L;
	private String size;
	private String appId;
	private String iconUrl;
	String downloadUrl;
	private String taskType;
	private String des;
	private int sort;
	private String packageName;
	private String name;
	private String detail;
	private String version;
	
	private String award;
	
	private String[] desImagesUrl;
	/**
	 * Set only by isDownloading, once DownloadManager reports the download as successful or
	 * failed; null until then.
	 */
	private String localPath;
	private int runtime;
	
	
	/**
	 * Accumulated by addRuntime and kept only in this object and its serialized form.
	 */
	private long runTotalTime;
	/**
	 * Set while a download request is being started, so repeated taps do not enqueue twice.
	 */
	boolean downloading;
	private boolean isPause;

	/**
	 * Every key except runTime and appDesImg is required; a missing key or wrong type throws, is
	 * caught, and the method returns null. A null runTime becomes 0, and an absent appDesImg
	 * leaves desImagesUrl null.
	 */
	public static AppData dataFromJSON(JSONObject obj){
		AppData data=null;
		try{
		data=new AppData();
		data.size=obj.getString("appSize");
		data.appId=obj.getString("appId");
		data.iconUrl=obj.getString("appIcon");
		data.downloadUrl=obj.getString("appDownloadUrl");
		data.taskType=obj.getString("taskType");
		data.des=obj.getString("appDes");
		data.sort=obj.getInt("appSort");
		data.packageName=obj.getString("appPackage");
		data.name=obj.getString("appName");
		data.detail=obj.getString("appDetail");
		data.version=obj.getString("appVersion");
		data.award=obj.getString("appAwords");
		data.runtime=obj.isNull("runTime")?0:obj.getInt("runTime");
       if(!obj.isNull("appDesImg")){
      	 JSONArray array=obj.getJSONArray("appDesImg");
      	 data.desImagesUrl=new String[array.length()];
      	 for(int i=0;i<data.desImagesUrl.length;i++){
      		data.desImagesUrl[i]=array.getString(i); 
      	 }
       } 
		}catch(Exception e){
			e.printStackTrace();
			data=null;
		}
       return data;
	}
	

	/**
	 * Counts time only while the task is not finished, or its APK file is gone. Example: runtime
	 * 60 and two calls with delta 30 reach 60, and if a download id was recorded and the task is
	 * not "done", taskType becomes "d" and the manager is notified.
	 */
	protected void addRuntime(Context context,int delta) {
		if(!"d".equals(taskType)||!isAppExist(context)){
		runTotalTime+=delta;
		if(runTotalTime>=runtime&&getDownloadId(context)>=0&&!hasDone())//运行时间到次数
		{
			taskType="d";
			AdsManager.getInstance().notifyRunDone(appId);
		}
		}
	}

	/**
	 * URLs ending in ".apk" are enqueued on the caller's thread. Others are resolved through
	 * getRealUrl on a new thread first, and an empty result enqueues nothing. Both paths clear the
	 * downloading flag afterwards.
	 */
	public void download(final Context context){
		   if(TextUtils.isEmpty(downloadUrl))
		   {
			   return;
		   }
		   if(downloading)
		   {
			   return;
		   }
		   downloading=true;
		   if(downloadUrl.endsWith(".apk")){
			   addToDownloadManager(context,downloadUrl,true); 
			   downloading=false;
		   }else{
		   new Thread()
		   {
			   public void run() {
				   String url=AdsManager.getInstance().getRealUrl(downloadUrl);
				   if(!TextUtils.isEmpty(url)){
					   addToDownloadManager(context,url,true);  
				   }
				   downloading = false;
			   };
		   }.start();
		   }
		
	}
	private SharedPreferences getSharedPreferences(Context context)
	{
		return context.getSharedPreferences("com.ixrozo.adsdk.appdata", Context.MODE_PRIVATE);
	}
    private String getDownloadIdKey()
    {
    	return "downloadid." + packageName;
    }
    /**
     * Returns -1 when no download was ever enqueued for this package.
     */
    long getDownloadId(Context context)
    {
    	return getSharedPreferences(context).getLong(getDownloadIdKey(), -1);
    }
    private String getValidKey()
    {
    	// Including the user account gives each account its own validity flag for the same
    	// package.
    	return "valid" + AdsManager.getInstance().getUserAccount() + packageName;
    }

    public String getAppId() {
		return appId;
	}

	public String getAward() {
		return award;
	}

	public String getDes() {
		return des;
	}

	public String[] getDesImagesUrl() {
		return desImagesUrl;
	}

	public String getDetail() {
		return detail;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getRuntime() {
		return runtime;
	}

	public String getSize() {
		return size;
	}

	public int getSort() {
		return sort;
	}

	public int getState(Context context) {
		// Installed wins over everything, then an active download (paused or not), then a
		// downloaded file on disk. Example: not installed, download id stored, status paused gives
		// STATE_DOWNLOAD_PAUSE (4).
		return hasInstall(context)?STATE_OPEN:isDownloading(context)?(isPause?STATE_DOWNLOAD_PAUSE:STATE_DOWNLOADING):(isAppExist(context)?STATE_DOWNLOAD_COMPLETED:STATE_NORMAL);
	}
	
	public String getStateString(Context context){
		// Each label's position matches its STATE_ constant value.
		String[] stateStrings=new String[]{"下载","下载中","安装","打开","暂停"};
		return stateStrings[getState(context)];
	}
	public String getTaskType() {
		return taskType;
	}

	public String getVersion() {
		return version;
	}

	public boolean hasDone()
	{
		return "done".equals(taskType);
	}
	
	boolean hasDownloaded(Context context)
	{
		// Requires a stored id above zero and the file at localPath to exist.
		return getDownloadId(context) > 0 && isAppExist(context);
	}
	public boolean hasInstall(Context context) {
		try {
			// getPackageInfo throws when the package is not installed, which the catch turns into
			// false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * localPath must already be filled by a state query; if it is still null, new File throws and
	 * the exception is only printed.
	 */
	public void install(Context context) {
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

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAward(String award) {
		this.award = award;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setDesImagesUrl(String[] desImagesUrl) {
		this.desImagesUrl = desImagesUrl;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	protected boolean isAppExist(Context context) {
		// Called for its side effect of refreshing localPath from DownloadManager before the file
		// check.
		isDownloading(context);
		return localPath!=null?new File(localPath).exists():false;
	}
	/**
	 * Reports pending, running and paused downloads as in progress, and sets isPause only for
	 * paused ones. A missing row or a query exception yields false.
	 */
	private boolean isDownloading(Context context) {
		long downloadId=getDownloadId(context);
		if(downloadId==-1){
			return false;
		}
		// Reset first so a pause seen by an earlier query does not linger.
		isPause=false;
		DownloadManager downManager=(DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Query query=new DownloadManager.Query();
		query.setFilterById(downloadId);
		boolean inProgress=false;
		try{
		Cursor cursor=downManager.query(query);
		if(cursor.moveToFirst()){
			int state=cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
			switch(state){
			case DownloadManager.STATUS_PAUSED:
				isPause=true;
				// a paused download still counts as in progress
			case DownloadManager.STATUS_PENDING:
			case DownloadManager.STATUS_RUNNING:
				inProgress=true;
				break;
			case DownloadManager.STATUS_SUCCESSFUL:	
			case DownloadManager.STATUS_FAILED:
				localPath=cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
				if(localPath!=null){
				   localPath=localPath.replace("file:///", "");
				}else{
			    	// Falls back to the same destination that addToDownloadManager requests.
			    	localPath=context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+"/"+packageName+".apk";
				}
				break;
			}
			
		}
		cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return inProgress;
		
	}

	public boolean isValid(Context context) {
		// A finished task whose APK is still on disk is never valid. Otherwise the per-account
		// flag decides, and it defaults to true until setNewAccount stores false.
		return "d".equals(taskType)&&isAppExist(context)?false:getSharedPreferences(context).getBoolean(getValidKey(),true);
	}

	/**
	 * Resolves the package's first launcher activity and starts it by explicit component. If no
	 * launcher activity exists, a short toast is shown instead.
	 */
	public void openApp(Context context) {
		try{
		PackageManager packageManager = context.getPackageManager();
		Intent intent=new Intent(Intent.ACTION_MAIN,null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setPackage(packageName);
	    List<ResolveInfo> list= packageManager.queryIntentActivities(intent, 0);
		if(list==null||list.isEmpty())
		{
			Toast.makeText(context,"未找到应用程序",Toast.LENGTH_SHORT).show();
		}else{
			ResolveInfo resolveInfo=list.iterator().next();
			if (resolveInfo != null) {                      
			  String className = resolveInfo.activityInfo.name;
		
		      intent = new Intent(Intent.ACTION_MAIN);
		      intent.addCategory(Intent.CATEGORY_LAUNCHER);
			  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			  ComponentName cn = new ComponentName(packageName, className);
			  intent.setComponent(cn);
			  context.startActivity(intent);
			}
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void openDownloadList(Context context)
	{
		try{
		Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
		context.startActivity(intent); 
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Needs mounted external storage. The download is always saved as packageName.apk in the app's
	 * external Downloads folder, and any existing copy is deleted first. The new id overwrites the
	 * stored one, and a broadcast asks listeners to refresh the app list.
	 */
	final void addToDownloadManager(Context ctx,String url,boolean browserAgent) {
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File downloadDir = ctx
						.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
				File f=new File(downloadDir, packageName + ".apk");
				// Stops when the package name would place the file outside the Downloads folder,
				// for example a name containing "../".
				if(!isInsideDirectory(downloadDir, f)){
					return;
				}
				if(f.exists()){
					f.delete();
				}
				DownloadManager downloadManager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
				ctx.getExternalFilesDir(
						Environment.DIRECTORY_DOWNLOADS).mkdirs();
				Uri uri = Uri.parse(url);
				DownloadManager.Request request=new DownloadManager.Request(uri);
				if(browserAgent){
				 // Sends a desktop-browser User-Agent with the request.
				 request.addRequestHeader("User-Agent","Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_2) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.152 Safari/537.36");	
				}
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
						| DownloadManager.Request.NETWORK_WIFI);
				request.setTitle(name);
				request.setVisibleInDownloadsUi(false);
				request.setDestinationInExternalFilesDir(ctx,
						Environment.DIRECTORY_DOWNLOADS, packageName + ".apk");
				long downloadId = downloadManager.enqueue(request);
				getSharedPreferences(ctx).edit().putLong(getDownloadIdKey(), downloadId).commit();
				ctx.sendBroadcast(new Intent("com.ixrozo.adsdk.update.applist"));
			} else {
				// Posted to the main looper because this method can run on the background thread
				// started by download().
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						Toast.makeText(ctx, "请检查SD卡状态是否正确", Toast.LENGTH_SHORT)
								.show();
					}
				});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Compares canonical paths with a trailing separator added to the base. Example: base "/x/dl"
	 * becomes "/x/dl/", so "/x/dlx/a.apk" is rejected while "/x/dl/a.apk" passes.
	 */
	private static boolean isInsideDirectory(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		String target = file.getCanonicalPath();
		return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Only installed packages are flagged, and the flag is written under the current account's
	 * key.
	 */
	void setNewAccount(Context context)
	{
		if(hasInstall(context))
		{   
			//当前有切换账号，之前非本账号下载安装的app不计算在内
			getSharedPreferences(context).edit().putBoolean(getValidKey(), false).commit();
		}
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setRuntime(int runtime) {
		this.runtime = runtime;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
