/*
 * Member center screen that shows the account, a VIP badge, the button label and an avatar, all
 * chosen by whether the shared update state has a version. It registers for the balance update
 * broadcast in onCreate and unregisters in onDestroy. The static refreshMemberInfo lets other
 * classes in the package rerun the display update.
 */
package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lanvevio.contactplace.ContactManager;
import com.lanvevio.model.Contact;
import com.lanvevio.widget.ColorTextView;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;

public class VipActivity extends BaseActivity implements View.OnClickListener {
	private View vipBadgeView;
	private Button memberButton;
	private ColorTextView accountView;
	private ImageView headView;

	private void updateMemberInfo() {
		String account = "账号:" + UpdateState.getInstance().account;
		// The account value is passed as the part of the text to colour.
		accountView.setColoredText(account, UpdateState.getInstance().account);
		boolean isVip = UpdateState.getInstance().hasVersion();
		if (!isVip) {
			vipBadgeView.setVisibility(View.GONE);
			memberButton.setText(R.string.member_btn);
		} else {
			vipBadgeView.setVisibility(View.VISIBLE);
			memberButton.setText(R.string.member_btn2);
		}
		Contact contact = ContactManager.getInstance().getContact(
				UpdateState.getInstance().phone );
		// The contact matching the user's phone supplies the avatar when its photo bytes are
		// non-empty; otherwise a default image is picked by VIP state.
		if (contact != null && contact.photo != null && contact.photo.length != 0) {
			headView.setImageBitmap(BitmapFactory.decodeByteArray(
					contact.photo, 0, contact.photo.length));
		} else {
			headView.setImageResource(isVip ? R.drawable.yu_e_head_vip_moren
					: R.drawable.yu_e_head);
		}
	}

	static void refreshMemberInfo(VipActivity activity) {
		activity.updateMemberInfo();
	}

	/**
	 * 跳转充值页面
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_vip:
			Intent intent = new Intent();
			intent.putExtra("tab", "RechargeActivity");
			intent.setClass(this, MainTabActivity.class);
			startActivity(intent);
		case R.id.title_left_iv:
			finish();
			break;
		default:
			break;
		}
	}

	BroadcastReceiver balanceReceiver = new BalanceUpdateReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_member_center);
		setTitleText("会员中心");
		setLeftTitleButton(this);
		accountView = (ColorTextView) findViewById(R.id.tvNumber);
		headView = (ImageView) findViewById(R.id.ivHead);
		vipBadgeView = findViewById(R.id.ivheadVip);
		memberButton = (Button) findViewById(R.id.btn_vip);
		memberButton.setOnClickListener(this);
		updateMemberInfo();
		// The receiver is registered after the views exist and must be unregistered in onDestroy,
		// or the activity leaks it.
		IntentFilter filter = new IntentFilter("cn.wyt.balance.update");
		registerReceiver(balanceReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(balanceReceiver);
	}
}
