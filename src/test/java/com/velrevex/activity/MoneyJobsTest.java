package com.velrevex.activity;

import static com.velrevex.activity.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrozo.ads.AdsManager;
import com.lanvevio.model2.RechargeGoods;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.store.MessageStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import backend.MoneyRoutes;

/** The money jobs started from the main tabs (recharge and earn), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
	static BackendServer server;
	static MoneyRoutes money;
	static int seq;
	BackendServer.Account account;

	@BeforeClass
	public static void backend() throws Exception {
		CallsTestSupport.startBackend(); // the calls tests' backend stand-in, pointed at again as its start does
		server = CallsTestSupport.server;
		System.setProperty("umeng.redrict", "true");
		System.setProperty("umeng.server", server.url());
		System.setProperty("umeng.checkfirstpay", server.url() + "orders/recharge/pay/checkfirstpay.php");
		System.setProperty("umeng.mbill", server.url() + "wap/mbill.php");
		money = MoneyRoutes.of(server);
	}

	@Before
	public void login() {
		account = newUser();
	}

	/** A logged-in user with 20 yuan (a new account for each test). */
	static BackendServer.Account newUser() {
		BackendServer.Account account = new BackendServer.Account("7100" + ++seq, "1360000000" + seq, "pw");
		account.balance = 20;
		server.accounts.put(account.id, account);
		UpdateState s = UpdateState.getInstance();
		s.resetState();
		s.account = account.id;
		s.password = "pw";
		s.phone = account.phone;
		s.loggedIn = true;
		RuntimeEnvironment.getApplication().getSharedPreferences("cn.wyt.preferences.default", 0).edit()
				.putString("username", account.id).commit();
		return account;
	}

	@After
	public void logout() {
		UpdateState.getInstance().clearState();
	}

	/** A tab's screen, started as MainTabActivity's tab host starts it. */
	static <T extends Activity> T tab(Class<T> c) {
		return Robolectric.buildActivity(c, new Intent().setClassName(RuntimeEnvironment.getApplication(), c.getName())).setup().get();
	}

	/** Clicks the view and starts the screen the click asked for, which must be {@code c}. */
	static <T extends Activity> T open(Activity from, int id, Class<T> c) throws Exception {
		from.findViewById(id).performClick();
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String message(Dialog dialog) {
		return text(dialog.getWindow().getDecorView(), R.id.dialog_msg);
	}

	static Dialog dialogSaying(String part) throws Exception {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg) != null && message(ShadowDialog.getLatestDialog()).contains(part));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(message(dialog), message(dialog).contains(part));
		return dialog;
	}

	static RechargeWayActivity payWay(String goodsId, int price) {
		RechargeGoods goods = new RechargeGoods();
		goods.goodsId = goodsId;
		goods.title = price + "元套餐";
		goods.price = price;
		goods.type = 1;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeWayActivity.class).putExtra("goods", goods);
		return Robolectric.buildActivity(RechargeWayActivity.class, intent).setup().get();
	}

	/** Job 1: the recharge tab lists the goods from mobile/getGoods, the first one featured; a tap opens its pay way. */
	@Test
	public void rechargeTabListsGoodsAndOpensPayWay() throws Exception {
		RechargeActivity recharge = tab(RechargeActivity.class);
		LinearLayout list = (LinearLayout) recharge.findViewById(R.id.ll_charge_list);
		waitFor(() -> list.getChildCount() == 2);
		View featured = recharge.findViewById(R.id.rlyt_hotmeal);
		assertEquals("30元套餐", text(featured, R.id.tv_name));
		assertEquals("30", text(featured, R.id.tv_money));
		assertEquals("100元套餐", text(list.getChildAt(1), R.id.tv_name));
		list.getChildAt(1).performClick();
		Intent way = shadowOf(recharge).getNextStartedActivity();
		assertEquals(RechargeWayActivity.class.getName(), way.getComponent().getClassName());
		RechargeGoods goods = (RechargeGoods) way.getSerializableExtra("goods");
		assertEquals("g100", goods.goodsId);
		assertEquals(100, goods.price);
		open(recharge, R.id.title_right_iv, BalanceActivity.class);
	}

	/** Job 2: card recharge (empty fields, an unpaid card, an accepted card raising the balance), web pay, Alipay unpaid. */
	@Test
	public void payByCardWebPageAndAlipay() throws Exception {
		RechargeWayActivity way = payWay("g30", 30);
		way.findViewById(R.id.recharge_yd).performClick();
		Dialog card = ShadowDialog.getLatestDialog();
		card.findViewById(R.id.rechargeway_card).performClick();
		assertEquals("请输入充值卡卡号", ShadowToast.getTextOfLatestToast());
		((EditText) card.findViewById(R.id.CardIdEditText)).setText("1234567");
		((EditText) card.findViewById(R.id.CardPwdEditText)).setText("7654321");
		card.findViewById(R.id.rechargeway_card).performClick();
		waitFor(() -> "充值卡无效或未付款".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("充值卡无效或未付款", ShadowToast.getTextOfLatestToast());
		assertEquals(20, account.balance, 0.001);

		money.acceptCard("1234567", "7654321", 30);
		card.findViewById(R.id.rechargeway_card).performClick();
		dialogSaying("充值成功");
		assertEquals(50, account.balance, 0.001);
		waitFor(() -> way.balanceView.getText().toString().contains("50.00"));
		assertEquals("基本账户：50.00元　赠送账户：10.00元", way.balanceView.getText().toString());

		way.findViewById(R.id.recharge_unpay).performClick();
		waitFor(() -> shadowOf(way).peekNextStartedActivity() != null);
		Intent page = shadowOf(way).getNextStartedActivity();
		assertEquals("com.velrevex.activity.WebViewActivity", page.getComponent().getClassName());
		assertEquals(server.url() + "mobile/payPage?goodsId=g30", page.getStringExtra("url"));

		way.findViewById(R.id.recharge_zfb).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		// the order went out (its progress dialog) and the unpaid answer came back (dismissed)
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
		for (Intent service; (service = shadowOf(way).getNextStartedService()) != null;) {
			assertTrue(!"cn.wyt.notice.mode".equals(service.getAction()));
		}
	}

	/** Job 3: the balance screen shows account, phone, balances and validity; bill page; back to the recharge tab. */
	@Test
	public void balanceScreenShowsAccount() throws Exception {
		money.validDate.put(account.id, "2027-06-30");
		EarnActivity earn = tab(EarnActivity.class);
		BalanceActivity balance = open(earn, R.id.balance, BalanceActivity.class);
		waitFor(() -> text(balance.getWindow().getDecorView(), R.id.tvTotalBalance).startsWith("20.00"));
		View root = balance.getWindow().getDecorView();
		assertEquals("20.00(元)", text(root, R.id.tvTotalBalance));
		assertEquals("20.00(元)", text(root, R.id.tvBaseBalance));
		assertEquals("0.00(元)", text(root, R.id.tvGiveBalance));
		assertEquals("账号：" + account.id, text(root, R.id.tvAccout));
		assertEquals("手机：" + account.phone, text(root, R.id.tvPhone));
		assertEquals("有效期：2027-06-30", text(root, R.id.tvValidate));
		assertEquals("VIP有效期：您还不是VIP用户", text(root, R.id.tvVipValidate));
		assertEquals(View.GONE, root.findViewById(R.id.ivheadVip).getVisibility());
		balance.findViewById(R.id.btnCallCharts).performClick();
		Intent bill = shadowOf(balance).getNextStartedActivity();
		assertEquals("com.velrevex.activity.WebViewActivity", bill.getComponent().getClassName());
		assertTrue(bill.getStringExtra("url").startsWith(server.url() + "wap/mbill.php?act=bill&kc=" + account.id + "&pwd=pw"));
		balance.findViewById(R.id.btnRech).performClick();
		Intent main = shadowOf(balance).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("RechargeActivity", main.getStringExtra("tab"));
	}

	/** Job 4: member centre follows the VIP state; caller-ID display is bought, switched and set to auto-pay. */
	@Test
	public void vipAndCallerIdDisplay() throws Exception {
		EarnActivity earn = tab(EarnActivity.class);
		VipActivity vip = open(earn, R.id.member, VipActivity.class);
		assertEquals("账号:" + account.id, text(vip.getWindow().getDecorView(), R.id.tvNumber));
		assertEquals("开通VIP会员", text(vip.getWindow().getDecorView(), R.id.btn_vip));
		money.vipDate.put(account.id, "2099-01-01");
		vip.getWytApplication().updateBalance();
		waitFor(() -> "续费VIP会员".equals(text(vip.getWindow().getDecorView(), R.id.btn_vip)));
		assertEquals("续费VIP会员", text(vip.getWindow().getDecorView(), R.id.btn_vip));

		DisplayActivity display = open(earn, R.id.calldisplay, DisplayActivity.class);
		assertEquals("立即开通", text(display.getWindow().getDecorView(), R.id.btn_buy));
		display.findViewById(R.id.btn_buy).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(message(confirm).contains("扣除6元"));
		confirm.findViewById(R.id.btn_ok).performClick();
		waitFor(() -> !UpdateState.getInstance().isPathEmpty());
		assertEquals(14, account.balance, 0.001);
		assertEquals("去电显号已开通，有效期至：" + money.displayDate.get(account.id), text(display.getWindow().getDecorView(), R.id.tvState));
		assertEquals("立即续费", text(display.getWindow().getDecorView(), R.id.btn_buy));

		display.findViewById(R.id.cb_open).performClick();
		assertTrue(display.getDefaultPreferences().getBoolean("call_display", false));
		display.findViewById(R.id.cb_autopay).performClick();
		waitFor(() -> Boolean.TRUE.equals(money.displayAutoPay.get(account.id)));
		waitFor(() -> display.getDefaultPreferences().getBoolean("display.auto.tag", false));
		assertTrue(((CheckBox) display.findViewById(R.id.cb_autopay)).isChecked());
	}

	/** Job 5: latest offers from the pay-way screen, an offer's detail, its button back to the recharge tab. */
	@Test
	public void offersListDetailAndRecharge() throws Exception {
		RechargeWayActivity way = payWay("g50", 50);
		FavorableActivity offers = open(way, R.id.recharge_newnotice, FavorableActivity.class);
		LinearLayout list = (LinearLayout) offers.findViewById(R.id.linContent);
		waitFor(() -> list.getChildCount() == 3);
		assertEquals("充50送20", text(list.getChildAt(1), R.id.tvTitle));
		list.getChildAt(1).findViewById(R.id.item).performClick();
		Intent intent = shadowOf(offers).getNextStartedActivity();
		FreeactionDetailAct detail = Robolectric.buildActivity(FreeactionDetailAct.class, intent).setup().get();
		assertEquals("充50送20", text(detail.getWindow().getDecorView(), R.id.tvTitle));
		assertEquals("2026-01-01 至 2027-12-31", text(detail.getWindow().getDecorView(), R.id.tvDate));
		detail.findViewById(R.id.bt_charge).performClick();
		assertEquals(MainTabActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	/** Job 6: each tile of the earn tab opens its screen; the offer wall through the ad stand-in; settings; the unread badge. */
	@Test
	public void earnTilesOpenTheirScreens() throws Exception {
		EarnActivity earn = tab(EarnActivity.class);
		Object[][] tiles = { { R.id.checkin, "SigninActivity" }, { R.id.share, "ShareActivity" }, { R.id.recom, "RecommendActivity" },
				{ R.id.balance, "BalanceActivity" }, { R.id.calldisplay, "DisplayActivity" }, { R.id.member, "VipActivity" },
				{ R.id.msg, "NewsActivity" }, { R.id.server, "ServerActivity" }, { R.id.feedback, "FeedbackActivity" },
				{ R.id.lottery, "LotteryActivity" }, { R.id.title_right_iv, "SettingActivity" } };
		for (Object[] tile : tiles) {
			earn.findViewById((Integer) tile[0]).performClick();
			assertEquals("com.velrevex.activity." + tile[1], shadowOf(earn).getNextStartedActivity().getComponent().getClassName());
		}
		int shown = AdsManager.getInstance().shown;
		earn.findViewById(R.id.v_super).performClick();
		assertEquals(shown + 1, AdsManager.getInstance().shown);
		assertEquals(account.id, AdsManager.getInstance().getUserAccount());
		waitFor(() -> earn.flag == 1);
		assertEquals(1, earn.flag);

		// an unread notice of the message centre (the store's own insert can't run: its column name is blanked)
		java.lang.reflect.Field db = MessageStore.class.getDeclaredField("database");
		db.setAccessible(true);
		((SQLiteDatabase) db.get(MessageStore.getInstance())).execSQL(
				"INSERT INTO message3 (account, state, type, category) VALUES (?, '0', 'center', 'news')", new Object[] { account.id });
		earn.sendBroadcast(new Intent("cn.tallk.notice.center"));
		waitFor(() -> earn.findViewById(R.id.tv_msgcount).getVisibility() == View.VISIBLE);
		assertEquals("1", text(earn.getWindow().getDecorView(), R.id.tv_msgcount));
	}

	/** Job 7: no chances, exchange balance for chances, a draw with its result shown, the draw log and the rules. */
	@Test
	public void lotteryExchangeDrawLogAndRules() throws Exception {
		UpdateState.getInstance().balance = "20.00";
		LotteryActivity lottery = open(tab(EarnActivity.class), R.id.lottery, LotteryActivity.class);
		TextView count = (TextView) lottery.findViewById(R.id.btn_lotteryNum);
		waitFor(() -> lottery.drawCount == 0);
		assertEquals("兑换", count.getText().toString());
		Dialog shown = ShadowDialog.getLatestDialog();
		lottery.findViewById(R.id.btn_startlottery).performClick(); // no chances: the start is ignored
		assertSame(shown, ShadowDialog.getLatestDialog());
		count.performClick();
		Intent intent = shadowOf(lottery).getNextStartedActivity();
		LotteryNumActivity exchange = Robolectric.buildActivity(LotteryNumActivity.class, intent).setup().get();
		waitFor(() -> "1".equals(text(exchange.getWindow().getDecorView(), R.id.tv_duihuanbili)));
		((EditText) exchange.findViewById(R.id.et_inputnum)).setText("3");
		exchange.findViewById(R.id.btn_duihuan).performClick();
		dialogSaying("兑换成功").findViewById(R.id.btn_ok).performClick();
		assertEquals(17, account.balance, 0.001);
		assertEquals("3", text(exchange.getWindow().getDecorView(), R.id.tv_lotterynum));
		assertTrue(exchange.isFinishing());
		shadowOf(lottery).receiveResult(intent, shadowOf(exchange).getResultCode(), shadowOf(exchange).getResultIntent());
		assertEquals("剩余次数：3", count.getText().toString());

		lottery.findViewById(R.id.btn_startlottery).performClick();
		waitFor(() -> "剩余次数：2".equals(count.getText().toString()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		String prize = money.drawLog.get(account.id).get(0).getString("name");
		dialogSaying("恭喜您抽中：" + prize);

		LotteryRecordAct record = open(lottery, R.id.btn_lotteryrecord, LotteryRecordAct.class);
		ListView log = (ListView) record.findViewById(R.id.lvcharts);
		waitFor(() -> log.getAdapter().getCount() == 1);
		assertEquals(prize, text(log.getAdapter().getView(0, null, log), R.id.tvPrize));
		LotteryRuleAct rules = open(lottery, R.id.btn_lotteryruei, LotteryRuleAct.class);
		waitFor(() -> text(rules.getWindow().getDecorView(), R.id.tvRuleContent).length() > 0);
		assertTrue(text(rules.getWindow().getDecorView(), R.id.tvRuleContent).startsWith("1.每次抽奖使用一次抽奖机会"));
		assertNotNull(rules.ruleBitmap);
	}

	/** Job 7: a count too long for a number is refused with a toast; nothing is exchanged. */
	@Test
	public void lotteryExchangeRefusesAnOverlongCount() throws Exception {
		UpdateState.getInstance().balance = "20.00";
		LotteryNumActivity exchange = Robolectric.buildActivity(LotteryNumActivity.class).setup().get();
		waitFor(() -> "1".equals(text(exchange.getWindow().getDecorView(), R.id.tv_duihuanbili)));
		((EditText) exchange.findViewById(R.id.et_inputnum)).setText("12345678901");
		exchange.findViewById(R.id.btn_duihuan).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("次数过大"));
		assertEquals(20, account.balance, 0.001);
	}

	/** Job 8: feedback: an empty text gives the screen's error; a text reaches the server. */
	@Test
	public void feedbackIsSent() throws Exception {
		FeedbackActivity feedback = open(tab(EarnActivity.class), R.id.feedback, FeedbackActivity.class);
		feedback.findViewById(R.id.btnFeedback).performClick();
		assertEquals("请输入反馈的内容", ShadowToast.getTextOfLatestToast());
		feedback.feedbackInput.setText("拨号 很好用 & 清晰");
		feedback.findViewById(R.id.btnFeedback).performClick();
		waitFor(feedback::isFinishing);
		assertEquals("拨号 很好用 & 清晰", money.feedback.get(money.feedback.size() - 1)[1]);
		assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
	}
}
