/*
 * When the adapter is created, styles the authorization page's title bar using TitleBarBuilder's
 * default, title-style and title-colour steps.
 */
package com.velrevex.share;

import android.annotation.SuppressLint;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

import com.ixrozo.share.TitleBarBuilder;

@SuppressLint("ResourceAsColor")
public class MyAuthorizeAdapter extends AuthorizeAdapter {

	@Override
	public void onCreate() {
		TitleBarBuilder tbb = new TitleBarBuilder(getTitleLayout());
    	tbb.applyDefaults().applyTitleStyle().applyTitleColor();
	}
}
