/*
 * Static helpers for the app's screens: screen sizing, keyboard control, spans on TextView text,
 * input checks, network and package info, and server error messages. They also launch intents for
 * calls, the browser, contacts and app updates, plus a lottery client. The lottery methods send
 * requests with the current account through lotteryRequest and copy each reply into the shared
 * mLottery object and operatorId, which callers read after HTTP_SUCCEED. The screen, keyboard and
 * network helpers read WytApplication.instance, which must be set before they run.
 */
package com.velrevex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract.Intents.Insert;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvevio.model.Contact;
import com.lanvevio.model.PhoneData;
import com.velrevex.activity.CallingActivity;
import com.velrevex.activity.WytApplication;
import com.velrevex.free.R;
import com.velrevex.view.ActionDialog;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {

	/**
	 * Multiplies the screen width in pixels by the fraction and truncates; 0.5 on a
	 * 1080-pixel-wide screen gives 540.
	 */
	public static int percentOfScreenWidth(double percent) {
		DisplayMetrics dm = WytApplication.instance.getResources().getDisplayMetrics();
		return (int) (dm.widthPixels * percent);
	}

	public static int percentOfScreenHeight(double percent) {
		DisplayMetrics dm = WytApplication.instance.getResources().getDisplayMetrics();
		return (int) (dm.heightPixels * percent);
	}

	public static void hideKeyboard(View view) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) WytApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void showKeyboard(View view) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) WytApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
			// SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example by
			// hideKeyboard.
			imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		}
	}

	public static void setTextLink(TextView link, String text, OnClickListener click) {
		if (link == null || text == null) {
			return;
		}
		CharSequence tmp = link.getText();
		String cstr = tmp.toString();
		SpannableString ss = new SpannableString(cstr);
		// The span covers the first occurrence of text in the view's current text; the movement
		// method set below is what lets the LinkSpan receive taps.
		int start = cstr.indexOf(text);
		int len = text.length();
		ss.setSpan(new LinkSpan(click), start, start + len, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.RED), start, start + len, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		link.setText(ss);
		link.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public static void underlineText(TextView view) {
		String cstr = view.getText().toString();
		SpannableString ss = new SpannableString(cstr);
		ss.setSpan(new UnderlineSpan(), 0, cstr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(ss);
	}

	public static boolean isAlphanumeric(String str) {
		// True only for a non-empty run of ASCII letters and digits; a null str throws
		// NullPointerException.
		return str.length() > 0 && Pattern.compile("^[A-Za-z0-9]+$").matcher(str).matches();
	}

	public static boolean isPhoneNumber(String phoneNumber) {
		if (null != phoneNumber) {
			int len = phoneNumber.length();
			// Only the last 11 characters are checked, so a prefixed number passes:
			// "+8613812345678" keeps "13812345678", which starts with 1 and 3 followed by nine
			// digits, and matches.
			if (len < 11) {
				return false;
			} else if (len > 11) {
				phoneNumber = phoneNumber.substring(len - 11);
			}
			return phoneNumber.matches("^1[3-8]\\d{9}$");
		} else {
			return false;
		}
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager mConnectivity = (ConnectivityManager) WytApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = mConnectivity.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return false;
		} else {
			return true;
		}
	}

	public static String getPhoneNumber(Context ctx) {
		TelephonyManager mgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String phone = mgr.getLine1Number();
		// The length check comes before the +86 prefix is removed, so the returned number can be
		// shorter than 11 characters.
		if (phone != null && phone.length() >= 11) {
			phone = phone.replace("+86", "");
			return phone;
		} else {
			return null;
		}
	}

	public static String formatDate(Date dt, String fmt) {
		// A new formatter is built for each call in the default locale and time zone; AdFetchTask
		// keys its daily check on "yyyyMMdd".
		SimpleDateFormat sdf = new SimpleDateFormat(fmt);
		return sdf.format(dt);
	}

	public static Date parseDate(String dt, String fmt) {
		SimpleDateFormat sdf = new SimpleDateFormat(fmt);
		try {
			// An unparsable string is logged and gives null.
			return sdf.parse(dt);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getErrorMessage(HashMap res) {
		try {
			if (res != null) {
				String err = "系统繁忙";
				Object result = res.get("result");
				// With no result the message shows 404, and with no reason it is built from the
				// code, e.g. 系统繁忙(404), 请稍后再试!. A reason that is not a String fails the cast,
				// which is caught and returns null.
				if (result == null) {
					result = "404";
				}
				String msg = (String) res.get("reason");
				if (msg == null) {
					msg = err + "(" + result + "), 请稍后再试!";
				}
				return msg;
			} else {
				return "与服务器连接失败, 请检查网络!";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getErrorReason(JSONObject json) throws JSONException {
		if (json != null) {
			String err = "系统繁忙";
			// A missing or non-numeric result throws JSONException to the caller, while a missing
			// reason falls back to a message built from the code.
			int errorNo = json.getInt("result");
			String reason;
			try {
				reason = json.getString("reason");
			} catch (JSONException e) {
				reason = err + "(" + errorNo + "), 请稍后再试!";
			}
			return reason;
		} else {
			return "与服务器连接失败, 请检查网络!";
		}
	}

	public static List getServiceChannels(Context ctx) {
		List contacts = new ArrayList();

		Contact service = new Contact();
		service.name = "样例热线";
		service.phones.add(new PhoneData("075500000000", 0, 0));
		// The photo is the resource re-encoded as PNG bytes, or null if decoding or compressing
		// fails.
		service.photo = drawableToPng(ctx, R.drawable.icon);
		service.pinyin = "YangLiReXian";
		service.address = "YLRX";
		service.sortKey = "★";
		service.isNew = false;

		Contact merchant = new Contact();
		merchant.name = "示例商户";
		merchant.phones.add(new PhoneData("4000000000", 0, 0));
		merchant.photo = drawableToPng(ctx, R.drawable.contact_dk);
		merchant.pinyin = "ShiLiShangHu";
		merchant.address = "SLSH";
		merchant.sortKey = "★";

		new Contact();

		// The merchant entry comes first, and both entries share the ★ sort key.
		contacts.add(merchant);
		contacts.add(service);

		return contacts;
	}

	public static int getVersionCode(Context ctx) {
		int versioncode = 0;
		PackageManager pm = ctx.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
			// Stays 0 if the package lookup fails.
			versioncode = pi.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versioncode;
	}

	public static void callService(Context ctx) {
		Intent call = new Intent(ctx, CallingActivity.class);
		// Phone, name and area come from string resources and reach CallingActivity as extras.
		call.putExtra("phone", ctx.getResources().getString(R.string.service_phone));
		call.putExtra("name", ctx.getResources().getString(R.string.service_name));
		call.putExtra("area", ctx.getResources().getString(R.string.service_area));
		ctx.startActivity(call);
	}

	public static String getVersionName(Context ctx) {
		// 获取packagemanager的实例
		String versionname = "1.0.0";
		PackageManager pm = ctx.getPackageManager();
		PackageInfo packinfo;
		try {
			packinfo = pm.getPackageInfo(ctx.getPackageName(), 0);
			versionname = packinfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionname;
	}

	// 弹出APK更新对话框
	// result 服务器最新的版本号
	public static void showUpdateDialog(int result, String actionUrl, String updateinfo, Context ctx, boolean checking) {
		int param = getVersionCode(ctx);
		// An equal or older server version only shows a no-update dialog: with installed code 12
		// and server code 12, no download is offered.
		if (result <= param) {
			ActionDialog dlg = new ActionDialog(ctx);
			dlg.setTitle(R.string.about_btnUprage);
			dlg.addMessage(ctx.getResources().getString(R.string.noUprage));
			dlg.addCancelButtonRes(R.string.comm_ok);
			dlg.show();
		} else {
			ActionDialog dlg = new ActionDialog(ctx);
			// When checking is true the dialog cannot be cancelled and gets no cancel button.
			dlg.setCancelable(!checking);
			dlg.setTitle(R.string.about_btnUprage);
			if (updateinfo == null || updateinfo.length() == 0) {
				updateinfo = ctx.getResources().getString(R.string.default_uprageinfo);
			}
			dlg.addMessage(updateinfo);
			dlg.addButtons(new String[] { "马上更新" });
			if (!checking) {
				dlg.addCancelButtonRes(R.string.comm_know);
			}
			dlg.setOnButtonClickListener(new UpdateClickListener(checking, ctx, actionUrl));
			dlg.show();
		}
	}

	private static byte[] drawableToPng(Context ctx, int resId) {

		byte[] codes = null;
		try {
			Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), resId);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 80 has no effect on the output.
			bitmap.compress(CompressFormat.PNG, 80, bos);
			codes = bos.toByteArray();
		} catch (Exception e) {
		}
		return codes;
	}

	public static void openUrl(Context ctx, String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(url);
			intent.setData(uri);
			ctx.startActivity(intent);
			// The slide animation is applied only when ctx is an Activity; any failure to start,
			// such as no app handling the URL, shows a toast instead.
			if (ctx instanceof Activity) {
				((Activity) ctx).overridePendingTransition(R.anim.fling_in_right2left, R.anim.fling_out_right2left);
			}
		} catch (Exception e) {
			Toast.makeText(ctx, "未安装任何浏览器工具", Toast.LENGTH_LONG).show();
		}
	}

	// 新建联系人
	public static void insertContact(Context ctx, String phone, String name) {
		try {
			// Opens the system contact editor prefilled with name and phone; a failure to start is
			// only logged.
			Intent it = new Intent(Intent.ACTION_INSERT);
			it.setType("vnd.android.cursor.dir/person");
			it.setType("vnd.android.cursor.dir/contact");
			it.setType("vnd.android.cursor.dir/raw_contact");
			it.putExtra(Insert.NAME, name);
			it.putExtra(Insert.PHONE, phone);
			ctx.startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 添加新号码至联系人
	public static void editContact(Context ctx, String phone) {
		// Any failure to start the editor here propagates to the caller.
		Intent it = new Intent(Intent.ACTION_INSERT_OR_EDIT);
		it.putExtra(Insert.PHONE, phone);
		it.setData(Uri.parse("content://contacts/people/1"));
		ctx.startActivity(it);
	}

	/** 把 text 中出现的 part 标为红色 */
	public static void highlightText(TextView view, String part, Context ctx) {
		String cstr = view.getText().toString();
		// A null, empty or absent part leaves the view unchanged; only the first occurrence turns
		// red.
		int start = part == null || part.length() == 0 ? -1 : cstr.indexOf(part);
		if (start >= 0) {
			SpannableString ss = new SpannableString(cstr);
			ss.setSpan(new ForegroundColorSpan(Color.RED), start, start + part.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			view.setText(ss);
		}
	}

	// lottery

	/** 抽奖状态：由下面的请求填写，抽奖页面读取 */
	public static final class Lottery {
		/**
		 * Filled through the single shared mLottery instance; each request method overwrites only
		 * the fields it reads from its reply, so values from earlier calls remain.
		 */
		public int leftChance, winningCell, chanceCount;
		public double feeLeftCount, needCost;
		public org.json.JSONArray prizeList, winList;
		public String startTime, endTime, wheelUrl, wheelVersion;
	}

	public static final Lottery mLottery = new Lottery();
	/**
	 * HTTP_SUCCEED and ERROR_NO_ERROR are both 0, so callers may compare against either; every
	 * failure returns HTTP_ERROR.
	 */
	public static final int HTTP_SUCCEED = 0, ERROR_NO_ERROR = 0, HTTP_ERROR = -1;
	/** 抽奖动画时长（毫秒） */
	public static final long MAX_ANIMATION_SPAN = 3000;
	/**
	 * Overwritten by lotteryDraw and drawExchange; a failed request leaves the previous value in
	 * place.
	 */
	private static int operatorId;

	/** 服务器返回的操作结果。抽奖：0 抽中，1 完成，2 次数不足，3 繁忙；兑换：1 成功，0 余额不足 */
	public static int getOperatorId() {
		return operatorId;
	}

	private static JSONObject lotteryRequest(String api, android.content.ContentValues values) {
		JSONObject json = com.lanvevio.model2.HttpApi.requestActionWithValues(api,
				com.velrevex.account.UpdateState.getInstance().account,
				com.velrevex.account.UpdateState.getInstance().password, values);
		// A reply without result is read as -1, so any reply whose result is not 0 is handled like
		// no reply, and callers see only HTTP_ERROR.
		return json != null && json.optInt("result", -1) == 0 ? json : null;
	}

	/** 剩余抽奖次数、奖品、中奖名单、活动时间与奖池图片 */
	public static int loadLotteryData() {
		JSONObject json = lotteryRequest("mobile/getLuckDraw", null);
		if (json == null) {
			return HTTP_ERROR;
		}
		mLottery.leftChance = json.optInt("leftChance");
		mLottery.prizeList = json.optJSONArray("prizeList");
		mLottery.winList = json.optJSONArray("winList");
		mLottery.startTime = json.optString("startTime");
		mLottery.endTime = json.optString("endTime");
		// wheelUrl becomes null when absent, while the other missing strings become empty strings.
		mLottery.wheelUrl = json.optString("wheelUrl", null);
		mLottery.wheelVersion = json.optString("wheelVersion");
		return HTTP_SUCCEED;
	}

	public static int lotteryDraw(String message) {
		JSONObject json = lotteryRequest("mobile/luckDraw", null);
		if (json == null) {
			return HTTP_ERROR;
		}
		// A missing status defaults to 3 here but to 0 in drawExchange.
		operatorId = json.optInt("status", 3);
		mLottery.leftChance = json.optInt("leftChance");
		mLottery.winningCell = json.optInt("cell");
		return HTTP_SUCCEED;
	}

	/** 兑换比例：每次抽奖机会所需话费 */
	public static int lotteryExchange() {
		JSONObject json = lotteryRequest("mobile/getLuckDrawRate", null);
		if (json == null) {
			return HTTP_ERROR;
		}
		// needCost becomes NaN when the reply lacks it.
		mLottery.needCost = json.optDouble("needCost");
		return ERROR_NO_ERROR;
	}

	public static int drawExchange(int count, double cost) {
		android.content.ContentValues values = new android.content.ContentValues();
		// Only count is sent; the reply's leftCount and balance then update mLottery.
		values.put("count", Integer.valueOf(count));
		JSONObject json = lotteryRequest("mobile/ex4LuckDraw", values);
		if (json == null) {
			return HTTP_ERROR;
		}
		operatorId = json.optInt("status");
		mLottery.chanceCount = json.optInt("leftCount");
		mLottery.feeLeftCount = json.optDouble("balance");
		return HTTP_SUCCEED;
	}
}
