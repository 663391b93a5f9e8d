package com.velrevex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velrevex.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CallLogJobsTest extends CallsTestSupport {
	KeypadActivity keypad;
	ListView list;

	@Before
	public void start() throws Exception {
		keypad = startTab(KeypadActivity.class);
		list = (ListView) keypad.findViewById(R.id.call_list);
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Job 3: grouped rows with name, count and place; the detail screen; delete one call, then the group. */
	@Test
	public void groupedCallLogDetailAndDelete() throws Exception {
		assertEquals(2, list.getChildCount());
		View row = list.getChildAt(0);
		assertEquals("张三(3)", text(row, R.id.call_log_name));
		assertEquals("北京移动", text(row, R.id.call_log_area));
		assertEquals("广东深圳", text(list.getChildAt(1), R.id.call_log_area));

		row.findViewById(R.id.layout_enter).performClick();
		Intent detailIntent = shadowOf(keypad).getNextStartedActivity();
		CallogDetailAct detail = Robolectric.buildActivity(CallogDetailAct.class, detailIntent).setup().get();
		assertEquals("张三", ((TextView) detail.findViewById(R.id.tvDetailName)).getText().toString());
		assertEquals("北京移动", ((TextView) detail.findViewById(R.id.tvCallArea)).getText().toString());
		LinearLayout calls = (LinearLayout) detail.findViewById(R.id.linCallogDetail);
		assertEquals(3, calls.getChildCount());
		assertEquals(detail.getString(R.string.miscall), text(calls.getChildAt(0), R.id.tvCallogDetailtype));
		assertEquals(detail.getString(R.string.outcall), text(calls.getChildAt(1), R.id.tvCallogDetailtype));

		calls.getChildAt(0).performLongClick();
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvContent);
		shadowOf(menu).performItemClick(0); // 删除此条记录
		assertEquals(2, calls.getChildCount());
		assertEquals(2, device.count("SELECT count(*) FROM calls WHERE number LIKE '%13800138000'"));
		assertEquals(0, device.count("SELECT count(*) FROM calls WHERE type = 3 AND number = '13800138000'"));

		calls.getChildAt(0).performLongClick();
		menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvContent);
		shadowOf(menu).performItemClick(1); // 删除该号码全部记录
		assertTrue(detail.isFinishing());
		assertEquals(0, device.count("SELECT count(*) FROM calls WHERE number LIKE '%13800138000'"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
	}

	/** Job 3: the long-press popup on a row deletes the number's calls. */
	@Test
	public void longPressPopupDeletes() throws Exception {
		list.getChildAt(1).findViewById(R.id.layout_enter).performLongClick();
		assertTrue(keypad.popupWindow.isShowing());
		View popup = keypad.popupWindow.getContentView();
		popup.findViewById(R.id.btnDelOne).performClick();
		assertTrue(!keypad.popupWindow.isShowing());
		assertEquals(0, device.count("SELECT count(*) FROM calls WHERE number = '075512345678'"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
	}
}
