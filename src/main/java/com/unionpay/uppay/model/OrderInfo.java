package com.unionpay.uppay.model;

/**
 * Plain holder of order display strings; every field is null until set.
 */
public final class OrderInfo {
	private String title;
	private String code;
	private String tail;
	private String desc;
	private String amount;
	/**
	 * pan and tradeTime can be set but not read back through this class.
	 */
	private String pan;
	private String tradeTime;

	public OrderInfo() {
	}

	/**
	 * @return the code
	 */
	public final String getCode() {
		return code;
	}

	/**
	 * @return the amount
	 */
	public final String getAmount() {
		return amount;
	}

	/**
	 * @param code the code to set
	 */
	public final void setCode(String code) {
		this.code = code;
	}

	/**
	 * @param title the title to set
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param desc the desc to set
	 */
	public final void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * @param amount the amount to set
	 */
	public final void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * @param pan the pan to set
	 */
	public final void setPan(String pan) {
		this.pan = pan;
	}

	/**
	 * @param tail the tail to set
	 */
	public final void setTail(String tail) {
		this.tail = tail;
	}

	/**
	 * @param tradeTime the tradeTime to set
	 */
	public final void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	/**
	 * @return the desc
	 */
	public final String getDesc() {
		return desc;
	}
}
