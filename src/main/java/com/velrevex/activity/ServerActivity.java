/*
 * Customer-service screen with three entries: one hands off to ResponseParser.callService, one
 * copies the service_qq string to the clipboard, and one opens WebViewActivity on a fixed page
 * titled with the server3 string. The title bar's left button finishes the screen.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;

import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;

public class ServerActivity extends BaseActivity implements View.OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_server_center);
		setTitleText("客服中心");
		setLeftTitleButton(this);
		for (int id : new int[] { R.id.server1, R.id.server2, R.id.server3 })
			findViewById(id).setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_left_iv:
			finish();
			break;
		case R.id.server1:
			ResponseParser.callService(ServerActivity.this);
			break;
		case R.id.server2:
			// Any exception from the clipboard step is printed and swallowed, so the toast appears
			// only if copying succeeded.
			try {
				ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipboardManager.setText(getStringRes(R.string.service_qq));
				showToast("复制成功");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.server3:
			Intent intent = new Intent(ServerActivity.this, WebViewActivity.class);
			intent.putExtra("title", getStringRes(R.string.server3));
			intent.putExtra("url", "http://wap.voiceapp.example/index.php");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
