/*
 * Stand-in for ShareSDK's WeChat part (cn.sharesdk.wechat.utils), which can't be had here: only the members the
 * app uses. ShareSDK is never set up by the app and WeChat is not here, so no message ever arrives.
 */
package cn.sharesdk.wechat.utils;

/** A message from WeChat. */
public class WXMediaMessage {
	/** What a message carries. */
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
}
