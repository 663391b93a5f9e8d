/*
 * Holds a payment result code and message; code 0 counts as success, and a new status starts out
 * successful until setResult changes it.
 */
package com.unionpay.webpay;

public final class PayStatus {
    final WebPayManager owner;
    public int code;
    public String message;

    PayStatus(WebPayManager webPayManager, String message) {
        this.code = 0;
        this.owner = webPayManager;
        this.message = message;
    }

    public final void setResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final boolean isSuccess() {
        return this.code == 0;
    }
}
