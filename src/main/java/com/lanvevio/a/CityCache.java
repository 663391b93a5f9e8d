package com.lanvevio.a;

import com.lanvevio.model.CityInfo;

import java.util.HashMap;

/**
 * 在线查询到的号码归属地，按号码保存在内存中
 */
public final class CityCache {
	private static CityCache instance;
	private final HashMap cities = new HashMap();

	public static synchronized CityCache getInstance() {
		if (instance == null) {
			instance = new CityCache();
		}
		return instance;
	}

	public final synchronized void save(CityInfo info) {
		cities.put(info.getPhone(), info);
	}
}
