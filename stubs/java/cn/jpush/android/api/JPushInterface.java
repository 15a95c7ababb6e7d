/*
 * Stand-in for the JPush SDK (not the real one): push is a host service here; it keeps the stopped state and answers alias calls.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
	private static boolean stopped;

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
		stopped = false;
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
		if (callback != null) {
			callback.gotResult(0, alias, tags);
		}
	}
}
