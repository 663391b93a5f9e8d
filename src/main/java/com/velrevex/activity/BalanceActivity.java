/*
 * Shows the account's balance screen: avatar, account and phone, total, basic and gift balances,
 * and the validity and VIP dates. All of these values come from the UpdateState singleton.
 * onCreate fills the views at once from the stored state, asks the application to update the
 * balance, and registers a receiver for the balance-update broadcast, which onDestroy unregisters.
 * Buttons lead to recharge, VIP and the bill web page, and an image ad carousel loads through
 * AdsActivity.
 */
package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvevio.contactplace.ContactManager;
import com.lanvevio.model.Contact;
import com.lanvevio.model2.DigestUtil;
import com.lanvevio.widget.ColorTextView;
import com.umeng.analytics.MobclickAgent;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;

public class BalanceActivity extends AdsActivity implements View.OnClickListener {

	private ImageView avatarView;
	private View vipBadgeView;
	private ColorTextView accountView;
	private ColorTextView phoneView;
	private ColorTextView validateView;
	private ColorTextView vipValidateView;
	private TextView totalBalanceView;
	private TextView baseBalanceView;
	private TextView giveBalanceView;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_balance_w);
		setTitleRes(R.string.spibalance);
		setLeftTitleButton(this);
		avatarView = (ImageView) findViewById(R.id.ivhead);
		vipBadgeView = findViewById(R.id.ivheadVip);
		accountView = (ColorTextView) findViewById(R.id.tvAccout);
		phoneView = (ColorTextView) findViewById(R.id.tvPhone);
		totalBalanceView = (TextView) findViewById(R.id.tvTotalBalance);
		baseBalanceView = (TextView) findViewById(R.id.tvBaseBalance);
		giveBalanceView = (TextView) findViewById(R.id.tvGiveBalance);
		validateView =  (ColorTextView) findViewById(R.id.tvValidate);
		vipValidateView =(ColorTextView) findViewById(R.id.tvVipValidate);
		 findViewById(R.id.btn_vip).setOnClickListener(this);
		findViewById(R.id.btnRech).setOnClickListener(this);
		findViewById(R.id.btnCallCharts).setOnClickListener(this);
		// Views are filled from the current stored state before the update request, so the screen
		// is populated before any update arrives.
		refreshAccount();
		getWytApplication().updateBalance();
		IntentFilter filter = new IntentFilter("cn.wyt.balance.update");
		// Registered here and unregistered in onDestroy. The two calls must stay paired, because
		// unregistering a receiver that was never registered throws.
		registerReceiver(receiver, filter);
		findViewById(R.id.adsView).setVisibility(View.VISIBLE);
		// Uses mode 1, so the ad key is this class's simple name.
		loadImageAds();
	}

	BroadcastReceiver receiver = new AccountRefreshReceiver(this);

	final void refreshAccount() {
		boolean isVIP = UpdateState.getInstance().hasVersion();
		vipBadgeView.setVisibility(isVIP ? View.VISIBLE : View.GONE);
		Contact contactFile = ContactManager.getInstance().getContact(UpdateState.getInstance().phone);
		// With no stored contact or an empty photo, the avatar falls back to the default drawable,
		// or its VIP variant when hasVersion is true. Otherwise the photo bytes are decoded.
		if (contactFile != null) {
			if (contactFile.photo == null || contactFile.photo.length == 0) {
				avatarView.setImageResource(isVIP ? R.drawable.yu_e_head_vip_moren : R.drawable.yu_e_head);
			} else {
				avatarView.setImageBitmap(BitmapFactory.decodeByteArray(contactFile.photo, 0, contactFile.photo.length));
			}
		} else {
			avatarView.setImageResource(isVIP ? R.drawable.yu_e_head_vip_moren : R.drawable.yu_e_head);
		}
		accountView.setColoredText(getStringRes(R.string.balance_account) + UpdateState.getInstance().account, UpdateState.getInstance().account);
		phoneView.setColoredText(getStringRes(R.string.mobile) + UpdateState.getInstance().phone, UpdateState.getInstance().phone);
		// Balances print as stored, followed by the yuan unit in parentheses.
		totalBalanceView.setText(UpdateState.getInstance().balance+"(元)");
		baseBalanceView.setText(UpdateState.getInstance().basicBalance+"(元)");
		giveBalanceView.setText(UpdateState.getInstance().giftBalance+"(元)");
		validateView.setColoredText(getStringRes(R.string.validatetime) + UpdateState.getInstance().name,UpdateState.getInstance().name);
		// For non-VIP users the date is replaced by a fixed notice that the user is not a VIP.
		if (isVIP) {
			vipValidateView.setColoredText(getStringRes(R.string.vipvalidatetime) + UpdateState.getInstance().latestVersion,UpdateState.getInstance().latestVersion);
		} else {
			vipValidateView.setColoredText(getStringRes(R.string.vipvalidatetime)+"您还不是VIP用户", "您还不是VIP用户");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The recharge and VIP buttons both open MainTabActivity with the tab extra set to
		// RechargeActivity, then close this screen.
		case R.id.btnRech:
		case R.id.btn_vip:
			Intent in = new Intent();
			in.putExtra("tab", "RechargeActivity");
			in.setClass(this, MainTabActivity.class);
			startActivity(in);
			finish();
			break;
		case R.id.title_left_iv:
			finish();
			break;
		case R.id.btnCallCharts: {
			Intent intent = new Intent(this, WebViewActivity.class);
			String key = UpdateState.getInstance().account;
			String pwd = UpdateState.getInstance().password;
			// 拼凑出url地址（账单页面：在线参数 mbill 可改，与接口地址一样）
			String bill = MobclickAgent.getConfigParams(this, "mbill");
			String url = String.format((bill != null ? bill : "http://203.0.113.10/wap/mbill.php") + "?act=bill&kc=%s&pwd=%s&sign=%s", key, pwd, DigestUtil.hexDigest(key + pwd));
			intent.putExtra("title", getStringRes(R.string.spirecord));
			intent.putExtra("url", url);
			startActivity(intent);
		}
			break;
		case R.id.recharge_newnotice:
			startActivityClass(FavorableActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

}
