package com.velrevex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.lanvevio.contactplace.CallLogManager;
import com.lanvevio.model.PhoneList;
import com.lanvevio.service.PhoneReceiver;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CallingJobsTest extends CallsTestSupport {

	private CallingActivity call(Intent intent) throws Exception {
		Dialog before = ShadowDialog.getLatestDialog();
		CallingActivity calling = Robolectric.buildActivity(CallingActivity.class, intent).setup().get();
		Device.waitFor(() -> calling.isFinishing() || ShadowDialog.getLatestDialog() != before
				|| !"正在请求回拨…".equals(calling.callState.getText().toString()));
		return calling;
	}

	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString();
	}

	/** Job 2: a call-log row's call button starts the callback call; the backend answers "0"; it is logged. */
	@Test
	public void callbackCallFromCallLogRow() throws Exception {
		KeypadActivity keypad = startTab(KeypadActivity.class);
		android.widget.ListView list = (android.widget.ListView) keypad.findViewById(R.id.call_list);
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		list.getChildAt(0).findViewById(R.id.callItem).performClick();
		Intent intent = shadowOf(keypad).getNextStartedActivity();
		assertEquals("13800138000", intent.getStringExtra("phone"));

		CallingActivity calling = call(intent);
		assertEquals(calling.getString(R.string.calling_waitrecv), calling.callState.getText().toString());
		assertEquals("张三", ((TextView) calling.findViewById(R.id.txt_call_name)).getText().toString());
		assertEquals("北京移动", ((TextView) calling.findViewById(R.id.txt_Location_Info)).getText().toString());
		assertEquals("13912345678", ((TextView) calling.findViewById(R.id.tv_recvnum)).getText().toString());
		assertTrue(CallsTestSupport.server.requests.stream()
				.anyMatch(r -> r.startsWith("mobile/call?kcid=10001&called_number=13800138000")));
		// recorded as an outgoing call, newest first
		PhoneList first = (PhoneList) CallLogManager.getInstance().getCallLogs().get(0);
		assertEquals("13800138000", first.getNumber());
		assertEquals(4, first.getItemCount());
		assertEquals(2, first.getFirstItem().callType);
		// the callback rings and is answered: the call screen closes
		assertTrue(PhoneReceiver.isCalling);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.PHONE_STATE")
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));
		Device.waitFor(calling::isFinishing);
		assertTrue(calling.isFinishing());
	}

	/** The answers CallingActivity tells apart: no balance, a bad or 400 number, other reasons, not logged in. */
	@Test
	public void callResultCodes() throws Exception {
		CallsTestSupport.server.account("10001").balance = 0;
		call(new Intent().putExtra("phone", "13907550000"));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.calling_nobalance), dialogText());

		CallsTestSupport.server.account("10001").balance = 5;
		call(new Intent().putExtra("phone", "4008001234"));
		assertTrue(dialogText(), dialogText().contains("400"));
		call(new Intent().putExtra("phone", "99912345678"));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.calling_nullnum), dialogText());

		UpdateState.getInstance().account = "20002";
		call(new Intent().putExtra("phone", "13907550000"));
		assertEquals("账号不存在，请重新登录", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();

		// number checks before any request: too short, landline without area code, "tel:" data with prefixes
		assertTrue(call(new Intent().putExtra("phone", "12345")).isFinishing());
		assertTrue(call(new Intent().putExtra("phone", "12345678")).isFinishing());
		UpdateState.getInstance().account = null;
		CallingActivity calling = call(new Intent(Intent.ACTION_CALL, android.net.Uri.parse("tel:+86 139-0755-0000")));
		assertEquals("13907550000", calling.callnumber);
		assertEquals(LoginActivity.class.getName(), shadowOf(calling).getNextStartedActivity().getComponent().getClassName());
		assertTrue(calling.isFinishing());
	}
}
