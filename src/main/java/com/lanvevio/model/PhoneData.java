/*
 * Wraps one phone number. It classifies the number through PlaceDatabase and lazily derives its
 * formatted text and place name. setNumber sets type and prefix and clears the formatted cache,
 * and getFormatted and getLocation read those values later. getHighlightPhone maps a substring of
 * the raw number onto the matching span of the formatted text.
 */
package com.lanvevio.model;

import android.text.TextUtils;
import android.util.Log;

import com.lanvevio.contactplace.PlaceDatabase;

import java.io.Serializable;

/**
 * 电话数据，包括电话号码、格式化以及地区等。
 */
public final class PhoneData implements Serializable {

	/** 电话号码 */
	private String number;
	/** 电话类型：1为手机，2为固话，3为带前缀的号码，其余为0 */
	public int type;
	/** 号码前缀 */
	private String prefix;
	/** 格式化电话字符串 */
	private String formatted;
	/** 归属地 */
	private String location;
	
	/** 排序用的序号 */
	public int sortOrder;
	/** 通讯录中的号码类型（Phone.TYPE） */
	public int phoneType;
	/** 是否已经读取过归属地 */
	public boolean locationLoaded;
	public boolean cached;

	public static final String placeholders[] = { "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "","", "",  };

	public PhoneData() {
		type = 0;
	}

	public PhoneData(String number_, int phoneType, int sortOrder) {
		type = 0;
		this.phoneType = phoneType;
		this.sortOrder = sortOrder;
		setNumber(number_);
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number_) {
		number = number_;
		byte type_ = 0;
		// Classification order matters. A country prefix wins (type 3), then mobile (1), then a
		// landline of 11 or 12 characters (2); an empty number or any other number stays 0.
		if (!TextUtils.isEmpty(number_)) {
			prefix = PlaceDatabase.extractCountryPrefix(number_);
			if (prefix != null)
				type_ = 3;
			else
			if (PlaceDatabase.isMobile(number_))
				type_ = 1;
			else
			if ((number_.length() == 11 || number_.length() == 12)
					&& PlaceDatabase.isLandline(number_))
				type_ = 2;
		}
		type = type_;
		// Clearing the cache makes getFormatted rebuild from the new number and type.
		formatted = null;
	}

	public int getType() {
		return type;
	}

	/** 获取格式化电话号码中与搜索文本对应的部分 */
	public String getHighlightPhone(String highlightText) {

		// Any failure, such as highlightText not found (start = -1), makes the substring throw.
		// The error is logged and the original highlightText is returned unchanged.
		try {
			if (highlightText != null) {
				// 1.得到高亮的开始结束位置
				int start = number.indexOf(highlightText);
				int end = start + highlightText.length();
				// 2.修改开始结束点位置(加上格式化的空格)
				if (type == 1) { // 手机
					// Mobile offsets assume one separator after the 3rd and one after the 7th
					// digit. For "13812345678" and highlight "1234", start 3 and end 7 become 4
					// and 8.
					if (end > 7) {
						end += 2;
					} else if (end > 3) {
						end += 1;
					}
					// 开始点位置要先检查位置后再加减
					if (start >= 7) {
						start += 2;
					} else if (start >= 3) {
						start += 1;
					}
				} else if (type == 2) { // 固话
					// 第2位大于2时区号为4位，否则为3位
					int threshold = 3;
					// Same area-code rule as getFormatted: the code is 4 digits when the second
					// character is above '2', else 3. For "01012345678", charAt(1) is '1', so the
					// threshold is 3.
					if (number.charAt(1) > '2') {
						threshold = 4;
					}
					if (start >= threshold) {
						start++;
					}
					if (end >= threshold) {
						end++;
					}
				}
				// 3.从formatted从获取range
				highlightText = getFormatted().substring(start, end);
			}
		} catch (Exception e) {
			String detail = "phone:" + number + " highlightText:"
					+ highlightText;
			Log.e("PhoneData", "getHighlightSearchPhone error:" + e.toString());
		}
		return highlightText;
	}

	// ---------------------------------------------------------------------------
	// 计算数据
	// ---------------------------------------------------------------------------

	/** 获取归属地 */
	public String getLocation() {
		// Looks up the place only while it is not yet loaded and no location is set; type 0
		// numbers are never looked up and return null.
		if (!locationLoaded && number != null
				&& TextUtils.isEmpty(location)) {
			if (type == 1) {
				// When the database is not ready, locationLoaded stays false, so a later call
				// retries the mobile lookup.
				if (PlaceDatabase.isReady()) {
					locationLoaded = true;
					location = PlaceDatabase.getArea(number);
				}
			} else if (type == 2) {
				locationLoaded = true;
				location = PlaceDatabase.getProvince(number);
			} else if (type == 3) {
				locationLoaded = true;
				location = PlaceDatabase.getCountryCode(prefix);
			}
		}
		return location;
	}

	/** 获取格式化电话号码 */
	public String getFormatted() {
		// Built once and cached until setNumber. Mobiles are split into 3, 4 and 4 digits and need
		// at least 11 characters, or substring throws.
		if (formatted == null)
			if (type == 1) {
				formatted = String
						.format("", new Object[] { number.substring(0, 3),
								number.substring(3, 7), number.subSequence(7, 11) });
			} else if (type == 2) {
				int areaCodeLength = 3;
				// Landline split: a 3- or 4-digit area code, then the rest of the number.
				if (number.charAt(1) > '2')
					areaCodeLength = 4;
				formatted = String.format("", new Object[] {
						number.substring(0, areaCodeLength), number.substring(areaCodeLength) });
			} else if (type == 3) {
				formatted = String.format("", new Object[]{
						prefix, number.substring(prefix.length()) });
			} else {
				formatted = number;
			}
		return formatted;
	}

}
