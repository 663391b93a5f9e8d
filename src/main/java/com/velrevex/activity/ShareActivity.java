/*
 * Lets the user edit a share message and post it to one social platform at a time through a
 * UMSocialService. The text starts from the saved "com.velrevex.share.content" preference or,
 * failing that, the template filled with the account. updateShareContent turns the current text,
 * the app icon and an account-based target URL into per-platform content, and shareTo rebuilds it
 * before each directShare. Static helpers used by the callback and watcher classes report a share
 * and record the day of the last share as a yyyyMMdd string for later same-day checks.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;

import java.util.Date;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

	protected EditText messageEditText;
	
	TextView countTextView;
	
	/**
	 * Same service descriptor as ShareBaseActivity uses.
	 */
	private final UMSocialService socialService = UMServiceFactory.getUMSocialService("分享有礼", RequestType.SOCIAL);  

	private final int maxLength = 140;

	private String shareTextTemplate;

	private TextWatcher textWatcher;
	
	public ShareActivity(){
		// %s is filled with UpdateState's account to build the link, e.g. "abc" gives
		// ".../aabc".
		shareTextTemplate = "畅聊打长途省低至5分钱/分钟,注册就送10分钟。http://wap.voiceapp.example/a%s";
		textWatcher = new ShareTextWatcher(this);
	}

	/**
	 * Builds the share content from the current text; it is called in onCreate and again before
	 * each share, so later edits are picked up.
	 */
	private void updateShareContent() {
		UMImage image = new UMImage(this, BitmapFactory.decodeResource(
				getResources(), R.drawable.icon));

		/**
		 * 默认分享图片与内容
		 */
		socialService.setShareImage(image);
		socialService
				.setShareContent(messageEditText.getText().toString());

		// targetUrl uses the same address and account suffix as the link in the message template,
		// so the text and the attached link agree.
		final String targetUrl = "http://wap.voiceapp.example/a"
				+ UpdateState.getInstance().account;
		/**
		 * 微信分享
		 */
		socialService.getConfig().supportWXPlatform(this, "YOUR_WECHAT_APP_ID",targetUrl).setWXTitle(getResources().getString(R.string.app_name));

		/**
		 * 微信朋友圈分享
		 */
		
		socialService.getConfig().supportWXCirclePlatform(this,
				 "YOUR_WECHAT_APP_ID", targetUrl).setCircleTitle(getResources().getString(R.string.app_name));

		
		
		/**
		 * QQ
		 */
		socialService.getConfig().supportQQPlatform(this,
				 "YOUR_QQ_APP_ID", targetUrl);
		// Each platform-specific content object gets the same text, title, image and target URL,
		// and setShareMedia is called once for each platform type.
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent
				.setShareContent(messageEditText.getText().toString());
		qqShareContent.setTitle(getResources().getString(R.string.app_name));
		qqShareContent.setShareImage(image);
		qqShareContent.setTargetUrl(targetUrl);
		socialService.setShareMedia(qqShareContent);

		
		// SSO handlers are registered for QZone, Sina and Tencent; onActivityResult later looks
		// them up by request code to finish authorization.
		socialService.getConfig().setSsoHandler(
				new QZoneSsoHandler(this, "YOUR_QQ_APP_ID"));
		QZoneShareContent shareContent = new QZoneShareContent();
		shareContent
				.setShareContent(messageEditText.getText().toString());
		shareContent.setTitle(getResources().getString(R.string.app_name));
		shareContent.setShareImage(image);
		shareContent.setTargetUrl(targetUrl);
		socialService.setShareMedia(shareContent);   

		
		
		socialService.getConfig().setSsoHandler(
				new SinaSsoHandler());
		SinaShareContent sinaShareContent = new SinaShareContent();
		sinaShareContent.setShareContent(messageEditText.getText().toString());
		sinaShareContent.setTitle(getResources().getString(R.string.app_name));
		sinaShareContent.setShareImage(image);
		sinaShareContent.setTargetUrl(targetUrl);
		socialService.setShareMedia(sinaShareContent);
		
		
		/**
		 * 腾讯微博
		 */
		socialService.getConfig().setSsoHandler(
				new TencentWBSsoHandler());
		TencentWbShareContent tencentWbShareContent = new TencentWbShareContent();
		tencentWbShareContent.setShareContent(messageEditText.getText().toString());
		tencentWbShareContent.setTitle(getResources().getString(R.string.app_name));
		tencentWbShareContent.setShareImage(image);
		tencentWbShareContent.setTargetUrl(targetUrl);
		socialService.setShareMedia(tencentWbShareContent);
		
	
	}

	private void shareTo(SHARE_MEDIA platform) {
		updateShareContent();
		// ShareCallback is given the platform so the result handling knows which one was used.
		socialService.directShare(this, platform,
				new ShareCallback(this, platform));

	}

	/**
	 * 上报分享结果
	 */
	static void reportShare(ShareActivity activity, String info) {
		// Static, so ShareCallback and the other helper classes can call it with the activity as
		// an argument.
		new ShareReportTask(activity, info).execute();
	}

	/**
	 * 记录今天已经分享过
	 */
	static void saveShareDate(ShareActivity activity) {
		// Days are compared as yyyyMMdd strings in the default time zone, so a share at 23:59 and
		// a check at 00:01 the next day count as different days.
		String today = ResponseParser.formatDate(new Date(), "yyyyMMdd");
		activity.getDefaultPreferences().edit().putString("com.velrevex.share.time", today).commit();
	}

	/**
	 * 今天是否已经分享过
	 */
	static boolean isSharedToday(ShareActivity activity) {
		Date date = new Date();
		String lastDate = activity.getDefaultPreferences().getString("com.velrevex.share.time", null);
		// Returns false when nothing was ever saved, because a formatted date never equals null.
		return ResponseParser.formatDate(date, "yyyyMMdd").equals(lastDate);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		/**把SSO授权结果交给对应的处理器 */
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to be called before setContentView, or Android rejects it once
		// content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_share);
		super.onCreate(savedInstanceState);
		setTitleText("分享有礼");
		setLeftTitleButton(this);

		SharedPreferences preferences = getSharedPreferences(
				"cn.wyt.preferences.default", MODE_PRIVATE);

		String messageText = preferences.getString("com.velrevex.share.content",
				String.format(shareTextTemplate,
						UpdateState.getInstance().account));

		countTextView = (TextView) findViewById(R.id.tv_count);

		messageEditText = (EditText) findViewById(R.id.et_message);
		// The watcher is attached before setText, so it already sees the initial message.
		messageEditText.addTextChangedListener(textWatcher);
		messageEditText.setText(messageText);
		messageEditText.setSelection(messageText.length());
		updateShareContent();
		
		// The WeChat icon shows only when the package name is exactly "com.velrevex".
		if(!"com.velrevex".equals(getPackageName())){
			findViewById(R.id.iv_weixin).setVisibility(View.GONE);
		}else{
			findViewById(R.id.iv_weixin).setVisibility(View.VISIBLE);
		}
		
		int[] ids = { R.id.iv_weixin, R.id.iv_qq, R.id.iv_qzone, R.id.iv_sina,R.id.iv_tencent };

		for (int id : ids)
			findViewById(id).setOnClickListener(this);
		
		TextView textView = (TextView) findViewById(R.id.share_sns_tips);
		String tips = readRawResource(R.raw.share_sns_tips);
		// The tips are HTML read from a raw resource; if reading gives null, the view keeps the
		// text from its layout.
		if (tips != null)
			textView.setText(Html.fromHtml(tips));

		Bundle b = this.getIntent().getExtras();
		// -100 stays when the intent has no extras; with extras but no DRAWPOSITION key, getInt
		// returns 0 instead.
		int position = -100;
		if (b != null) {
			position = b.getInt("DRAWPOSITION");
		}
		// An empty string is passed on when no "share" preference exists.
		String dateString = preferences.getString("share", "");
		
		updateShareContent();

		new ShareInfoTask(this, position, dateString).execute();

	}
            
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_sina:
			shareTo(SHARE_MEDIA.SINA);
			break;
		case R.id.iv_tencent:
			shareTo(SHARE_MEDIA.TENCENT);
			break;
	
		case R.id.iv_qq:
			shareTo(SHARE_MEDIA.QQ);
			break;
		case R.id.iv_qzone:
			shareTo(SHARE_MEDIA.QZONE);
			break;
		case R.id.iv_weixin:
			shareTo(SHARE_MEDIA.WEIXIN);
			break;
			
		case R.id.title_left_iv:
			finish();
			break;
		}
	}
}
