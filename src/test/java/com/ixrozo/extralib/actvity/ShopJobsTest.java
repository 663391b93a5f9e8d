package com.ixrozo.extralib.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrozo.extralib.ResIds;
import com.ixrozo.extralib.model.Address;
import com.ixrozo.extralib.model.Shop;
import com.ixrozo.extralib.view.BannerView;
import com.velrevex.account.UpdateState;
import com.velrevex.activity.Device;
import com.velrevex.free.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shop.ShopServer;

/**
 * The shop and ticket screens, started by test-only host subclasses as a host app would (README). The SDK's
 * screens do not depend on the app's Application, so a plain one hosts them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShopJobsTest {

	public static class HostShopActivity extends BaseShopActivity {
		protected void onCreate(android.os.Bundle state) {
			setTheme(android.R.style.Theme_Holo_Light); // the theme a host's manifest gives it, also when recreated
			super.onCreate(state);
		}

		public Class getTargetActivity() {
			return BaseShopBuyRecoderActivity.class;
		}

		public Class getDetailActivity() {
			return ShopDetailActivity.class;
		}

		protected void setupData() {
		}

		protected void setupViews() {
		}
	}

	public static class HostTicketActivity extends BaseTicketActivity {
		int submitted;

		public void onTicketSubmit() {
			submitted++;
		}
	}

	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = ShopServer.start();
		UpdateState.getInstance().account = "1001";
		server.shops.add(shop("1", "mug", true, false, false, "http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png"));
		server.shops.add(shop("2", "pen", true, false, true));
		server.shops.add(shop("3", "old", true, true, false));
		server.shops.add(shop("4", "gone", false, false, false));
		Address.save(null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static JSONObject shop(String id, String name, boolean valid, boolean completed, boolean soldOut,
			String... images) throws Exception {
		return new JSONObject().put("id", id).put("name", name).put("priceDesc", "9.9").put("originalPrice", "20")
				.put("discountPrice", "9.9").put("payPrice", "9.9").put("valid", valid).put("completed", completed)
				.put("soldOut", soldOut).put("images", new JSONArray(java.util.Arrays.asList(images)));
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
		controller.get().setTheme(android.R.style.Theme_Holo_Light);
		return controller.setup().get();
	}

	private static ListView list(BaseShopActivity activity, int page) {
		return (ListView) ((android.support.v4.app.Fragment) activity.fragments.get(page)).getView()
				.findViewById(ResIds.pull_list);
	}

	private static void pull(View list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 400, 0));
	}

	private static Shop firstShop() throws Exception {
		final HostShopActivity activity = start(HostShopActivity.class, null);
		Device.waitFor(() -> activity.shopList != null);
		return (Shop) activity.shopList.get(0);
	}

	@Test
	public void shopListShowsTwoTabsRefreshesOnPullAndOpensDetailAndRecords() throws Exception {
		final HostShopActivity activity = start(HostShopActivity.class, null);
		// open tab: valid and not completed (header row + 2); completed tab: 1; the invalid one nowhere
		Device.waitFor(() -> list(activity, 0).getAdapter() != null && list(activity, 0).getCount() == 3
				&& list(activity, 1).getAdapter() != null && list(activity, 1).getCount() == 2);
		View second = activity.findViewById(ResIds.shop_tab_second);
		second.performClick();
		assertEquals(1, activity.pager.getCurrentItem());
		assertTrue(second.isSelected());
		assertFalse(activity.findViewById(ResIds.shop_tab_first).isSelected());

		server.shops.add(shop("5", "cup", true, false, false));
		pull(list(activity, 0));
		Device.waitFor(() -> list(activity, 0).getCount() == 4);

		ListView open = list(activity, 0);
		open.performItemClick(open.getChildAt(2), 2, open.getItemIdAtPosition(2));
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("pen", ((Shop) detail.getSerializableExtra("shop")).getName());

		activity.findViewById(ResIds.right).performClick();
		assertEquals(BaseShopBuyRecoderActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shopScreenComesBackWhenTheSystemRecreatesIt() throws Exception {
		ActivityController<HostShopActivity> controller = Robolectric.buildActivity(HostShopActivity.class).setup();
		Device.waitFor(() -> controller.get().shopList != null);
		controller.recreate(); // as after a configuration change: the pages are made again from their class
		assertEquals(2, controller.get().pager.getChildCount());
	}

	@Test
	public void pullWithTheShopServerDownShowsTheFailureAndKeepsTheList() throws Exception {
		final HostShopActivity activity = start(HostShopActivity.class, null);
		Device.waitFor(() -> list(activity, 0).getAdapter() != null && list(activity, 0).getCount() == 3);
		server.stop();
		pull(list(activity, 0));
		Device.waitFor(() -> "网络连接失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, list(activity, 0).getCount());
		server = ShopServer.start();
	}

	@Test
	public void detailShowsBannerAndAddressThenBuyOpensPay() throws Exception {
		Shop shop = firstShop();
		ActivityController<ShopDetailActivity> controller = Robolectric.buildActivity(ShopDetailActivity.class,
				new Intent().putExtra("shop", shop)).setup();
		ShopDetailActivity detail = controller.get();
		assertEquals("mug", ((TextView) detail.findViewById(ResIds.shop_name)).getText().toString());
		// two images: padded with a copy at each end for the endless scroll
		ViewPager banner = (ViewPager) ((BannerView) detail.findViewById(ResIds.banner)).getChildAt(0);
		assertEquals(4, banner.getAdapter().getCount());
		assertEquals(1, banner.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		assertEquals(2, banner.getCurrentItem());
		assertEquals(View.GONE, detail.buyView.getVisibility());
		detail.addAddressView.performClick();
		assertEquals(ShopAddressActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		Address.save(new Address("Li", "13800000000", "北京市", "100000", "Road 1"));
		controller.pause().resume();
		assertEquals(View.VISIBLE, detail.buyView.getVisibility());
		assertTrue(((TextView) detail.findViewById(ResIds.address)).getText().toString().startsWith("Li 13800000000"));
		detail.buyView.performClick();
		Intent pay = shadowOf(detail).getNextStartedActivity();
		assertEquals(ShopPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("Li", ((Address) pay.getSerializableExtra("address")).getName());
	}

	@Test
	public void addressEmptyFieldGetsErrorPickerFillsRegionSaveKeepsIt() {
		ShopAddressActivity activity = Robolectric.buildActivity(ShopAddressActivity.class).setup().get();
		activity.nameInput.setText("Li");
		activity.saveButton.performClick();
		assertNotNull(activity.phoneInput.getError());
		assertNull(Address.getSaved());
		assertFalse(activity.isFinishing());

		activity.phoneInput.setText("13800000000");
		long t = SystemClock.uptimeMillis();
		activity.detailInput.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		activity.detailInput.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		picker.clickOnItem(2);
		assertEquals("上海市", activity.detailInput.getText().toString());
		activity.zipInput.setText("200000");
		activity.streetInput.setText("Road 2");
		activity.saveButton.performClick();
		assertTrue(activity.isFinishing());
		assertEquals("上海市", Address.getSaved().getDetail());
	}

	@Test
	public void payAnswersUnpaidUntilTheUserPaysThenRecordsListThePurchase() throws Exception {
		Shop shop = firstShop();
		Address address = new Address("Li", "13800000000", "北京市", "100000", "Road 1");
		ShopPayActivity pay = Robolectric.buildActivity(ShopPayActivity.class,
				new Intent().putExtra("shop", shop).putExtra("address", address)).setup().get();
		pay.payButton.performClick();
		Device.waitFor(() -> pay.getString(R.string.pay_fail).equals(ShadowToast.getTextOfLatestToast()));

		server.setPaid("1001", true);
		pay.payButton.performClick();
		Device.waitFor(() -> pay.getString(R.string.pay_success).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(shadowOf(pay.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "Shop.UpdateComplete".equals(i.getAction())));
		assertEquals(2, server.orders.size());
		server.orders.get(0).paid = true;
		server.orders.get(0).completed = true;

		BaseShopBuyRecoderActivity records = Robolectric.buildActivity(BaseShopBuyRecoderActivity.class).setup().get();
		final ListView buy = (ListView) ((android.support.v4.app.Fragment) records.fragments.get(0)).getView()
				.findViewById(ResIds.pull_list);
		final ListView complete = (ListView) ((android.support.v4.app.Fragment) records.fragments.get(1)).getView()
				.findViewById(ResIds.pull_list);
		pull(complete);
		Device.waitFor(() -> complete.getAdapter().getCount() == 2);
		pull(buy);
		Device.waitFor(() -> buy.getAdapter().getCount() == 2);
		assertEquals("mug", ((TextView) buy.getAdapter().getView(1, null, buy).findViewById(ResIds.shop_name))
				.getText().toString());
	}

	@Test
	public void ticketCodeIsKeptAndHandedToTheHost() {
		HostTicketActivity ticket = start(HostTicketActivity.class, null);
		assertEquals("95105105", ((TextView) ticket.findViewById(ResIds.ticket_phone)).getText().toString());
		ticket.codeInput.setText("E123456");
		ticket.findViewById(ResIds.action_button).performClick();
		assertEquals(1, ticket.submitted);
		HostTicketActivity again = start(HostTicketActivity.class, null);
		assertEquals("E123456", ((EditText) again.findViewById(ResIds.ticket_code)).getText().toString());
	}
}
