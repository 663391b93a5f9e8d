package com.lanvevio;

import com.velrevex.free.R;

/**
 * 号码归属地数据的 raw 资源：区号表、国际区号表、号段归属地压缩包（含 place.txt）
 */
public final class RawResources {
	public static final int areaCodes = R.raw.areacode;
	public static final int interCodes = R.raw.intercode;
	public static final int placeArchive = R.raw.m;
}
