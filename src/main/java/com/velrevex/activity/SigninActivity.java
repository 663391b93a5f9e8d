/*
 * Daily check-in screen that shows whether today's check-in is done, runs the check-in as a
 * background task and manages a repeating daily reminder alarm. The last check-in date is kept as
 * a yyyyMMdd string in the user preferences, and comparing it with today decides both the screen
 * state and whether the next alarm fires today or tomorrow. The reminder time is an "H:mm" string,
 * default 9:40, read the same way by the alarm, the picker and the hint text.
 */
package com.velrevex.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvevio.model2.BackgroundTask;
import com.velrevex.free.R;
import com.velrevex.receiver.AlarmReceiver;
import com.velrevex.ui.ResponseParser;

import java.util.Calendar;
import java.util.Date;

public class SigninActivity extends ShareBaseActivity implements View.OnClickListener{
	TextView checkProDateView;
	TextView checkinStatusView;
	View checkinButton;
	View earnMoreView;
	private CheckBox remindCheckBox;
	
	/**
	 * Builds the same target, action and request code 0 as setAlarm, so the pending intent matches
	 * and the scheduled alarm is removed.
	 */
	private static void cancelAlarm(Context context){
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.setAction("cn.wyt.checkin.alarm");
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
		am.cancel(pi);	
		Log.w("CheckInActivity"," cancel alarm!!!");
	}
	
	/**
	 * Example: "9:40" gives hour 9 and minute 40. Any earlier alarm is cancelled first, so only
	 * one stays registered. A time without a colon, or with non-digits, throws.
	 */
	public static void setAlarm(Context context,String time,boolean hasCheckedInToday){
		cancelAlarm(context);
		String[] ts = time.split(":");
		int h = Integer.parseInt(ts[0]);
		int m = Integer.parseInt(ts[1]);
		Calendar cal = Calendar.getInstance();  
		cal.set(Calendar.HOUR_OF_DAY, h);  
		cal.set(Calendar.MINUTE, m);  
		cal.set(Calendar.SECOND, 0);
	    long firstTime = cal.getTimeInMillis();
	    // At 10:00 with "9:40" and no check-in yet, 9:40 today is already past, so the first alarm
	    // is 9:40 tomorrow. A done check-in also moves it to tomorrow. After that it repeats
	    // daily.
	    if(hasCheckedInToday || System.currentTimeMillis() - firstTime  > 0){
	    	cal.add(Calendar.DAY_OF_MONTH, 1);
	    	firstTime = cal.getTimeInMillis();
	    }	    
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	    Intent intent = new Intent(context, AlarmReceiver.class);
		intent.setAction("cn.wyt.checkin.alarm");
	    PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
	    am.setRepeating(AlarmManager.RTC_WAKEUP, firstTime, AlarmManager.INTERVAL_DAY, sender);
	    Log.w("CheckInActivity","set checkin alarm:"+time+" today has checkin:"+hasCheckedInToday+" frist alarm time:"+cal.getTime());
	}

	// Cancels the reminder, or schedules it again at the saved time
	static void updateAlarm(SigninActivity activity,boolean cancel){
		if(cancel){
			cancelAlarm(activity);
		}else{
			// Rescheduling passes today's check-in state, so checking in today pushes the next
			// reminder to tomorrow.
			String remindTimeStr = activity.getSharedPreferences("cn.wyt.preferences.default",MODE_PRIVATE).getString("cn.wyt.checkin.alarm.time", "9:40");
			setAlarm(activity,remindTimeStr,activity.hasCheckedInToday());
		}
	}

	// Remembers today as the last check-in date
	static void saveCheckinDate(SigninActivity activity){
		// Uses the same yyyyMMdd form that hasCheckedInToday compares against.
		String date = ResponseParser.formatDate(new Date(), "yyyyMMdd");
		activity.getUserPreferences().edit().putString("cn.wyt.checkin.prev.date", date).commit();
	}
	
	@SuppressWarnings("deprecation") 
	@Override
	protected Dialog onCreateDialog(int id) {
	  Dialog d = null;
		// Dialog id 0 is the reminder-time picker opened from the check4 view. It starts at the
		// saved time in 12-hour mode; any other id returns null.
		switch (id) {
			case 0: {			
				String remindTimeStr = getSharedPreferences("cn.wyt.preferences.default",MODE_PRIVATE).getString("cn.wyt.checkin.alarm.time", "9:40");
				String[] ts = remindTimeStr.split(":");
				int h = Integer.parseInt(ts[0]);
				int m = Integer.parseInt(ts[1]);
				d = new TimePickerDialog(this,timeSetListener,h,m,false);					
			} break;
		}
		return d;
	}

	final public boolean hasCheckedInToday(){
		// Only an exact match of today's yyyyMMdd string counts; any other stored value gives
		// false.
		String prevCheckinDate = getUserPreferences().getString("cn.wyt.checkin.prev.date", "");
		String date = ResponseParser.formatDate(new Date(), "yyyyMMdd");
		return date.equals(prevCheckinDate);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_checkin:
			// The loading dialog and event record come first, then the check-in runs as a
			// background task whose callback receives this activity.
			showLoading("", "正在连接服务器...", false);
			beginEventRecord("checkin", "normal");
			new BackgroundTask(this, new CheckinCallback(this))
					.execute();
			break;
		case R.id.recom:
			startActivityClass(RecommendActivity.class);
			break;
		case R.id.share:
			startActivityClass(ShareActivity.class);
			break;
		case R.id.fankui:
			startActivityClass(FeedbackActivity.class);
			break;
		case R.id.check4:
			showDialog(0);	
			break;
		case R.id.title_left_iv:
			finish();
			break;
		default:
			break;
		}
	}
	
	private TimePickerDialog.OnTimeSetListener timeSetListener = new CheckinTimeSetListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before content is set, because Android rejects
		// it afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_checkin);
		super.onCreate(savedInstanceState);
		setTitleText("每日签到");
		setLeftTitleButton(this);
		checkinStatusView = (TextView) findViewById(R.id.tvCheckin);
		
		checkinButton = findViewById(R.id.btn_checkin);
		checkinButton.setOnClickListener(this);
		
		earnMoreView = findViewById(R.id.earn_more);
		
		checkProDateView = (TextView) findViewById(R.id.tvCheckProDate);
		String remindTimeStr = getSharedPreferences("cn.wyt.preferences.default",MODE_PRIVATE).getString("cn.wyt.checkin.alarm.time", "9:40");
		checkProDateView.setText(String.format(getStringRes(R.string.checkin_prold),remindTimeStr));	
		
		int[] ids = {R.id.recom, R.id.share, R.id.fankui, R.id.check4};
		for(int id: ids){
			View view = findViewById(id);
			view.setOnClickListener(this);
		}
	
		
		remindCheckBox = (CheckBox)findViewById(R.id.cbCheckin);
		
		final SharedPreferences prefs = getSharedPreferences("cn.wyt.preferences.default", MODE_PRIVATE);
		// The reminder box is checked when no preference exists yet, and changes go to a separate
		// listener.
		remindCheckBox.setChecked(prefs.getBoolean("remind_signin", true));
		
		remindCheckBox.setOnCheckedChangeListener(new RemindCheckListener(this));
		
		// Once today's check-in is done, the button is hidden, the earn-more view is shown and any
		// saved check-in share message fills the message field.
		if(hasCheckedInToday()){
			checkinStatusView.setText("今天已签到");
			checkinButton.setVisibility(View.GONE);
			earnMoreView.setVisibility(View.VISIBLE);
			String message = getSharedPreferences("cn.wyt.preferences.default", MODE_PRIVATE).getString("com.velrevex.share.checkin", "");
			if(!TextUtils.isEmpty(message)){
				messageEditText.setText(message);
			}
		}
	}
}
