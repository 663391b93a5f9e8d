package com.lanvevio.model;

import java.io.Serializable;

/**
 * PhoneList 中的一条记录
 */
public final class PhoneListItem implements Serializable {

	public int start;
	public int end;
	public long time;
	final PhoneList owner;

	public PhoneListItem(PhoneList list) {
		owner = list;
	}
}
