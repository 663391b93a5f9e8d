package com.velrevex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.lanvevio.contactplace.ContactManager;
import com.lanvevio.contactplace.PlaceManager;
import com.lanvevio.model.Contact;
import com.velrevex.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PlaceJobsTest extends CallsTestSupport {

	/** Job 5: a number typed on the keypad shows its place: mobile prefix, landline area code, international code. */
	@Test
	public void typedNumbersShowTheirPlace() throws Exception {
		KeypadActivity keypad = startTab(KeypadActivity.class);
		TextView area = (TextView) keypad.findViewById(R.id.tv_area);
		String[][] cases = { { "13907550000", "广东深圳移动" }, { "075512345678", "广东深圳" }, { "0085212345678", "中国香港" } };
		for (String[] c : cases) {
			keypad.findViewById(R.id.DeleteCharacterButton).performLongClick();
			for (char d : c[0].toCharArray()) {
				keypad.findViewById(d == '0' ? R.id.DigitButton11 : R.id.DigitButton01 + (d - '1')).performClick();
			}
			assertEquals(c[0], ((EditText) keypad.findViewById(R.id.et_call_number)).getText().toString());
			Device.waitFor(() -> c[1].equals(area.getText().toString()));
			assertEquals(c[1], area.getText().toString());
		}
	}

	/** The rules the places and matching rest on. */
	@Test
	public void lookupNormaliseAndMatch() throws Exception {
		PlaceManager places = PlaceManager.getInstance();
		assertEquals("北京移动", places.findPlace("8613800138000").place); // the last 11 digits are the mobile
		assertEquals("北京", places.findPlace("01012345678").place); // 3-digit area code after 01/02
		assertEquals("美国", places.findPlace("0012125550100").place); // longest known prefix: 001
		assertNull(places.findPlace("13300000000")); // prefix not in place.txt
		assertNull(places.findPlace("075512345")); // too short for a landline

		assertEquals("13800138000", ContactManager.normalizePhone("+86 138-0013-8000"));
		assertEquals("13800138000", ContactManager.normalizePhone("12593 138 0013 8000"));
		assertEquals("075512345678", ContactManager.normalizePhone("86 0755-1234-5678"));

		Contact zhang = ContactManager.getInstance().getContact("13800138000");
		assertTrue(zhang.matchSearchWithInitials(Pattern.compile("zhang", Pattern.CASE_INSENSITIVE), Pattern.compile("^ZHANG")));
		assertEquals("Zhang", zhang.matchedInitials);
		assertTrue(zhang.matchSearchWithInitials(Pattern.compile("0013", Pattern.CASE_INSENSITIVE), Pattern.compile("^0013")));
		assertEquals("13800138000", zhang.matchedNumber);
		assertFalse(zhang.matchSearchWithInitials(Pattern.compile("li", Pattern.CASE_INSENSITIVE), Pattern.compile("^LI")));
		Pattern t9 = Pattern.compile(KeypadActivity.letterHints[8] + KeypadActivity.letterHints[3]); // "94"
		assertTrue(zhang.matchPatterns(t9, t9));
		assertEquals("Zh", zhang.matchedInitials);
	}
}
