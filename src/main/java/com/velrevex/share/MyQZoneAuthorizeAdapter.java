/*
 * Styles the QZone web-share page's title bar with the same default, title-style and title-colour
 * steps, then adds applyShareStyle.
 */
package com.velrevex.share;

import android.annotation.SuppressLint;

import cn.sharesdk.tencent.qzone.QZoneWebShareAdapter;

import com.ixrozo.share.TitleBarBuilder;

@SuppressLint("ResourceAsColor")
public class MyQZoneAuthorizeAdapter extends QZoneWebShareAdapter {

	@Override
	public void onCreate() {
		TitleBarBuilder tbb = new TitleBarBuilder(getTitleLayout());
    	tbb.applyDefaults().applyTitleStyle().applyTitleColor().applyShareStyle();
	}
}
