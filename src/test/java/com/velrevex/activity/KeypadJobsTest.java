package com.velrevex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvevio.model.Contact;
import com.velrevex.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeypadJobsTest extends CallsTestSupport {
	KeypadActivity keypad;

	@Before
	public void start() throws Exception {
		// as MainTabActivity's first tab starts it
		keypad = startTab(KeypadActivity.class);
	}

	private void press(int... ids) throws Exception {
		for (int id : ids) {
			keypad.findViewById(id).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String typed() {
		return ((EditText) keypad.findViewById(R.id.et_call_number)).getText().toString();
	}

	/** Job 1: digits with the T9 filter, delete, long delete, the call key's checks, add to contacts. */
	@Test
	public void keypadTypesFiltersAndChecks() throws Exception {
		ListView contacts = (ListView) keypad.findViewById(R.id.cotnact_list);
		press(R.id.DigitButton07, R.id.DigitButton02); // "72": S-a of ZhangSan
		assertEquals("72", typed());
		assertNull("key sound off by default (settings' openKeyVoice)", keypad.toneGenerator);
		keypad.getDefaultPreferences().edit().putBoolean("openKeyVoice", true).commit();
		press(R.id.DigitButton02);
		assertNotNull(keypad.toneGenerator);
		press(R.id.DeleteCharacterButton);
		assertEquals(View.VISIBLE, contacts.getVisibility());
		assertEquals(View.GONE, keypad.findViewById(R.id.call_list).getVisibility());
		assertEquals(1, contacts.getAdapter().getCount());
		assertEquals("张三", ((Contact) contacts.getAdapter().getItem(0)).name);

		press(R.id.DeleteCharacterButton);
		assertEquals("7", typed());
		keypad.findViewById(R.id.DeleteCharacterButton).performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", typed());
		assertEquals(View.VISIBLE, keypad.findViewById(R.id.call_list).getVisibility());
		keypad.findViewById(R.id.DigitButton11).performLongClick();
		assertEquals("+", typed());
		keypad.findViewById(R.id.DeleteCharacterButton).performLongClick();

		press(R.id.DigitButton01, R.id.DigitButton02, R.id.DigitButton03, R.id.DigitButton04, R.id.DigitButton05);
		press(R.id.btnCallNum);
		assertEquals("号码格式错误", ShadowToast.getTextOfLatestToast());
		press(R.id.DigitButton06, R.id.DigitButton07);
		press(R.id.btnCallNum);
		assertEquals("固话前请加拨区号", ShadowToast.getTextOfLatestToast());

		keypad.findViewById(R.id.DeleteCharacterButton).performLongClick();
		for (char c : "13800138000".toCharArray()) {
			press(c == '0' ? R.id.DigitButton11 : R.id.DigitButton01 + (c - '1'));
		}
		Device.waitFor(() -> "北京移动".equals(((TextView) keypad.findViewById(R.id.tv_area)).getText().toString()));
		assertEquals("北京移动", ((TextView) keypad.findViewById(R.id.tv_area)).getText().toString());
		press(R.id.bt_addnew);
		Intent insert = shadowOf(keypad).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		assertEquals("13800138000", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
		press(R.id.btnCallNum);
		Intent call = shadowOf(keypad).getNextStartedActivity();
		assertEquals(CallingActivity.class.getName(), call.getComponent().getClassName());
		assertEquals("13800138000", call.getStringExtra("phone"));
		assertTrue(keypad.toneGenerator != null);
	}
}
