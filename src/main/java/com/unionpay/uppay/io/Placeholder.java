/*
 * Public class with no fields, constructors or methods.
 */
package com.unionpay.uppay.io;

public class Placeholder {
}
