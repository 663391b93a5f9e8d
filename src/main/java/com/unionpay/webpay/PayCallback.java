/*
 * Receives a payment's final status and boolean state-change notices.
 */
package com.unionpay.webpay;

public interface PayCallback {
    void onResult(PayStatus payStatus);

    void onStateChanged(boolean state);
}
