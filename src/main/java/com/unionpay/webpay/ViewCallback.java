/*
 * Callback pair that receives hide and show events.
 */
package com.unionpay.webpay;

public interface ViewCallback {
    void onHide();

    void onShow();
}
