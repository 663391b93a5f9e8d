/*
 * Stand-in for the Tencent WeChat SDK's answer to a request (com.tencent.mm.sdk.openapi), which can't be had here:
 * only the member the app reads.
 */
package com.tencent.mm.sdk.openapi;

public class BaseResp {
	/** 0 = done; anything else = cancelled or failed. */
	public int errCode;
}
