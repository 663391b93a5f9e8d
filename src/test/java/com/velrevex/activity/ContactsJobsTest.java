package com.velrevex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.ContactsContract.Contacts;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvevio.contactplace.ContactManager;
import com.lanvevio.model.Contact;
import com.velrevex.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest extends CallsTestSupport {
	ContactsActivity contacts;
	ListView list;

	@Before
	public void start() throws Exception {
		// as MainTabActivity's second tab starts it
		contacts = startTab(ContactsActivity.class);
		list = (ListView) contacts.findViewById(R.id.all_contact_list);
		layout();
	}

	private void layout() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
	}

	private String name(int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.contact_name)).getText().toString();
	}

	private void search(String text) throws Exception {
		((TextView) contacts.findViewById(R.id.input_search_edittext_activity)).setText(text);
		layout();
	}

	/** Job 4: ★ rows then A–Z sections, the letter ruler, search with highlighted matches. */
	@Test
	public void listRulerAndSearch() throws Exception {
		assertEquals(6, list.getChildCount());
		assertEquals("★", ((TextView) list.getChildAt(0).findViewById(R.id.head_text)).getText().toString());
		assertEquals("李四", name(2));
		assertEquals("张三", name(5));
		assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.head_lauout).getVisibility());
		assertEquals("L", ((TextView) list.getChildAt(2).findViewById(R.id.head_text)).getText().toString());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.head_lauout).getVisibility());
		assertEquals("北京移动", ((TextView) list.getChildAt(5).findViewById(R.id.contact_area)).getText().toString());
		list.getChildAt(5).findViewById(R.id.callItem).performClick();
		assertEquals("13800138000", shadowOf(contacts).getNextStartedActivity().getStringExtra("phone"));

		View ruler = contacts.findViewById(R.id.aazz);
		ruler.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY)); // 20 px a letter
		ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 600, 0)); // below the letters
		assertEquals(View.INVISIBLE, contacts.letterOverlay.getVisibility());
		ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 23 * 20 + 10, 0)); // W
		assertEquals("W", contacts.letterText.getText().toString());
		assertEquals(View.VISIBLE, contacts.letterOverlay.getVisibility());
		ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 600, 0));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(View.INVISIBLE, contacts.letterOverlay.getVisibility());

		search("zs");
		assertEquals(1, list.getChildCount());
		CharSequence hit = ((TextView) list.getChildAt(0).findViewById(R.id.contact_name)).getText();
		assertEquals("张三", hit.toString());
		assertEquals(1, ((Spanned) hit).getSpans(0, 2, ForegroundColorSpan.class).length);
		assertEquals("1", contacts.totalText.getText().toString());
		search("138");
		assertEquals(2, list.getChildCount());
		assertEquals(View.VISIBLE, contacts.findViewById(R.id.bt_addnew).getVisibility());
		search("");
		assertEquals(6, list.getChildCount());
	}

	/** Job 4: the detail shows each number's place; the favourite toggle (at most 4) moves the contact under ★. */
	@Test
	public void detailAndFavourites() throws Exception {
		list.getChildAt(4).findViewById(R.id.layout_enter).performClick(); // 王五
		ContactDetailAct detail = Robolectric.buildActivity(ContactDetailAct.class,
				shadowOf(contacts).getNextStartedActivity()).setup().get();
		LinearLayout numbers = (LinearLayout) detail.findViewById(R.id.linContactDetail);
		assertEquals(2, numbers.getChildCount());
		assertEquals("广东深圳移动", ((TextView) numbers.getChildAt(0).findViewById(R.id.tvCallArea)).getText().toString());
		assertEquals("北京移动", ((TextView) numbers.getChildAt(1).findViewById(R.id.tvCallArea)).getText().toString());

		CheckBox favourite = (CheckBox) detail.findViewById(R.id.cbEnshrine);
		favourite.performClick();
		assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		layout();
		Contact first = (Contact) ContactManager.getInstance().getContacts().get(2);
		assertEquals("王五", first.name);
		assertEquals("★", first.sortKey);

		favourite.performClick();
		assertFalse(first.isFavorite(detail));
		detail.getSharedPreferences("com.lanvevio.favorite", Context.MODE_PRIVATE).edit()
				.putBoolean("11", true).putBoolean("12", true).putBoolean("13", true).putBoolean("14", true).commit();
		favourite.performClick();
		assertEquals("收藏的人数不能超过4个", ShadowToast.getTextOfLatestToast());
		assertFalse(favourite.isChecked());
		assertTrue(!first.isFavorite(detail));
	}

	/** Job 4: a contact saved with only a number is listed under it; a reload after a change keeps every lookup. */
	@Test
	public void numberOnlyContactAndReloads() throws Exception {
		device.contact(5, null, null, "13600136000");
		contacts.getContentResolver().notifyChange(Contacts.CONTENT_VCARD_URI, null);
		layout();
		assertEquals(7, list.getChildCount());
		assertEquals("13600136000", name(6));
		assertEquals("张三", name(5));

		Thread reloads = new Thread(() -> {
			for (int i = 0; i < 50; i++) {
				contacts.getContentResolver().notifyChange(Contacts.CONTENT_VCARD_URI, null);
			}
		});
		reloads.start();
		while (reloads.isAlive()) {
			assertNotNull(ContactManager.getInstance().getContact("13800138000"));
		}
	}
}
