package com.valtetor.conveniencemedical.act.base.util;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory values for the app's run (e.g. the current user), shared by all screens.
 */
public class Session {
	private static final Map<String, Object> map = new HashMap<>();

	public static synchronized boolean hasKey(String key) {
		return map.containsKey(key);
	}

	public static synchronized Object get(String key) {
		return map.get(key);
	}

	public static synchronized void put(String key, Object value) {
		map.put(key, value);
	}

	public static synchronized void remove(String key) {
		map.remove(key);
	}

	public static synchronized void clear() {
		map.clear();
	}
}
