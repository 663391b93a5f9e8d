/*
 * Runs the dialer tab: a twelve-key pad that types into numberInput, a call-log list, and a
 * contact list filtered by the typed number. The digit buttons share one click listener and are
 * tagged with their index, which lines up with digitButtonIds, digitKeys, letterHints and
 * digitValues. Call logs come from the CallLogManager singleton; the full list is kept in
 * allCallLogs and shown through callLogAdapter, while filterByNumber posts the filtering work to
 * the contact list. A receiver registered in onCreate and removed in onDestroy listens for
 * call-log, contact, place and balance actions. A popup offers add-contact and delete actions on
 * selectedCall.
 */
package com.velrevex.activity;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvevio.contactplace.CallLogManager;
import com.lanvevio.contactplace.LogUtil;
import com.lanvevio.contactplace.PlaceManager;
import com.lanvevio.model.NumberPlace;
import com.lanvevio.model.PhoneList;
import com.velrevex.account.UpdateState;
import com.velrevex.adapter.CallLogAdapter;
import com.velrevex.adapter.FilterAdapter;
import com.velrevex.ui.ResponseParser;
import com.velrevex.free.R;
import com.velrevex.view.ActionDialog;
import com.velrevex.view.CallLogPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 拨号键盘页面，通话记录
 */
public class KeypadActivity extends BaseActivity implements View.OnClickListener,
		View.OnLongClickListener, AdapterView.OnItemClickListener {
	/**
	 * Index-aligned with digitButtonIds: index 9 is "*", 10 is "0" and 11 is "#".
	 */
	public static final String[] digitKeys = { "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "*", "0", "#" };

	/**
	 * Same order as digitKeys; each entry puts the key's digit and its letters in brackets.
	 */
	public static final String[] letterHints = { "[1]", "[2ABCacb]",
			"[3DEFdef]", "[4GHIghi]", "[5JKLjkl]", "[6MNOmno]", "[7PQRSpqrs]",
			"[8TUVtuv]", "[9WXYZwxyz]", "[*]", "[0]", "[#]" };

	/**
	 * Value for each button index: indexes 0-8 give 1-9, "*" gives 10, "0" gives 0 and "#" gives
	 * 11.
	 */
	static final int[] digitValues = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 0, 11 };

	ToneGenerator toneGenerator;

	/**
	 * Event time of the back press that last showed the exit hint; 0 until the first press.
	 */
	private long lastBackTime;
	private Vibrator vibrator;

	PopupWindow popupWindow;
	private ImageView displayToggle;
	ListView callLogList;
	CallLogAdapter callLogAdapter;
	/**
	 * Emptied by resetCallLogs, so it must exist before loadCallLogs runs.
	 */
	private List filteredCallLogs;
	/**
	 * Whatever CallLogManager last returned; when that is null, the adapter keeps its current
	 * items.
	 */
	private List allCallLogs;
	ListView contactList;
	FilterAdapter contactAdapter;
	View addNewButton, addExistsButton;
	public final int stateIdle = 0, stateActive = 1;
	View dialPad;
	/**
	 * When true, a back press made while the popup is closed broadcasts a keypad state of false.
	 */
	boolean sendStateOnExit = true;
	final int[] digitButtonIds = new int[] { R.id.DigitButton01,
			R.id.DigitButton02, R.id.DigitButton03, R.id.DigitButton04,
			R.id.DigitButton05, R.id.DigitButton06, R.id.DigitButton07,
			R.id.DigitButton08, R.id.DigitButton09, R.id.DigitButton10,
			R.id.DigitButton11, R.id.DigitButton12 };

	public Handler handler = new KeypadHandler(this);

	/**
	 * The call that the popup buttons act on; it must be non-null before btnAddnew, btnAddexists
	 * or btnDelOne is clicked.
	 */
	PhoneList selectedCall;
	View titleBar;
	TextView areaText;
	View.OnTouchListener listTouchListener = new KeypadListTouchListener(this);

	View.OnLongClickListener longClickListener = new KeypadLongClickListener(this);

	EditText numberInput;

	View.OnClickListener digitClickListener = new KeypadDigitClickListener(this);

	BroadcastReceiver updateReceiver = new CallStateReceiver(this);

	/**
	 * Drops any filter result and points the adapter back at the full list.
	 */
	private void resetCallLogs() {
		filteredCallLogs.clear();
		callLogAdapter.setItems(allCallLogs);
		callLogAdapter.notifyDataSetChanged();
	}

	/** 是否为客服号码 */
	static boolean isServiceNumber(PhoneList call) {
		// Spaces are removed first, so "400 123 4567" matches just as "4001234567" does.
		return "4001234567".equals(call.getNumber().replaceAll(" ", ""))
				|| "075512345678".equals(call.getNumber().replaceAll(" ", ""));
	}

	static void startPhoneNumberTask(KeypadActivity activity, String number) {
		new PhoneNumberTask(activity, number).execute();
	}

	/** 以动画显示或隐藏拨号盘 */
	static void showDialPad(KeypadActivity activity, boolean show) {
		Animation animation = AnimationUtils.loadAnimation(activity,
				show ? R.anim.keypad_show : R.anim.keypad_hidden);
		animation.setAnimationListener(new KeypadAnimationListener(activity, show));
		activity.dialPad.startAnimation(animation);
	}

	final void filterByNumber(String number) {
		// Posting runs the filter on the UI thread after the current event has been handled.
		contactList.post(new NumberFilterTask(this, number));
	}

	final void loadCallLogs() {
		allCallLogs = CallLogManager.getInstance().getCallLogs();
		// The lists are reset only when the manager returns a list; on null nothing changes.
		if (allCallLogs != null) {
			resetCallLogs();
		}
	}

	/** 为通话记录填充号码归属地 */
	static void refreshCallLogPlaces(KeypadActivity activity) {
		try {
			List list = CallLogManager.getInstance().getCallLogs();
			// Locks the manager's own list object, so other code that locks the same list cannot
			// change it during the walk.
			synchronized (list) {
				for (PhoneList call : (List<PhoneList>) list) {
					String number = call.getNumber();
					NumberPlace numberPlace = PlaceManager.getInstance().findPlace(number);
					// Calls with no known place keep their previous place value.
					if (numberPlace != null) {
						call.place = numberPlace.place;
					}
				}
			}
		} catch (Exception e) {
			Log.e(activity.getPageName(), "reflushCallLog e = " + e.toString());
		} finally {
			// Runs even after an exception, so rows updated before the failure still redraw.
			activity.callLogAdapter.notifyDataSetChanged();
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_addnew:
			ResponseParser.insertContact(
					this,
					numberInput.getText().toString(), "");
			break;
		case R.id.bt_addexists:
			ResponseParser.editContact(
					this,
					numberInput.getText().toString().replace(" ", ""));
			break;
		case R.id.call_display:
			// Without the feature the toggle is not flipped; the dialog offers to enable it
			// instead.
			if (UpdateState.getInstance().isPathEmpty()) {
				ActionDialog dialog = new ActionDialog(this);
				dialog.addMessage("你未开通去电显号功能，请开通后重试！");
				dialog.addCancelButtonRes(R.string.comm_cancel);
				dialog.addButtons(new String[] { "马上开通" });
				dialog.setOnButtonClickListener(new CallDisplayDialogListener(
						this));
				dialog.show();
			} else {
				boolean selected = !displayToggle.isSelected();
				displayToggle.setSelected(selected);
				// commit writes synchronously; onResume reads the same "call_display" key to
				// restore the toggle.
				getDefaultPreferences().edit().putBoolean("call_display", selected)
						.commit();
				showToast("去电显号功能已" + (selected ? "开启" : "关闭"));
			}
			break;
		case R.id.btnCallNum:
			//拨打电话
			String phone = numberInput.getText().toString();
			// Length rules: empty does nothing, under 7 is rejected, exactly 7 or 8 asks for an
			// area code, and 9 or more dials. "12345678" gets the area-code hint; "02112345678" is
			// dialled.
			if(!TextUtils.isEmpty(phone)){
				if(phone.length() < 7){
					Toast.makeText(this, "号码格式错误", Toast.LENGTH_SHORT).show();
				} else if (phone.length() == 8 || phone.length() == 7) {
					Toast.makeText(this, "固话前请加拨区号", Toast.LENGTH_SHORT).show();
				} else{
					callPhone(phone);
				}
			}
			break;
		case R.id.DeleteCharacterButton:
			String text = numberInput.getText().toString();
			int len = text.length();
			
			// When the input is already empty nothing is deleted; the call-log list is just made
			// visible.
			if (len > 0) {
				text = text.substring(0, len - 1);
				numberInput.setText(text);
				
				filterByNumber(text);
			} else {
				callLogList.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.btnAddnew:
			// The popup actions use selectedCall's number rather than the typed number, then close
			// the popup.
			ResponseParser.insertContact(this, selectedCall.getNumber(), "");
			CallLogPopup.dismissPopup();
			break;
		case R.id.btnAddexists:
			ResponseParser.editContact(this, selectedCall.getNumber());
			CallLogPopup.dismissPopup();
			break;
		case R.id.btnDelOne:
			CallLogManager.getInstance().deleteGroup(selectedCall.getNumber());
			CallLogPopup.dismissPopup();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tab_keypad);
		LogUtil.log("KeypadActivity  onCreate");

		setTitleRes(R.string.callogtl);

		dialPad = findViewById(R.id.dialpad);

		// The height is percentOfScreenHeight(1.0) divided by 1.28, so a result of 1280 gives
		// 1000.
		int height = (int) (ResponseParser.percentOfScreenHeight(1.0) / 1.28);
		dialPad.setMinimumHeight(height);

		int len = digitButtonIds.length;
		for (int i = 0; i < len; i++) {
			findViewById(digitButtonIds[i]).setOnClickListener(
					digitClickListener);
			// The tag is the button's index, which digitKeys, letterHints and digitValues share.
			findViewById(digitButtonIds[i]).setTag(Integer.valueOf(i));
		}

		titleBar = findViewById(R.id.lin_title);
		displayToggle = (ImageView) findViewById(R.id.call_display);
		displayToggle.setOnClickListener(this);
		// Index 10 is the "0" key; its long press appends "+" in onLongClick.
		findViewById(digitButtonIds[10]).setOnLongClickListener(this);
		findViewById(R.id.DeleteCharacterButton).setOnClickListener(this);
		findViewById(R.id.DeleteCharacterButton).setOnLongClickListener(this);
		findViewById(R.id.btnCallNum).setOnClickListener(this);

		addNewButton = findViewById(R.id.bt_addnew);
		addExistsButton = findViewById(R.id.bt_addexists);
		areaText = (TextView) findViewById(R.id.tv_area);

		addNewButton.setOnClickListener(this);
		addExistsButton.setOnClickListener(this);
		callLogList = (ListView) findViewById(R.id.call_list);
		callLogList.setOnTouchListener(listTouchListener);
		callLogAdapter = new CallLogAdapter(this, longClickListener);
		callLogList.setAdapter(callLogAdapter);
		callLogList.setVisibility(View.VISIBLE);
		callLogAdapter.setItems(CallLogManager.getInstance().getCallLogs());
		this.handler.sendEmptyMessage(0);

		// Created before loadCallLogs below, which clears it.
		filteredCallLogs = new ArrayList();

		contactList = (ListView) findViewById(R.id.cotnact_list);
		contactList.setOnTouchListener(listTouchListener);
		contactAdapter = new FilterAdapter(this);
		contactList.setAdapter(contactAdapter);
		contactList.setOnItemClickListener(this);

		// The popup is built once here; onPause, the back key and touches close it through
		// CallLogPopup.
		popupWindow = CallLogPopup.createPopup(this, this);
		popupWindow.setAnimationStyle(R.style.animtranslucent_pop);

		numberInput = (EditText) findViewById(R.id.et_call_number);
		loadCallLogs();

		// The first action is also the one onKeyDown sends, so this activity's own back-press
		// broadcast reaches updateReceiver too.
		IntentFilter filter = new IntentFilter("cn.wyt.keypad.state");
		filter.addAction("cn.wyt.balance.update");
		filter.addAction("cn.wyt.calllog.update");
		filter.addAction("cn.wyt.clear.kepadnum");
		filter.addAction("cn.wyt.locating.calllog.update");
		filter.addAction("com.ixrozo.callog.update");
		filter.addAction("com.ixrozo.place.init.completed");
		filter.addAction("com.ixrozo.contact.update");
		filter.addAction("cn.wyt.contact.update");
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(updateReceiver, filter);

		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
	}

	protected final void initDefaults() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(this.updateReceiver);
		// Clears the shared static field only if it still holds this activity's popup, leaving a
		// popup set by another instance untouched.
		if (CallLogPopup.popupWindow == popupWindow) {
			CallLogPopup.popupWindow = null;
		}
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Negative ids are ignored. Contacts are looked up by id and call logs by list position.
		if (id >= 0L) {
			// 起动联系人详细信息页面
			if (parent == contactList) {
				Intent i = new Intent(this, ContactDetailAct.class);
				i.putExtra("contactData", contactAdapter.getContact((int) id));
				startActivity(i);
				overridePendingTransition(R.anim.fling_in_right2left, R.anim.fling_out_right2left);
			} else if (parent == callLogList) {
				Intent i = new Intent(this, CallogDetailAct.class);
				i.putExtra("calldata", callLogAdapter.getRecord(position));
				startActivity(i);
				overridePendingTransition(R.anim.fling_in_right2left, R.anim.fling_out_right2left);
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Closing the popup still counts as a back press for the double-press timing below.
			if (this.popupWindow.isShowing()) {
				CallLogPopup.dismissPopup();
			} else if (this.sendStateOnExit) {
				Intent intent = new Intent("cn.wyt.keypad.state");
				intent.putExtra("state", false);
				sendBroadcast(intent);
			}

			// Two presses less than 2300 ms apart exit. A press at 10000 shows the hint and stores
			// 10000; a next press at 11500 (1500 later) calls clearAppState, while one at 12500
			// (2500 later) shows the hint again.
			if (event.getEventTime() - this.lastBackTime >= 2300L) {
				showToast("再按一次退出");
				lastBackTime = event.getEventTime();
			} else {
				clearAppState();
			}
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	public boolean onLongClick(View view) {
		switch (view.getId()) {
		case R.id.DeleteCharacterButton:
			numberInput.setText("");
			filterByNumber("");
			callLogList.setVisibility(View.VISIBLE);
			
			// Pattern {0, 10} with repeat -1 means no delay, one 10 ms buzz and no repeat.
			this.vibrator.vibrate(new long[] { 0L, 10L }, -1);
			break;
		case R.id.DigitButton11:
			// 长按 0 输入 "+"
			numberInput.append("+");
			filterByNumber(numberInput.getText().toString());
			break;
		default:
			break;
		}

		// Returning true consumes the long press, so no click follows on the same button.
		return true;
	}
	protected void onPause() {
		super.onPause();
		CallLogPopup.dismissPopup();
	}

	protected void onResume() {
		super.onResume();
		boolean show = getDefaultPreferences().getBoolean("call_display", false);
		// Without the feature, the toggle shows the closed-eye image and is unselected whatever
		// the saved preference says.
		displayToggle.setImageResource(UpdateState.getInstance().isPathEmpty() ? R.drawable.keyboard_eye_close : R.drawable.ic_digits_keydisplay);
		displayToggle.setSelected(UpdateState.getInstance().isPathEmpty() ? false : show);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean consumed = false;
		// A touch down while the popup is open only closes it and is swallowed; the rest of that
		// gesture still goes through super.
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			if (popupWindow.isShowing()) {
				consumed = true;
			    CallLogPopup.dismissPopup();
			}
		}
		if(consumed){
			return true;
		} else{
			return super.dispatchTouchEvent(ev);
		}
	}
}
