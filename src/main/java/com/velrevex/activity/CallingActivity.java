/*
 * Call screen. It validates and normalises the number, shows the contact or number location, and
 * runs call-time and signal animations on one Handler. It starts CallThread to request the call
 * and posts message 1 as a time-out after callbackTimeout. handleCallResult shows the outcome:
 * result "0" records the call and waits, while anything else stops the animations and shows a
 * dialog closed through CallingFinishListener. A pause followed by a resume finishes the screen,
 * and onDestroy removes everything pending on the handler and the off-hook receiver.
 */
package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvevio.contactplace.CallRecordManager;
import com.lanvevio.contactplace.ContactManager;
import com.lanvevio.model.Contact;
import com.lanvevio.model.PhoneData;
import com.lanvevio.service.PhoneReceiver;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;
import com.velrevex.view.ActionDialog;

import java.util.HashMap;

public class CallingActivity extends BaseActivity {
	private ImageView personImage;
	// 显示主叫姓名
	private TextView nameView;
	// 显示主叫地址
	private TextView locationView, phoneView;
	TextView callTimeView;
	TextView callState;
	Runnable callTimeRunnable;
	private boolean pauseHomeSign;
	/**
	 * 20 000 ms; used as the delay of message 1 sent at the end of onCreate.
	 */
	private int callbackTimeout = 20 * 1000; // 本地回拨超时时间
	/**
	 * While non-zero, onKeyUp swallows the back key; only at 0 does back finish the screen.
	 */
	int maxBackTryTimes = 15;
	String calling_phone_dialog = "";
	String callnumber = "";
	private String callstatetext = null;
	int calltrytime = 0;

	/**
	 * 处理拨号
	 */
	Handler handler = new CallingHandler(this);

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	private BroadcastReceiver offHookReceiver = new OffHookReceiver(this);
	private boolean receiverRegistered;
	private boolean fromhome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated instance finishes at once, so the call request is never repeated after a
		// restore.
		if (savedInstanceState != null) {
			finish();
			return;
		}
		setContentView(R.layout.layout_calling);

		// receiverRegistered is set before any early return below, so onDestroy unregisters on
		// every path that got this far.
		IntentFilter homekeypressedFilter = new IntentFilter("com.ixrozo.phone.offhook");
		registerReceiver(offHookReceiver, homekeypressedFilter);
		receiverRegistered = true;

		// With no network the call is not started; showNoNetDialog is passed true for
		// finishOnCancel.
		if (!ResponseParser.isNetworkAvailable()) {
			showNoNetDialog(true);
			return;
		}

		Intent intent = getIntent();
		callnumber = intent.getStringExtra("phone"); // 设置号码
		// Without a "phone" extra the number comes from the intent's data URI, and fromhome makes
		// onResume return to the home screen when closing.
		if (callnumber == null) {
			fromhome = true;
			Uri uri = intent.getData();
			callnumber = uri.toString();
		}
		callnumber = ContactManager.normalizePhone(callnumber);
		// Null or shorter than 7 characters after normalising is rejected.
		if (callnumber == null || callnumber.length() < 7) {
			showToastRes(R.string.calling_errornum);
			finish();
			return;
		}
		// A 16-character number beginning with either 5-digit prefix loses it, leaving 11
		// characters.
		if (callnumber.length() == 16) {
			String cut = callnumber.substring(0, 5);
			if (cut.equals("12593") || cut.equals("17951")) {
				callnumber = callnumber.substring(5);
			}
		}

		// Exactly 7 or 8 characters are refused with a hint, so every accepted number has at least
		// 9 characters.
		if (callnumber.length() == 8 || callnumber.length() == 7) {
			showToastRes(R.string.calloghintnum);
			finish();
			return;
		}

		// 显示回拨号码
		TextView backNum = (TextView) findViewById(R.id.tv_recvnum);
		String phone = UpdateState.getInstance().phone;
		backNum.setText(phone);

		// 显示呼叫状态
		callState = (TextView) findViewById(R.id.tv_call_state);
		// 显示主叫姓名
		nameView = (TextView) findViewById(R.id.txt_call_name);
		// 显示主叫地址
		locationView = (TextView) findViewById(R.id.txt_Location_Info);

		phoneView = (TextView) findViewById(R.id.txt_call_phone);

		personImage = (ImageView) findViewById(R.id.img_person);

		String location = null;
		boolean matched = false;
		// A saved contact supplies name, photo and location; otherwise PhoneData supplies the
		// location and formatted number, and the name view keeps its layout text.
		Contact contact = ContactManager.getInstance().getContact(callnumber);
		if (contact != null) {
			nameView.setText(contact.name);
			phoneView.setText(callnumber);
			Bitmap photo = contact.getPhoto();
			if (photo != null) {
				personImage.setImageBitmap(photo);
			}
			location = contact.getLocationByNumber(callnumber);
			matched = true;
		}

		if (!matched) {
			// 区号查询
			PhoneData phoneData = new PhoneData();
			phoneData.setNumber(callnumber);
			location = phoneData.getLocation();

			String formatted = phoneData.getFormatted();
			phoneView.setText(formatted);
		}
		locationView.setText(location);

		startSignalAnimation();

		callTimeView = (TextView) findViewById(R.id.tv_call_time);
		callTimeRunnable = new CallTimeRunnable(this);
		// Both runnables share the handler used for message 1, so onDestroy can cancel all of them
		// there.
		handler.post(callTimeRunnable);

		this.beginEventRecord("call", "normal");
		new CallThread(this).start();
		// Message 1 fires after callbackTimeout unless onDestroy removes it first.
		handler.sendEmptyMessageDelayed(1, callbackTimeout);
	}

	Runnable signalRunnable;

	// 进行渐变效果的线程
	private void startSignalAnimation() {
		// 获取显示信号的ImageView控件
		LinearLayout linState = (LinearLayout) findViewById(R.id.linState);
		// 获取子元素的个数
		int count = linState.getChildCount();
		// 定义数组
		final ImageView[] images = new ImageView[count];
		for (int i = 0; i < count; i++) {
			images[i] = (ImageView) linState.getChildAt(i);
		}
		signalRunnable = new SignalRunnable(this, images, count);
		handler.post(signalRunnable);

	}

	// Shows the outcome of the callback request; "0" means the call is on its way
	static void handleCallResult(CallingActivity activity, HashMap map) {
		// Does nothing once finishing. On "0" it records the call, sets PhoneReceiver.isCalling,
		// shows the waiting text, asks the keypad to clear and returns with the animations still
		// running. Any other result stops both runnables, ends the "call" event with that result
		// and shows a dialog: "-1" uses the balance message, "-3" the messages below, and anything
		// else keeps ResponseParser's error text. A null map ends the event as "404".
		if (!activity.isFinishing()) {
			String message = ResponseParser.getErrorMessage(map);
			try {
				if (map != null) {
					Object result = map.get("result");
					if ("0".equals(result)) {
						CallRecordManager.getInstance().addRecord(activity.callnumber, activity.calling_phone_dialog);
						PhoneReceiver.isCalling = true;
						activity.callState.setText(R.string.calling_waitrecv);
						activity.sendBroadcast(new Intent("cn.wyt.clear.kepadnum"));
						return;
					}
					activity.handler.removeCallbacks(activity.callTimeRunnable);
					activity.handler.removeCallbacks(activity.signalRunnable);
					activity.endEventRecord("" + result);
					if ("-1".equals(result)) {
						message = activity.getResources().getString(R.string.calling_nobalance);
					} else if ("-3".equals(result)) {
						// After dropping any "tel:" prefix, a number starting with "400" gets a
						// fixed message containing the app name; other numbers get
						// calling_nullnum.
						message = activity.callnumber.replace("tel:", "").startsWith("400")
								? "\u5f88\u62b1\u6b49\uff0c" + activity.getResources().getString(R.string.app_name)
								+ "\u6682\u4e0d\u652f\u6301\u62e8\u6253400\u7535\u8bdd\uff01"
								: activity.getResources().getString(R.string.calling_nullnum);
					}
				} else {
					activity.endEventRecord("404");
				}
				ActionDialog dlg = new ActionDialog(activity);
				dlg.setCancelable(false);
				dlg.setTitle(R.string.comm_pro);
				dlg.addMessage(message);
				dlg.addCancelButtonRes(R.string.comm_ok);
				dlg.setOnButtonClickListener(new CallingFinishListener(activity));
				dlg.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 返回键监听事件
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back returns false without finishing while maxBackTryTimes is non-zero; the menu key
		// also returns false.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (maxBackTryTimes != 0) {
				return false;
			}
			finish();
			break;
		case KeyEvent.KEYCODE_MENU:
			return false;
		default:

			break;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// pauseHomeSign is set in onPause, so coming back after any pause finishes the screen; the
		// first resume after onCreate leaves it open.
		if (pauseHomeSign) {
			finish();
			if (fromhome) {
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseHomeSign = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the flag set on a "0" result and removes message 1 and both runnables from the
		// handler.
		PhoneReceiver.isCalling = false;
		handler.removeMessages(1);
		handler.removeCallbacks(callTimeRunnable);
		handler.removeCallbacks(signalRunnable);
		if (receiverRegistered) {
			unregisterReceiver(offHookReceiver);
		}
	}
}
