package com.velrevex.activity;

/**
 * 充值方式页面（RechargeActivity 以 extra "goods" 打开）
 */
public class RechargeWayActivity extends BaseActivity {
	/** 支付宝支付结果的回调地址（友盟在线参数 alixpay 可改） */
	public static String notifyUrl;
}
