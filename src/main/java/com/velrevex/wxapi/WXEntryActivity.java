/*
 * Receives the WeChat share result and, only when errCode is 0, starts a ShareTask for WEIXIN; the
 * activity finishes in every case.
 */
package com.velrevex.wxapi;

import com.tencent.mm.sdk.openapi.BaseResp;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.view.WXCallbackActivity;

/**
 * 微信分享回调
 */
public class WXEntryActivity extends WXCallbackActivity {

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) { 
			case 0:
				String shareTo = SHARE_MEDIA.WEIXIN.name();
				new ShareTask(this, shareTo).execute();
				break;
			default:
				break;
		}	
		
		finish();
	}

}
