/*
 * Refreshes one ImageCache's ads at most once per calendar day. It posts the stored showSeq and
 * page name to the cache's ad URL, downloads each listed image into a private file, and stores
 * each ad's title, action and page in the cache's preferences under indexed keys. When done it
 * signals the cache's handler, sharing lastFetchDate, loading and the preferences with that cache.
 */
package com.velrevex.store;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;

final class AdFetchTask extends AsyncTask {

	final ImageCache owner;

	AdFetchTask(ImageCache imageCache) {
		this.owner = imageCache;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		// 判断当日ad的数据是否有更新
		String currDate = ResponseParser.formatDate(new Date(), "yyyyMMdd");
		// lastFetchDate is set only after a reply with result 0, so a failed or rejected request
		// is tried again on the next fetchAds call that day.
		if (currDate.equals(owner.lastFetchDate)) {
			return null;
		}

		// Request ad info form server then prase the json data
		// and then decode bitmap ads form server.
		// 获取上次接收到广告的id
		ContentValues params = new ContentValues();
		params.put("showSeq", owner.getPrefs().getInt("showSeq", 0));
		params.put("page", owner.pageName);

		String account = UpdateState.getInstance().account != null ? UpdateState.getInstance().account : "10000";
		String password = UpdateState.getInstance().password != null ? UpdateState.getInstance().password : "10000";
		JSONObject json = HttpApi.requestActionWithValues(owner.adUrl, account, password, params);
		Object ok = null;
		int len = 0;
		SharedPreferences.Editor ed = owner.getPrefs().edit();
		if (json == null) {
		} else {
			try {
				if (json.getInt("result") != 0) {
					// 服务端返回错误
				} else {
					int showSeq = json.getInt("showSeq");
					JSONArray list = json.getJSONArray("list");
					if (null != list && list.length() > 0) {
						len = 0;
						for (int idx = 0; idx < list.length(); idx++) {
							JSONObject adData = list.getJSONObject(idx);
							String downUrl, title, action, page;
							action = adData.isNull("action") ? null : adData.getString("action");
							page = adData.isNull("page") ? null : adData.getString("page");
							downUrl = adData.isNull("downUrl") ? null : adData.getString("downUrl");
							title = adData.isNull("title") ? null : adData.getString("title");
							// len keeps counting even when a download fails. For three ads on page
							// "home", the files are home_ad0 to home_ad2 and the keys are title0
							// to title2.
							owner.downloadPic(downUrl, page + "_ad" + len);
							ed.putString("title" + len, title);
							ed.putString("action" + len, action);
							ed.putString("page" + len, page);
							len++;
						}
						// showSeq advances only when every entry was handled; a JSON error
						// mid-list jumps to the catch and leaves it unchanged.
						if (len == list.length()) {
							ed.putInt("showSeq", showSeq);
						}
						if (len > 0) {
							ok = new Object();
						}
					}
					owner.lastFetchDate = currDate;
				}
			} catch (Exception exp) {
				Log.e("UpdateADS", "parser josn exception:" + exp.getMessage());
			}

		}
		
		// An empty list or a failed reply keeps the previous adCount.
		if (0 != len) {
			ed.putInt("adCount", len);
		}
		ed.commit();

		return ok;
	}

	@Override
	protected final void onPostExecute(Object res) {
		// Runs on the UI thread, and clearing loading here lets the next fetchAds start a new
		// task.
		owner.loading = false;
		if (res != null && owner.handler != null) {
			owner.handler.sendEmptyMessage(3);
		}
	}
}
