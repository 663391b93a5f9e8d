/*
 * Update prompt screen that shows the message item passed as "md". Its button opens DialogAct with
 * the downloaded action when the downloader's state is 2; otherwise it starts downloading the
 * item's data, with the item's start time narrowed to int.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvevio.contactplace.ApkDownloader;
import com.velrevex.account.MessageItem;
import com.velrevex.free.R;

public class UpdateActivity extends BaseActivity implements View.OnClickListener {
	// 更新信息
	private MessageItem updateInfo;
	private TextView introView;
	
	@Override
	public void onClick(View v) {
		if(ApkDownloader.getInstance().getState(this) == 2){
			Intent intent = new Intent("com.velrevex.downloaded");
            intent.setClass(this, DialogAct.class);
            startActivity(intent);
		}else{
			ApkDownloader.getInstance().download(this, updateInfo.getData(), (int) updateInfo.getStartTime());
		}
	}
	
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_update);
		setTitleText("更新提示");
		// 设置按钮点击事件
		findViewById(R.id.bt_update).setOnClickListener(this);
		// 获取内容文本框
		introView = (TextView) findViewById(R.id.tv_intro);
		// 获取升级信息
		updateInfo = (MessageItem) getIntent().getSerializableExtra("md");
		// The item from the intent supplies the intro text and later the download data and
		// cancelable flag.
		introView.setText(updateInfo.getContent());
	}
	
	public void onBackPressed() {
		// Back is ignored unless the update is cancelable, which keeps the prompt open otherwise.
		if (updateInfo.isCancelable()) {
			super.onBackPressed();
		}
	}
	
}
