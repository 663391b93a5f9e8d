/*
 * Stand-in for the UMeng social SDK (com.umeng.socialize), which can't be had here: only the members the app
 * calls. Nothing is posted anywhere and no platform is signed in to; a share "succeeds" only by reporting
 * success to the listener the app passes.
 */
package com.umeng.socialize.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.BaseResp;

/**
 * The screen WeChat returns to after a share. WeChat is not here: whoever plays it starts this screen with the
 * int extra "errCode" (0 = shared), which is handed to onResp.
 */
public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseResp resp = new BaseResp();
		resp.errCode = getIntent().getIntExtra("errCode", -1);
		onResp(resp);
	}

	public void onResp(BaseResp resp) {
		finish();
	}
}
