/*
 * Stand-in for the Domob offer-wall SDK's entry point (an ad service, not rebuilt here): a(...) sets it up for
 * the channel and user, b(...) "shows" the wall as a short notice.
 */
package cn.dm.android;

import android.content.Context;
import android.widget.Toast;

public final class e_2 {

	private static String channel;
	private static String user;
	/** How often the wall was shown. */
	public static int shown;

	public static void a(Context context, String channelId, String userId) {
		channel = channelId;
		user = userId;
	}

	public static void b(Context context) {
		shown++;
		Toast.makeText(context, "Domob offer wall (stand-in): " + user + " / " + channel, Toast.LENGTH_SHORT).show();
	}
}
