/*
 * Stand-in for ShareSDK's WeChat part (cn.sharesdk.wechat.utils), which can't be had here: only the members the
 * app uses. ShareSDK is never set up by the app and WeChat is not here, so no message ever arrives.
 */
package cn.sharesdk.wechat.utils;

/** A message's app payload. */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
	public String extInfo;
}
