/*
 * Groups the call records for one phone number, together with a title, a place and the selected
 * index. addItem creates PhoneListItem entries that point back to this list. The number, formatted
 * text and location are delegated to a PhoneData made by setNumber, and those getters return null
 * until setNumber is called.
 */
package com.lanvevio.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 电话号码及其记录列表
 */
public final class PhoneList implements Serializable {

	/** 标题 */
	public String title;
	/** 记录列表 */
	public List items;
	/**
	 * Not updated by addItem; getItemCount reads the list size instead.
	 */
	public int count;
	/** 归属地 */
	public String place;
	/** 选中的序号 */
	public int selected;
	
	/** 对应的电话号码数据 */
	private PhoneData phoneData;

	public PhoneList() {
		items = new ArrayList();
		// -1 means no record is selected.
		selected = -1;
	}

	public void addItem(int callId, int callType, long time) {
		PhoneListItem item = new PhoneListItem(this);
		item.callId = callId;
		item.callType = callType;
		item.time = time;
		items.add(item);
	}

	public PhoneListItem getItem(int i) {
		if (i < 0 || i >= items.size())
			return null;
		else
			return (PhoneListItem) items.get(i);
	}

	public int getItemCount() {
		return items.size();
	}

	public String getNumber() {
		return phoneData != null ? phoneData.getNumber() : null;
	}

	public void setNumber(String number) {
		// Replaces any earlier PhoneData with phoneType 0 and sortOrder 0, so its type and
		// location are worked out again from the new number.
		phoneData = new PhoneData(number, 0, 0);
	}

	public String getFormatted() {
		return phoneData != null ? phoneData.getFormatted() : null;
	}

	public String getLocation() {
		return phoneData != null ? phoneData.getLocation() : null;
	}

	public PhoneListItem getFirstItem() {
		// Unlike getItem, this has no bounds check and throws on an empty list.
		return (PhoneListItem) items.get(0);
	}
}
