/*
 * Handles messages that WeChat passes back through the share library's handler activity: a
 * get-message request opens the app's own launch activity.
 */
package com.ixrozo.share.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		startActivity(launchIntent);
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// For show-message requests, only app-extend payloads are handled, and their extra info is
		// shown in a short toast. Anything else is ignored.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}
