/*
 * Looks up the place of a phone number. A SQLite table maps a 7-digit mobile number prefix to area
 * text, and static maps hold landline area codes and international prefixes. init creates the
 * helper and starts PlaceInitThread, which fills the maps and the table and then sets ready.
 * getArea returns null until ready is set. The static helpers classify numbers as mobile, landline
 * or international so callers can pick a lookup.
 */
package com.lanvevio.contactplace;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lanvevio.RawResources;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class PlaceDatabase extends SQLiteOpenHelper {
	/**
	 * Filled by PlaceInitThread; maps an area code such as "0755" to the province and city text.
	 */
	static HashMap areaCode = new HashMap();
	/**
	 * Filled by PlaceInitThread; maps an international prefix to the text paired with it in the
	 * source list.
	 */
	static HashMap nationCode = new HashMap();

	static PlaceDatabase instance;

	/**
	 * Set by PlaceInitThread once the table is loaded or found already full; isReady and getArea
	 * check it.
	 */
	boolean ready;

	private PlaceDatabase(Context context) {
		super(context, "place.sqlite", null, 1);
	}

	public final void onCreate(SQLiteDatabase sqlitedatabase) {
		sqlitedatabase
				.execSQL("CREATE TABLE IF NOT EXISTS place (phone text PRIMARY KEY, area text)");
	}

	public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion) {
	}

	public static void init(Application application) {
		instance = new PlaceDatabase(application);
		(new PlaceInitThread(application)).start();
	}

	/**
	 * Extracts the raw archive into directory dir, which must end with a separator since entry names
	 * are appended directly.
	 */
	static void unzipAssets(Context ctx, String dir) {
		try {
			File file = new File(dir);
			if (!file.exists()) {
				file.mkdirs();
			}
			ZipInputStream zipinputstream = new ZipInputStream(ctx
					.getResources().openRawResource(RawResources.placeArchive));
			do {
				ZipEntry zipentry;
				if ((zipentry = zipinputstream.getNextEntry()) == null) {
					break;
				}
				String name = (new StringBuilder("Unzipping ")).append(
						zipentry.getName()).toString();
				if (zipentry.isDirectory()) {
					file = new File((new StringBuilder(String.valueOf(dir)))
							.append(zipentry.getName()).toString());
					if (!file.isDirectory()) {
						file.mkdirs();
					}
				} else {
					FileOutputStream fileoutputstream = new FileOutputStream(
							(new StringBuilder(String.valueOf(dir)))
									.append(zipentry.getName()).toString());
					byte buffer[] = new byte[512000];
					int count;
					while ((count = zipinputstream.read(buffer)) != -1) {
						fileoutputstream.write(buffer, 0, count);
					}
					zipinputstream.closeEntry();
					fileoutputstream.close();
				}
			} while (true);
			zipinputstream.close();
		} catch (Exception exception) {
			Log.e("PlaceHelper", "unzip error", exception);
		}
	}

	/**
	 * Only the last 11 characters are tested, so a leading "86" is ignored: "8613800001111" is
	 * true because "13800001111" matches.
	 */
	public static boolean isMobile(String phone) {
		boolean match = false;

		if (phone != null) {
			int len = phone.length();
			if (len >= 11) {
				phone = len > 11 ? phone.substring(len - 11) : phone;
				match = phone.matches("^1[34578]\\d{9}$");
			}
		}

		return match;
	}

	/**
	 * The ^ anchor makes find match only a leading 0 followed by two or three digits, e.g.
	 * "010...".
	 */
	public static boolean isLandline(String phone) {
		boolean match = false;
		if (phone != null && phone.length() >= 3) {
			Pattern pattern = Pattern.compile("^0\\d{2,3}");
			Matcher matcher = pattern.matcher(phone);
			if (matcher.find()) {
				match = true;
			}
		}
		return match;
	}

	public static boolean isReady() {
		return instance == null ? false : instance.ready;
	}

	public static String getCountryCode(String phone) {
		return (String) nationCode.get(phone);
	}

	/**
	 * Takes "00" plus up to four digits and tries ever shorter prefixes, returning the longest one
	 * in nationCode. For "0085212345678" it tries "008521", then "00852", and so on; it returns
	 * null when none match.
	 */
	public static String extractCountryPrefix(String phone) {
		String prefix = null;
		if (phone != null && phone.length() >= 3) {
			Pattern pattern = Pattern.compile("^00\\d{1,4}");
			Matcher matcher = pattern.matcher(phone);
			if (matcher.find()) {
				String group = matcher.group();
				int length = group.length();
				for (int index = 0; index < length; index++) {
					prefix = group.substring(0, length - index);
					String code = (String) nationCode.get(prefix);
					if (code != null) {
						return prefix;
					}
				}
			}
			prefix = null;
		}
		return prefix;
	}

	/**
	 * A second digit up to '2' selects a 3-character code ("010..." gives "010"); otherwise 4
	 * characters are used ("0755..." gives "0755"). The number needs at least 2 characters.
	 */
	public static String getProvince(String phone) {
		String areaCodeStr = null;
		if (phone.charAt(1) <= '2') {
			areaCodeStr = phone.substring(0, 3);
		} else if (phone.length() > 3) {
			areaCodeStr = phone.substring(0, 4);
		}
		return (String) areaCode.get(areaCodeStr);
	}

	public static String getArea(String phone) {
		String areaAttr = null;
		if (instance == null) {
			return areaAttr;
		}
		long nanoTime = System.nanoTime();
		if (instance.ready && phone != null && phone.length() >= 11) {
			// The first 7 of the last 11 digits are the key, as isMobile checks the last 11; a
			// shorter number has no area.
			String phone7 = phone.substring(phone.length() - 11, phone.length() - 4);
			SQLiteDatabase readableDatabase = instance.getReadableDatabase();
			String[] selectArgs = { phone7 };
			Cursor cursor = readableDatabase.rawQuery(
					"SELECT * FROM place WHERE phone=? LIMIT 1", selectArgs);
			// LIMIT 1 means at most one area is read.
			while (cursor.moveToNext()) {
				areaAttr = cursor
						.getString(cursor.getColumnIndex("area"));
			}
			cursor.close();
		}
		nanoTime = System.nanoTime() - nanoTime;
		String msg = (new StringBuilder("query ")).append(phone).append(
				" area = ").append(areaAttr).append(",  used time = ").append(
				nanoTime / 1000).toString();
		return areaAttr;
	}

	/**
	 * Opens the writable database and closes it after counting; PlaceInitThread uses the count to
	 * decide whether to rebuild.
	 */
	final int getRowCount() {
		SQLiteDatabase sqLiteDatabase = getWritableDatabase();
		Cursor rawQuery = sqLiteDatabase.rawQuery("SELECT count(*) from place",
				null);
		rawQuery.moveToFirst();
		int i = rawQuery.getInt(0);
		rawQuery.close();
		sqLiteDatabase.close();
		return i;
	}

}
