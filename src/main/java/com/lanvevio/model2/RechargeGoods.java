package com.lanvevio.model2;

import java.io.Serializable;

/**
 * 充值套餐（mobile/getGoods 的一项；以 extra "goods" 传给充值方式页面）
 */
public class RechargeGoods implements Serializable {
	private static final long serialVersionUID = 1L;

	public String title, gift, detail, tag, validDate, goodsId;
	public int price, type;
	/** 下单附加信息 */
	public String extraInfo = "";
}
