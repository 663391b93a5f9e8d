/*
 * One call record in a PhoneList, holding its id, call type, time and a fixed reference to the
 * owning list.
 */
package com.lanvevio.model;

import java.io.Serializable;

/**
 * PhoneList 中的一条记录
 */
public final class PhoneListItem implements Serializable {

	public int callId;
	public int callType;
	public long time;
	final PhoneList owner;

	public PhoneListItem(PhoneList list) {
		owner = list;
	}
}
