/*
 * Models one address-book contact and its PhoneData numbers, and runs the per-contact search used
 * for list filtering. Favorite flags and the chosen default number live in SharedPreferences, so
 * those methods need a Context. The match methods reset and fill the matched* fields and
 * matchedData. getSelectedPhone then returns the matched phone if there is one, else the lazily
 * cached default phone. Name, pinyin and address must be non-null before a match method runs,
 * because Pattern.matcher throws on null input.
 */
package com.lanvevio.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 电话簿联系人，包括所有电话数据，头像、名称、地址等。
 */
public final class Contact implements Serializable {
	/** 联系人的主键 */
	public int contactId;
	/** 联系人的名字 */
	public String name;
	public String sortKey;
	/** 联系人的头像二进制编码 */
	public byte[] photo;
	public int groupId;

	/** 该用户可以被拨打的电话号码 */
	public List phones;

	public boolean selectedFlag;
	/**
	 * Key for the favorite preferences, which is a separate value from contactId; isFavorite and
	 * setFavorite read this field, not contactId.
	 */
	public int favoriteId;

	/** 用户指定默认拨号号码，如果未指定则使用phones第一个号码 */
	private PhoneData defaultPhone;

	public boolean isNew;
	public String pinyin;
	public String address;
	
	// 搜索相关
	public String matchedInitials;
	public String matchedPhone;
	public String matchedNumber;
	public String matchedName;
	public String matchedAddress;

	/** 搜索结果 */
	private PhoneData matchedData;
	
	public Contact() {
		phones = new ArrayList();
	}

	/**
	 * Counts every entry in the favorites preferences file. This works because setFavorite removes
	 * keys instead of storing false, so each stored key is one favorite.
	 */
	public static int getFavoriteCount(Context context) {
		return context.getSharedPreferences("com.lanvevio.favorite", Context.MODE_PRIVATE).getAll()
				.size();
	}

	public Bitmap getPhoto() {
		return photo != null && photo.length > 0 ? BitmapFactory
				.decodeByteArray(photo, 0, photo.length) : null;
	}

	public PhoneData getDefaultPhone(Context context) {
		if (phones.isEmpty()) {
			return null;
		}

		// Resolved once and then cached. After defaultPhone is set, later preference changes are
		// not seen by this object. The first phone is the fallback when no number is stored, or
		// when the stored number no longer appears in phones.
		if (defaultPhone == null) {
			defaultPhone = (PhoneData) phones.get(0);
			// The stored number is keyed by contactId as a decimal string and compared with the
			// exact String.equals on each PhoneData number.
			String numberStr = context.getSharedPreferences(
					"com.okboo.defaultphone", Context.MODE_PRIVATE).getString(
					new StringBuilder(String.valueOf(contactId)).toString(),
					null);
			if (numberStr != null) {
				Iterator iterator = phones.iterator();
				do {
					if (!iterator.hasNext())
						break;
					PhoneData phone = (PhoneData) iterator.next();
					if (!numberStr.equals(phone.getNumber()))
						continue;
					defaultPhone = phone;
					break;
				} while (true);
			}
		}
		return defaultPhone;
	}

	public String getLocationByNumber(String callingNumber) {
		// 这里我们需要得到callingNumber对应的phonedata表中的location信息
		// 使用遍历phones查到这个电话号码
		String result = " ";
		// Returns a single space when no phone has this exact number. On a match,
		// PhoneData.getLocation may do its lazy place lookup.
		for (Iterator iterator = phones.iterator(); iterator.hasNext();) {
			PhoneData phone = (PhoneData) iterator.next();
			if (phone.getNumber().equals(callingNumber)) {
				result = phone.getLocation();
				break;
			}
		}
		return result;
	}

	public boolean isFavorite(Context context) {

		return context.getSharedPreferences("com.lanvevio.favorite", Context.MODE_PRIVATE).getBoolean(
				(new StringBuilder()).append(favoriteId).toString(), false);
	}

	public void setFavorite(Context context, boolean isFav) {

		if (isFav) {
			context.getSharedPreferences("com.lanvevio.favorite", Context.MODE_PRIVATE).edit()
					.putBoolean((new StringBuilder()).append(favoriteId)
							.toString(), true).commit();
		} else {
			// Unfavoriting deletes the key rather than writing false, which keeps getFavoriteCount
			// equal to the number of favorites.
			context.getSharedPreferences("com.lanvevio.favorite", Context.MODE_PRIVATE).edit()
					.remove((new StringBuilder()).append(favoriteId).toString())
					.commit();
		}
	}

	/** 添加电话号码，序号小于最后一个号码时放到最前面 */
	public void addPhone(PhoneData aData) {
		int i = phones.size();
		// The order is only partly sorted. With sortOrders [2,5], adding 7 gives [2,5,7], while
		// adding 3 goes to the front and gives [3,2,5].
		if (i == 0 || aData.sortOrder >= ((PhoneData) phones.get(i - 1)).sortOrder)
			phones.add(aData);
		else
			phones.add(0, aData);
	}

	/**
	 * 使用名称或者电话号码搜索用户。
	 * 
	 * @param namePattern
	 *            名称匹配正则表达式
	 * @param phonePattern
	 *            电话匹配正则表达式
	 */
	public boolean matchPatterns(Pattern namePattern, Pattern phonePattern) {

		// Name and address are tested with namePattern and pinyin with phonePattern. All three are
		// always tried, and each one that hits records its matched text.
		boolean flag = false;

		matchedData = null;

		Matcher nameMatcher = namePattern.matcher(name);
		Matcher pinyinMatcher = phonePattern.matcher(pinyin);
		Matcher addressMatcher = namePattern.matcher(address);

		matchedPhone = null;
		matchedInitials = null;
		matchedAddress = null;
		matchedName = null;

		// 是否能成功匹配姓名
		if (nameMatcher.find()) {
			String str = nameMatcher.group();
			flag = true;
			matchedName = str;
		}
		// 是否能成功匹配地址
		if (addressMatcher.find()) {
			matchedAddress = addressMatcher.group();
			flag = true;
		}
		// 是否能成功匹配拼音首字母
		if (pinyinMatcher.find()) {
			matchedInitials = pinyinMatcher.group();
			flag = true;
		}

		// 匹配电话号码，匹配成功即返回
		Iterator iterator = phones.iterator();
		// Phone numbers are tested with namePattern. The first hit sets matchedPhone,
		// matchedNumber and matchedData and returns true at once, so later phones are not checked.
		do {
			if (!iterator.hasNext())
				break;
			PhoneData phone = (PhoneData) iterator.next();
			Matcher m = namePattern.matcher(phone.getNumber());

			if (m.find()) {
				matchedPhone = m.group();
				matchedNumber = phone.getNumber();
				matchedData = phone;
				return true;
			}
		} while (true);
		return flag;
	}

	public PhoneData getSelectedPhone(Context context) {

		// A phone chosen by the last search takes priority; each match method clears matchedData
		// before it searches.
		if (matchedData != null) {
			return matchedData;
		} else {
			return getDefaultPhone(context);
		}
	}

	/**
	 * 是否有手机号码
	 */
	public boolean hasMobile() {
		boolean result = false;
		Iterator iterator = phones.iterator();
		do {
			if (!iterator.hasNext())
				break;
			PhoneData phonedata = (PhoneData) iterator.next();
			// Type 1 is the mobile classification from PhoneData.setNumber; the loop stops at the
			// first one.
			if (phonedata.getType() != 1)
				continue;
			result = true;
			break;
		} while (true);
		return result;
	}

	/** 匹配搜索 */
	public boolean matchSearchWithInitials(Pattern namePattern,
			Pattern phonePattern) {
		boolean flag = false;

		matchedData = null;

		Matcher nameMatcher = namePattern.matcher(name);
		// Pinyin is upper-cased before matching, but matchedInitials is cut from the original
		// pinyin. The initials are tried only when the address did not match.
		Matcher pinyinMatcher = phonePattern.matcher(pinyin.toUpperCase());
		Matcher addressMatcher = namePattern.matcher(address);

		matchedPhone = null;
		matchedInitials = null;
		matchedAddress = null;
		matchedName = null;

		// 是否能成功匹配姓名
		if (nameMatcher.find()) {
			String str = nameMatcher.group();
			flag = true;
			matchedName = str;
		}
		// 是否能成功匹配地址，否则匹配拼音首字母
		if (addressMatcher.find()) {
			matchedAddress = addressMatcher.group();
			flag = true;
		} else if (pinyinMatcher.find()) {
			CharSequence str = pinyinMatcher.group();
			// Takes the first N characters of pinyin, where N is the matched length, wherever the
			// match occurred. For example, pinyin "zhang" with a match of "ZH" gives "zh".
			matchedInitials = pinyin.substring(0, str.length());
			flag = true;
		}

		// 匹配电话号码，匹配成功即返回
		Iterator iterator = phones.iterator();
		do {
			if (!iterator.hasNext())
				break;
			PhoneData phone = (PhoneData) iterator.next();
			Matcher m = namePattern.matcher(phone.getNumber());

			if (m.find()) {
				matchedPhone = m.group();
				matchedNumber = phone.getNumber();
				matchedData = phone;
				return true;
			}
		} while (true);
		return flag;
	}
}
