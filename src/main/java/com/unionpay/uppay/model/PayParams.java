package com.unionpay.uppay.model;

// payment parameters
public final class PayParams {
	/**
	 * Defaults to false until setEnabled is called.
	 */
	private boolean enabled;
	/**
	 * All string fields start as null, and none of the setters check or trim their input.
	 */
	private String mode;
	private String merchantId;
	private String terminalId;
	private String orderNo;
	private String orderDate;
	private String orderAmount;
	private String currency;
	private String cardNo;
	private String cardHolder;
	private String payType;
	private String bankCode;
	private String reserved;
	private String traceNo;
	private String batchNo;
	private String notifyUrl;
	private String returnUrl;
	private String appName;
	private String extra;
	private String signature;
	/**
	 * tn is write-only here, since no getter reads it back.
	 */
	private String tn;
	/**
	 * extraField has only a setter; getExtra and getExtraField do not exist.
	 */
	private String extraField;

	public PayParams() {
	}

	/**
	 * @return the mode
	 */
	public final String getMode() {
		return mode;
	}

	/**
	 * @param mode
	 *            the mode to set
	 */
	public final void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * @return the enabled
	 */
	public final boolean getEnabled() {
		return enabled;
	}

	/**
	 * @param enabled
	 *            the enabled to set
	 */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * @return the merchantId
	 */
	public final String getMerchantId() {
		return merchantId;
	}

	/**
	 * @param merchantId
	 *            the merchantId to set
	 */
	public final void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	/**
	 * @return the orderNo
	 */
	public final String getOrderNo() {
		return orderNo;
	}

	/**
	 * @param orderNo
	 *            the orderNo to set
	 */
	public final void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * @return the orderAmount
	 */
	public final String getOrderAmount() {
		return orderAmount;
	}

	/**
	 * @param orderAmount
	 *            the orderAmount to set
	 */
	public final void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	/**
	 * @return the currency
	 */
	public final String getCurrency() {
		return currency;
	}

	/**
	 * @param currency
	 *            the currency to set
	 */
	public final void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * @return the cardNo
	 */
	public final String getCardNo() {
		return cardNo;
	}

	/**
	 * @param cardNo
	 *            the cardNo to set
	 */
	public final void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	/**
	 * @return the cardHolder
	 */
	public final String getCardHolder() {
		return cardHolder;
	}

	/**
	 * @param cardHolder
	 *            the cardHolder to set
	 */
	public final void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}

	/**
	 * @return the bankCode
	 */
	public final String getBankCode() {
		return bankCode;
	}

	/**
	 * @param bankCode
	 *            the bankCode to set
	 */
	public final void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	/**
	 * @return the payType
	 */
	public final String getPayType() {
		return payType;
	}

	/**
	 * @param payType
	 *            the payType to set
	 */
	public final void setPayType(String payType) {
		this.payType = payType;
	}

	/**
	 * @param orderDate
	 *            the orderDate to set
	 */
	public final void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	/**
	 * @param terminalId
	 *            the terminalId to set
	 */
	public final void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	/**
	 * @param signature
	 *            the signature to set
	 */
	public final void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * @param batchNo
	 *            the batchNo to set
	 */
	public final void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	/**
	 * @param traceNo
	 *            the traceNo to set
	 */
	public final void setTraceNo(String traceNo) {
		this.traceNo = traceNo;
	}

	/**
	 * @param notifyUrl
	 *            the notifyUrl to set
	 */
	public final void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	/**
	 * @param returnUrl
	 *            the returnUrl to set
	 */
	public final void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	/**
	 * @param reserved
	 *            the reserved to set
	 */
	public final void setReserved(String reserved) {
		this.reserved = reserved;
	}

	/**
	 * @param appName
	 *            the appName to set
	 */
	public final void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * @param extra
	 *            the extra to set
	 */
	public final void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * @param tn
	 *            the tn to set
	 */
	public final void setTn(String tn) {
		this.tn = tn;
	}

	/**
	 * @return the batchNo
	 */
	public final String getBatchNo() {
		return batchNo;
	}

	/**
	 * @return the traceNo
	 */
	public final String getTraceNo() {
		return traceNo;
	}

	/**
	 * @return the signature
	 */
	public final String getSignature() {
		return signature;
	}

	/**
	 * @return the notifyUrl
	 */
	public final String getNotifyUrl() {
		return notifyUrl;
	}

	/**
	 * @return the reserved
	 */
	public final String getReserved() {
		return reserved;
	}

	/**
	 * @param extraField
	 *            the extraField to set
	 */
	public final void setExtraField(String extraField) {
		this.extraField = extraField;
	}
}
