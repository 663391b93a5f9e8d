package com.lanvevio.model2;

/**
 * 充值接口的支付方式（paytype 参数的取值）
 */
public enum ApiConstants {
	PAY_ST_CARDPAX("alipay");

	private final String code;

	ApiConstants(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}
}
