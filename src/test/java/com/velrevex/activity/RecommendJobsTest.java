package com.velrevex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvevio.contactplace.ContactManager;
import com.velrevex.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecommendJobsTest extends CallsTestSupport {

	/** Job 6: recommend from a contact's detail, add friends in the contacts picker, send. */
	@Test
	public void pickFriendsAndSend() throws Exception {
		Intent detailIntent = new Intent().putExtra("contactData", ContactManager.getInstance().getContact("13800138000"));
		ContactDetailAct detail = Robolectric.buildActivity(ContactDetailAct.class, detailIntent).setup().get();
		((LinearLayout) detail.findViewById(R.id.linContactDetail)).getChildAt(0).findViewById(R.id.tvRecom).performClick();
		RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		TextView numbers = (TextView) recommend.findViewById(R.id.recomNums);
		assertEquals("13800138000", numbers.getText().toString());

		recommend.findViewById(R.id.btnAddReocm).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(recommend).getNextStartedActivityForResult();
		ContactsActivity picker = Robolectric.buildActivity(ContactsActivity.class, pick.intent).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.all_contact_list);
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		assertEquals(2, list.getChildCount()); // contacts with a mobile number
		assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.cbRecommend)).isChecked()); // 张三
		list.getChildAt(0).findViewById(R.id.cbRecommend).performClick(); // 王五: two numbers, pick the first
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvContent)).performItemClick(0);
		picker.findViewById(R.id.addrecomdone).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent picked = shadowOf(picker).getResultIntent();
		assertEquals(Arrays.asList("张三", "王五"), picked.getStringArrayListExtra("contactNames"));

		shadowOf(recommend).receiveResult(pick.intent, Activity.RESULT_OK, picked);
		assertEquals("13800138000,13907550000", numbers.getText().toString());
		assertEquals("2", ((TextView) recommend.findViewById(R.id.tvtotal)).getText().toString());
		int sent = CallsTestSupport.server.smsOutbox.size();
		recommend.findViewById(R.id.btnRecommend).performClick();
		Device.waitFor(recommend::isFinishing);
		assertEquals("已向2位好友发送推荐短信", ShadowToast.getTextOfLatestToast());
		assertEquals(sent + 2, CallsTestSupport.server.smsOutbox.size());
		String[] sms = CallsTestSupport.server.smsOutbox.get(sent + 1);
		assertEquals("13907550000", sms[0]);
		assertTrue(sms[1], sms[1].startsWith(recommend.getString(R.string.recom_content)));
	}
}
