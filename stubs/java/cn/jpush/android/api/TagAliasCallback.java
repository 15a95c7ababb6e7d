/*
 * Stand-in for the JPush SDK (not the real one): the alias/tag callback.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
