/*
 * Keeps the mutable state of a payment flow in public fields that other classes read and write
 * directly. reset returns the order, parameter, cell and list fields to shared empty defaults and
 * delegates to the card and amount helpers. The entered texts are cleared separately by
 * clearTexts.
 */
package com.unionpay.uppay.model;

import com.unionpay.uppay.util.AmountInput;
import com.unionpay.uppay.util.PayCardState;
import com.unionpay.uppay.util.PayEngine;
import com.unionpay.uppay.util.PayRecord;

import java.util.ArrayList;
import java.util.List;

// the payment state
public final class PaymentState {
	/**
	 * These defaults are static, so after reset every PaymentState points at the same instances,
	 * and cells and sideCells share one CellGroup; a change made through one is seen by all.
	 */
	private final static DetailInfo emptyPlaceholder = new DetailInfo();
	private final static PayParams emptyParams = new PayParams();
	private final static CellGroup emptyCells = new CellGroup();
	private final static OrderInfo emptyOrder = new OrderInfo();
	private final static List emptyList = new ArrayList(0);
	public float amount = 0.0f;
	public String pin = "";
	public String cvv = "";
	public String expiry = "";
	public String phone = "";
	public String remark = "";
	public CellGroup sideCells;
	public CellGroup cells;
	public String currentScreen;
	public boolean finished = false;
	public PayParams params;
	public PayCardState cardState = new PayCardState();
	public PayEngine engine = new PayEngine();
	public PayRecord payRecord = new PayRecord();
	public List items;
	public OrderInfo cardInfo;
	public List selected;
	public List pending;
	public List history;
	public AmountInput amountInput = new AmountInput();
	public DetailInfo detailInfo;

	public PaymentState() {
		detailInfo = new DetailInfo();
		cardInfo = new OrderInfo();
	}

	// reset the payment state
	public final void reset() {
		// Replaces the fresh cardInfo and detailInfo made by the constructor. pin, cvv, expiry,
		// phone and remark are left unchanged.
		params = emptyParams;
		cells = emptyCells;
		sideCells = emptyCells;
		cardInfo = emptyOrder;
		detailInfo = emptyPlaceholder;
		items = emptyList;
		pending = null;
		selected = null;
		history = null;
		amount = 0.0f;
		cardState.reset();
		amountInput.reset();
	}

	public final void clearTexts() {
		pin = "";
		cvv = "";
		expiry = "";
		phone = "";
		remark = "";
	}
}
