package com.velrevex.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.android.Payer;
import com.lanvevio.model2.ApiConstants;
import com.lanvevio.model2.BackgroundTask;
import com.lanvevio.model2.HttpApi;
import com.lanvevio.model2.RechargeGoods;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.view.ActionDialog;

/**
 * 充值方式页面（RechargeActivity 以 extra "goods" 打开）
 */
public class RechargeWayActivity extends BaseActivity implements View.OnClickListener {
	/** 支付宝支付结果的回调地址（友盟在线参数 alixpay 可改） */
	public static String notifyUrl;

	RechargeGoods goods;
	TextView balanceView;
	/** 充值卡类型：移动或联通 */
	ApiConstants cardType = ApiConstants.PAY_ST_YD;
	Dialog cardDialog;
	private EditText cardIdInput, cardPwdInput;
	private BroadcastReceiver balanceReceiver = new BalanceNoticeReceiver(this);

	// 打开支付页面
	static void openPayUrl(RechargeWayActivity activity, String url) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("title", activity.goods.title);
		intent.putExtra("url", url);
		activity.startActivity(intent);
	}

	// 充值卡充值：输入卡号和密码
	final void openCardRecharge() {
		cardDialog = new Dialog(this, R.style.diyDialog);
		cardDialog.setContentView(R.layout.layout_recharge_way_card);
		((TextView) cardDialog.findViewById(R.id.remoney)).setText(goods.title + "：" + goods.price + "元");
		cardIdInput = (EditText) cardDialog.findViewById(R.id.CardIdEditText);
		cardPwdInput = (EditText) cardDialog.findViewById(R.id.CardPwdEditText);
		cardDialog.findViewById(R.id.rechargeway_card).setOnClickListener(this);
		cardDialog.show();
	}

	// 支付宝支付：按套餐生成订单，结果交给 AlipayResultHandler
	final void submitAlipayOrder() {
		StringBuilder order = new StringBuilder();
		order.append("partner=\"").append(HttpApi.partnerName).append('"');
		order.append("&out_trade_no=\"").append(UpdateState.getInstance().account).append(System.currentTimeMillis()).append('"');
		order.append("&subject=\"").append(goods.title).append('"');
		order.append("&body=\"").append(goods.goodsId).append('"');
		order.append("&total_fee=\"").append(goods.price).append('"');
		order.append("&notify_url=\"").append(notifyUrl).append('"');
		showLoading("", "正在提交订单...", false);
		Payer.pay(order.toString(), new AlipayResultHandler(this), 1);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_left_iv:
			finish();
			break;
		case R.id.recharge_unpay:
			showLoading("", "正在获取支付页面...", false);
			new BackgroundTask(this, new RechargeWayTask(this)).execute();
			break;
		case R.id.recharge_zfb:
			ActionDialog dialog = new ActionDialog(this);
			dialog.setTitleText("选择支付方式");
			dialog.addCancelButton("充值卡充值");
			dialog.addButtons("支付宝支付");
			dialog.setOnButtonClickListener(new PayWayListener(this));
			dialog.setOnCancelListener(new DialogCancelListener(this));
			dialog.show();
			break;
		case R.id.recharge_yd:
			cardType = ApiConstants.PAY_ST_YD;
			openCardRecharge();
			break;
		case R.id.recharge_lt:
			cardType = ApiConstants.PAY_ST_LT;
			openCardRecharge();
			break;
		case R.id.recharge_newnotice:
			startActivityClass(FavorableActivity.class);
			break;
		case R.id.rechargeway_card:
			String cardno = cardIdInput.getText().toString().trim();
			String cardpwd = cardPwdInput.getText().toString().trim();
			if (cardno.length() == 0) {
				showToast("请输入充值卡卡号");
			} else if (cardpwd.length() == 0) {
				showToast("请输入充值卡密码");
			} else {
				showLoading("", "正在充值...", false);
				new BackgroundTask(this, new CardRechargeTask(this, cardno, cardpwd)).execute();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 3) {
			ActionDialog dialog = new ActionDialog(this);
			dialog.setTitleText(getStringRes(R.string.comm_pro));
			dialog.addMessage("充值成功，话费稍后到账");
			dialog.addButtons(getStringRes(R.string.comm_ok));
			return dialog;
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_recharge_way_w);
		setTitleText("充值方式");
		setLeftTitleButton(this);
		goods = (RechargeGoods) getIntent().getSerializableExtra("goods");
		balanceView = (TextView) findViewById(R.id.tvBalanceInfo);
		balanceView.setText(String.format(getStringRes(R.string.left_recharge_notice_text),
				UpdateState.getInstance().basicBalance, UpdateState.getInstance().giftBalance));
		((TextView) findViewById(R.id.tv_goods_title)).setText(goods.title + "  " + goods.price + "元");
		((TextView) findViewById(R.id.tv_goods_detail)).setText(goods.detail);
		((TextView) findViewById(R.id.tv_goods_gift)).setText(goods.gift);
		int[] ids = { R.id.recharge_unpay, R.id.recharge_zfb, R.id.recharge_yd, R.id.recharge_lt, R.id.recharge_newnotice };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
		registerReceiver(balanceReceiver, new IntentFilter("cn.wyt.balance.update"));
		getWytApplication().updateBalance();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(balanceReceiver);
	}
}
