package com.lanvevio.model2;

/**
 * 充值接口的支付方式（paytype 参数的取值）
 */
public enum ApiConstants {
	/** 网页支付（返回支付页面地址） */
	PAY_ST_CARDPAX("cardpax"),
	/** 移动充值卡 */
	PAY_ST_YD("yd"),
	/** 联通充值卡 */
	PAY_ST_LT("lt");

	private final String code;

	ApiConstants(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}
}
