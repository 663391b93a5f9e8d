/*
 * Stand-in for the UnionPay web-pay plugin's manager (the plugin's core is not here): only the type that
 * PayStatus names.
 */
package com.unionpay.webpay;

public final class WebPayManager {
}
