package com.ixrozo.extralib.pay;

/** Told the result of a payment: "success", "fail" or "cancel". */
public interface PayListener {
	void onPayResult(String result);
}
