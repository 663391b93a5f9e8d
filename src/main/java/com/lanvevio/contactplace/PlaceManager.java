package com.lanvevio.contactplace;

import android.text.TextUtils;

import com.lanvevio.model.NumberPlace;
import com.lanvevio.model.PhoneData;

/**
 * 号码归属地查询（手机号前缀、固话区号、国际区号），数据来自 PlaceDatabase
 */
public final class PlaceManager {
	private static PlaceManager instance;

	public static synchronized PlaceManager getInstance() {
		if (instance == null) {
			instance = new PlaceManager();
		}
		return instance;
	}

	/** 未知号码返回 null */
	public final NumberPlace findPlace(String number) {
		String place = new PhoneData(number, 0, 0).getLocation();
		if (TextUtils.isEmpty(place)) {
			return null;
		}
		NumberPlace result = new NumberPlace();
		result.place = place;
		return result;
	}
}
