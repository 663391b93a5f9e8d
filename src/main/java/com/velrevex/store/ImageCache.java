/*
 * Caches one page's ads on the device. fetchAds starts an AdFetchTask, which fills a per-page
 * preferences file with indexed title, action and page entries plus adCount, and writes each image
 * as a private file named page_adN. The getters read those entries back by index, and the bitmaps
 * load from the files, so a valid index runs from 0 to getAdCount() minus 1.
 */
package com.velrevex.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import com.lanvevio.model2.HttpApi;

public final class ImageCache {
	/**
	 * Holds the yyyyMMdd date of the last successful fetch; the "0" start never matches a real
	 * date, so the first fetch runs.
	 */
	String lastFetchDate = "0";
	Context context;
	Handler handler;
	private boolean notified;
	boolean loading;
	String pageName;
	String adUrl;

	public ImageCache(Context context, Handler handler, String pageName) {
		this(context, "mobile/getAds", handler, pageName);
	}

	public ImageCache(Context context, String adUrl, Handler handler, String pageName) {
		this.context = context;
		this.handler = handler;
		this.pageName = pageName;
		this.adUrl = adUrl;
	}

	/**
	 * Bitmap util that load bitmap from local file.
	 * 
	 * @param fileName
	 *            fileName which can load bitmap.
	 * @return null if can't load the bitmap else return the bitmap.
	 */
	private Bitmap loadLocalBitmap(String fileName) {
		Bitmap adBitmap = null;
		byte[] buffer;
		try {
			File file = context.getFileStreamPath(fileName);
			if (file.exists()) {
				InputStream input = context.openFileInput(fileName);
				if (null != input) {
					// The buffer is sized from available() and filled in one read; a missing file,
					// any exception or undecodable bytes all yield null.
					buffer = new byte[input.available()];
					input.read(buffer);
					input.close();
					adBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
				}
			}
		} catch (Exception exp) {
			Log.e("UpdateADS", "getLocalBitmap (" + fileName + ") Exception:" + exp.getMessage());
		}

		return adBitmap;
	}

	boolean downloadPic(String picUrl, String fileName) {
		boolean res = false;
		try {
			byte[] bytes = HttpApi.fetchBytes(picUrl);
			if (bytes != null) {
				// Decoding only checks that the bytes form an image; the raw downloaded bytes are
				// written, not a re-encoded bitmap, and true comes back only after the write.
				Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				if (null == bmp) {
					Log.w("UpdateADS", "can't downPic:" + picUrl);
				} else {
					OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
					out.write(bytes);
					out.close();
					res = true;
				}
			}
		} catch (Exception exp) {
			Log.e("UpdateADS", "downPic exception:" + exp.getMessage());
		}
		return res;
	}

	final SharedPreferences getPrefs() {
		// Each page name gets its own preferences file, so counts and indexed keys of different
		// pages never mix.
		String spName = "cn.tallk.ads." + pageName;
		return context.getSharedPreferences(spName, 0);
	}

	public final Bitmap getPageAdBitmap(int idx) {
		return loadLocalBitmap(pageName + "_ad" + idx);
	}

	public final Bitmap getAdBitmap(String page, int idx) {
		return loadLocalBitmap(page + "_ad" + idx);
	}

	public final String getAction(Object idx) {
		return getPrefs().getString("action" + idx, null);
	}

	public final void fetchAds() {
		// Blocks a second task until onPostExecute clears loading.
		if(loading) {
			return;
		}
		loading = true;
		// 本地已有广告时只通知一次
		if (!notified && getAdCount() > 0 && handler != null) {
			notified  = true;
			handler.sendEmptyMessage(3);
		}
		new AdFetchTask(this).execute();
	}

	public final int getAdCount() {
		return getPrefs().getInt("adCount", 0);
	}

	public final String getTitle(Object idx) {
		return getPrefs().getString("title" + idx, null);
	}

	public final String[] getPages() {
		// An index with no stored page comes back as an empty string.
		String[] pages = new String[getAdCount()];
		for (int idx = 0; idx < pages.length; idx++) {
			pages[idx] = getPrefs().getString("page" + idx, "");
		}
		return pages;
	}

}
