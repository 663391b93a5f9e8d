package com.velrevex.activity;

import static com.velrevex.activity.Device.waitFor;
import static com.velrevex.activity.MoneyJobsTest.dialogSaying;
import static com.velrevex.activity.MoneyJobsTest.money;
import static com.velrevex.activity.MoneyJobsTest.server;
import static com.velrevex.activity.MoneyJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.Payer;
import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The rules the money jobs rest on: goods caching, pay results, lottery results and exchange, balance parsing. */
@RunWith(RobolectricTestRunner.class)
public class MoneyRulesTest {
	BackendServer.Account account;

	@BeforeClass
	public static void backend() throws Exception {
		MoneyJobsTest.backend();
	}

	@Before
	public void login() {
		account = MoneyJobsTest.newUser();
	}

	@After
	public void logout() {
		UpdateState.getInstance().clearState();
	}

	/** How often this test's user asked for the path. */
	private int asked(String path) {
		return (int) server.requests.stream().filter(r -> r.startsWith(path + "?") && r.contains("=" + account.id + "&")).count();
	}

	/** The goods are kept: shown from the cache when the server fails, and fetched at most every 5 minutes. */
	@Test
	public void goodsAreCachedAndRefreshedAtMostEvery5Minutes() throws Exception {
		ActivityController<RechargeActivity> first = Robolectric.buildActivity(RechargeActivity.class).setup();
		LinearLayout list = (LinearLayout) first.get().findViewById(R.id.ll_charge_list);
		waitFor(() -> list.getChildCount() == 2 && asked("mobile/getGoods") == 1);
		first.pause().resume(); // within 5 minutes: no fetch
		java.lang.reflect.Field last = RechargeActivity.class.getDeclaredField("lastResumeTime"); // the app's own clock
		last.setAccessible(true);
		last.setLong(first.get(), last.getLong(first.get()) - 301000);
		first.pause().resume(); // 5 minutes on: a fetch
		waitFor(() -> asked("mobile/getGoods") >= 2);
		assertEquals(2, asked("mobile/getGoods"));

		String base = HttpApi.baseUrl;
		HttpApi.baseUrl = "http://127.0.0.1:1/"; // the server can't be reached: what shows is the cache
		try {
			RechargeActivity second = Robolectric.buildActivity(RechargeActivity.class).setup().get();
			assertEquals(2, ((LinearLayout) second.findViewById(R.id.ll_charge_list)).getChildCount());
			assertEquals("30元套餐", text(second.findViewById(R.id.rlyt_hotmeal), R.id.tv_name));
		} finally {
			HttpApi.baseUrl = base;
		}
	}

	/** Alipay: paid (a test's own call) shows success and starts notice polling; a forged 9000 does not. */
	@Test
	public void alipayResultNeedsThePayersSignedSuccess() throws Exception {
		RechargeWayActivity way = MoneyJobsTest.payWay("g30", 30);
		AlipayResultHandler handler = new AlipayResultHandler(way);
		handler.handleMessage(Message.obtain(handler, 1, "resultStatus={9000};memo={};result={forged}"));
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

		Payer.setPaid(true);
		way.submitAlipayOrder();
		dialogSaying("充值成功");
		Intent polling = null;
		for (Intent i; (i = shadowOf(way).getNextStartedService()) != null;) {
			polling = "cn.wyt.notice.mode".equals(i.getAction()) ? i : polling;
		}
		assertEquals("com.velrevex.service.WytService", polling.getComponent().getClassName());
		assertEquals(1, polling.getIntExtra("mode", 0));
	}

	/** Exchange: an unknown balance ("?") or too little balance offers a recharge (the recharge tab), no request. */
	@Test
	public void exchangeNeedsTheBalance() throws Exception {
		for (String balance : new String[] { "?", "2.50" }) {
			UpdateState.getInstance().balance = balance;
			LotteryNumActivity exchange = Robolectric.buildActivity(LotteryNumActivity.class,
					new Intent().putExtra("leftCount", 0)).setup().get();
			waitFor(() -> "1".equals(text(exchange.getWindow().getDecorView(), R.id.tv_duihuanbili)));
			((EditText) exchange.findViewById(R.id.et_inputnum)).setText("3");
			exchange.findViewById(R.id.btn_duihuan).performClick();
			dialogSaying("话费余额不足").findViewById(R.id.btn_ok).performClick();
			assertEquals(MainTabActivity.class.getName(), shadowOf(exchange).getNextStartedActivity().getComponent().getClassName());
		}
		assertEquals(0, (int) money.chances.getOrDefault(account.id, 0));
		assertEquals(20, account.balance, 0.001);
	}

	/** Lottery: the winners list is shown; a draw the server refuses (no chances left) offers the exchange. */
	@Test
	public void lotteryShowsWinnersAndRefusedDrawOffersExchange() throws Exception {
		money.drawLog.put("99999", new java.util.ArrayList<>(java.util.Collections.singletonList(
				new org.json.JSONObject().put("time", "2026-12-01 10:00").put("name", "5元话费").put("account", "99999").put("value", 5))));
		money.chances.put(account.id, 1);
		LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class).setup().get();
		waitFor(() -> lottery.drawCount == 1);
		assertTrue(((TextView) lottery.findViewById(R.id.tv_hitList)).getText().toString().contains("99999 5元话费"));
		assertEquals(View.VISIBLE, lottery.findViewById(R.id.llyt_huodongTime).getVisibility());
		money.chances.put(account.id, 0); // used up elsewhere
		lottery.findViewById(R.id.btn_startlottery).performClick();
		dialogSaying("没有抽奖机会");
		assertEquals(0, lottery.drawCount);
		money.drawLog.remove("99999");
	}

	/** Balance parsing: a VIP's expiry and badge come from the balance answer, also on the member centre. */
	@Test
	public void vipStateFollowsTheBalanceAnswer() throws Exception {
		money.vipDate.put(account.id, "2099-01-01");
		money.gift.put(account.id, 2.5);
		BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
		View root = balance.getWindow().getDecorView();
		waitFor(() -> text(root, R.id.tvTotalBalance).startsWith("22.50"));
		assertEquals("2.50(元)", text(root, R.id.tvGiveBalance));
		assertEquals("VIP有效期：2099-01-01", text(root, R.id.tvVipValidate));
		assertEquals(View.VISIBLE, root.findViewById(R.id.ivheadVip).getVisibility());
	}
}
