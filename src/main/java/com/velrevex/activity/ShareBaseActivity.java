/*
 * Base screen for posting one message to several platforms at once. It builds one toggle button
 * per entry in shareMedias plus a single multi-share button, and all of them are routed to
 * MultiShareClickListener. The message text is prepared as in ShareActivity, from the saved
 * content or from a template holding the account. Static helpers let the listener classes report a
 * MultiStatus result and read or record the day of the last share under the same preference key
 * ShareActivity uses, so a share from either screen counts for both.
 */
package com.velrevex.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMInfoAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;

import java.util.Date;

public class ShareBaseActivity extends BaseActivity{ 

	/**
	 * shareMedias and shareIcons are parallel arrays: index i of one matches index i of the other,
	 * so they must keep the same length and order.
	 */
	static final private SHARE_MEDIA[] shareMedias = {SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT};
	static final private int[] shareIcons = {R.drawable.share_sina_selector, R.drawable.share_tencent_selector}; 
    
	protected EditText messageEditText;
	
	TextView countTextView;
	
	/**
	 * Same service descriptor as ShareActivity.
	 */
	final UMSocialService socialService = UMServiceFactory.getUMSocialService("分享有礼", RequestType.SOCIAL);

	private final int maxLength = 140;

	private String shareTextTemplate;

	private View.OnClickListener clickListener;

	private TextWatcher textWatcher;

	SocializeListeners.MulStatusListener multiStatusListener;
	
	public ShareBaseActivity(){
		// %s takes the account, as in ShareActivity.
		shareTextTemplate = "自从用了#畅聊#，打长途省了好多钱！亲，畅聊，现在注册就送10分钟免费通话时间哦。新用户注册充100送460，您还在等神马？http://wap.voiceapp.example/a%s";
		clickListener = new MultiShareClickListener(this);
		textWatcher = new ShareBaseTextWatcher(this);
		multiStatusListener = new MultiShareStatusListener(this);
	}

	/**
	 * 上报多平台分享结果
	 */
	static void reportMultiShare(ShareBaseActivity activity, MultiStatus status) {
		new MultiShareReportTask(activity, status).execute();
	}

	/**
	 * 今天是否已经分享过
	 */
	static boolean isSharedToday(ShareBaseActivity activity) {
		Date date = new Date();
		String lastDate = activity.getDefaultPreferences().getString("com.velrevex.share.time", null);
		return ResponseParser.formatDate(date, "yyyyMMdd").equals(lastDate);
	}

	/**
	 * 记录今天已经分享过
	 */
	static void saveShareDate(ShareBaseActivity activity) {
		String today = ResponseParser.formatDate(new Date(), "yyyyMMdd");
		activity.getDefaultPreferences().edit().putString("com.velrevex.share.time", today).commit();
	}
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// No content view is set here, so the lookups below rely on a subclass setting a layout
		// with tv_count, et_message, btn_multi_share and ll_sns before it calls super.onCreate.
		super.onCreate(savedInstanceState);
				 
		SharedPreferences preferences = getSharedPreferences(
				"cn.wyt.preferences.default", MODE_PRIVATE);

		String messageText = preferences.getString("com.velrevex.share.content",
				String.format(shareTextTemplate,
						UpdateState.getInstance().account));

		countTextView = (TextView) findViewById(R.id.tv_count);

		messageEditText = (EditText) findViewById(R.id.et_message);
		messageEditText.addTextChangedListener(textWatcher);
		messageEditText.setText(messageText);
		messageEditText.setSelection(messageText.length());
		
		findViewById(R.id.btn_multi_share).setOnClickListener(clickListener);
		LinearLayout panelLayout = (LinearLayout) findViewById(R.id.ll_sns);
		// Cleared first so the panel holds only the buttons built in this loop, one per platform.
		panelLayout.removeAllViews();
		// 每个平台一个按钮，已授权的平台显示为选中
		for (int i = 0; i < shareMedias.length; ++i) {
			// Authorization state is read once here; the icon's and badge's selected state and the
			// badge's visibility all start from it.
			final boolean oauthed = UMInfoAgent.isOauthed(this, shareMedias[i]);
			View v = RelativeLayout.inflate(this, R.layout.widget_share_media, null);
			v.setPadding(0, 5, 5, 5);
			// The tag carries the platform, so the single shared click listener can tell which
			// SHARE_MEDIA the clicked view stands for.
			v.setTag(shareMedias[i]); 
			v.setOnClickListener(clickListener);
			panelLayout.addView(v);
			ImageView shareView = (ImageView) v.findViewById(R.id.btn_share);
			shareView.setImageResource(shareIcons[i]);
			shareView.setSelected(oauthed);
			View selectedView = v.findViewById(R.id.btn_selected);
			selectedView.setSelected(oauthed);
			selectedView.setVisibility(oauthed ? View.VISIBLE : View.GONE);
		}
	}
         
}
