/*
 * Declares a public final class with no members.
 */
package com.ixrozo.ads;

public final class EmptyHolder {
}
