package com.lanvevio.model;

/**
 * 号码归属地查询结果
 */
public final class NumberPlace {
	public String place;
}
