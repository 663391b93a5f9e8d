/*
 * Shows the about screen. It sizes the logo box, prints the version from HttpApi.version, and
 * sends taps on the phone, web, chat-number and two social links through one click handler that
 * dispatches on view id.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvevio.model2.HttpApi;
import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_about);
		setTitleRes(R.string.about_tl);
		setLeftTitleButton(this);
		LinearLayout layout = (LinearLayout) findViewById(R.id.img_logo);
		int width = ResponseParser.percentOfScreenWidth(1);
		int height = (int) (0.5 * ResponseParser.percentOfScreenHeight(1));
		// The logo is a square 60% of the smaller of the width value and half the height value.
		// For example, width 720 and height 1280 give min(720, 640) = 640, so side = 384.
		int side=(int)((width>height?height:width)*0.6);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(side, side);
		layout.setLayoutParams(params);
		TextView versionView = (TextView) findViewById(R.id.txt_version);
		versionView.setText("V" + HttpApi.version);
		findViewById(R.id.tv_serverPhone).setOnClickListener(this);
		findViewById(R.id.tv_serverWap).setOnClickListener(this);
		findViewById(R.id.qqtv).setOnClickListener(this);
		findViewById(R.id.tv_sina).setOnClickListener(this);
		findViewById(R.id.tv_tencent).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title bar's left button closes the screen.
		case R.id.title_left_iv:
			finish();
			break;
		case R.id.tv_serverPhone:
			ResponseParser.callService(this);
			break;
		case R.id.tv_serverWap:
			Intent in = new Intent(this, WebViewActivity.class);
			in.putExtra("title", getStringRes(R.string.server3));
			in.putExtra("url", "http://wap.callservice.example/index.php");
			startActivity(in);
			break;
		case R.id.tv_sina:
			ResponseParser.openUrl(this, getStringRes(R.string.help_sinac));
			break;
		case R.id.tv_tencent:
			ResponseParser.openUrl(this, getStringRes(R.string.help_tencentc));
			break;
		case R.id.qqtv:
			// The copied number comes from a string resource, and a toast reports the copy.
			ClipboardManager manager=(ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			manager.setText(getStringRes(R.string.service_qq));
			showToast("复制成功");
			break;
		}
	}
}
