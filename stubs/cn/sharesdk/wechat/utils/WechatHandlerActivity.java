/*
 * Stand-in for ShareSDK's WeChat part (cn.sharesdk.wechat.utils), which can't be had here: only the members the
 * app uses. ShareSDK is never set up by the app and WeChat is not here, so no message ever arrives.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

/** The screen WeChat opens with a message for the app. */
public class WechatHandlerActivity extends Activity {

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
