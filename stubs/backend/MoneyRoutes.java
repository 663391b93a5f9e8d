/* Part of the backend stand-in (see BackendServer): the paths of recharge, balance, VIP, caller-ID display, offers, lottery, feedback. */
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.BackendServer.Account;

/**
 * Money kept per account besides Account.balance (the base balance): gift balance, validity dates, draw chances
 * and log. A card charge is billing: a card is accepted only when a test's own call (acceptCard) has put it here.
 */
public final class MoneyRoutes {

	/** The goods on sale: {goodsId, title, price (yuan), gift (yuan, into the gift balance on a charge), detail}. */
	static final Object[][] GOODS = { { "g30", "30元套餐", 30, 10, "到账30元，有效期6个月" },
			{ "g50", "50元套餐", 50, 20, "到账50元，有效期6个月" }, { "g100", "100元套餐", 100, 50, "到账100元，有效期6个月" } };
	/** The nine cells of the draw, with the gift each one gives (yuan). */
	static final String[] PRIZES = { "1元话费", "谢谢参与", "2元话费", "谢谢参与", "5元话费", "谢谢参与", "1元话费", "谢谢参与", "10元话费" };
	static final int[] PRIZE_VALUES = { 1, 0, 2, 0, 5, 0, 1, 0, 10 };
	/** Cost of one draw chance (yuan). */
	static final double CHANCE_COST = 1.0;

	private static final Map<BackendServer, MoneyRoutes> all = Collections.synchronizedMap(new WeakHashMap<BackendServer, MoneyRoutes>());

	public final Map<String, Double> gift = new ConcurrentHashMap<String, Double>();
	public final Map<String, String> validDate = new ConcurrentHashMap<String, String>();
	public final Map<String, String> vipDate = new ConcurrentHashMap<String, String>();
	public final Map<String, String> displayDate = new ConcurrentHashMap<String, String>();
	public final Map<String, Boolean> displayAutoPay = new ConcurrentHashMap<String, Boolean>();
	public final Map<String, Integer> chances = new ConcurrentHashMap<String, Integer>();
	public final Map<String, List<JSONObject>> drawLog = new ConcurrentHashMap<String, List<JSONObject>>();
	/** Cards a test has accepted: number → {password, value in yuan}. */
	final Map<String, Object[]> cards = new ConcurrentHashMap<String, Object[]>();
	/** Feedback texts received, each {account, text}. */
	public final List<String[]> feedback = Collections.synchronizedList(new ArrayList<String[]>());
	final java.util.Set<String> reviewed = ConcurrentHashMap.newKeySet();
	private final Random random = new Random();

	public static MoneyRoutes of(BackendServer server) {
		return all.get(server);
	}

	/** Only a test calls this: the card is good for {@code value} yuan, once. */
	public void acceptCard(String number, String password, double value) {
		cards.put(number, new Object[] { password, value });
	}

	static void register(BackendServer server) {
		MoneyRoutes money = new MoneyRoutes();
		all.put(server, money);
		server.route("mobile/getGoods", (q, s) -> money.goods());
		server.route("mobile/charge", (q, s) -> money.charge(q, s));
		server.route("mobile/payPage", (q, s) -> "<html><body>订单 " + q.get("goodsId") + " 未支付</body></html>");
		server.route("mobile/getBalance", (q, s) -> money.balance(user(q, s)));
		server.route("mobile/getLuckDraw", (q, s) -> money.lottery(user(q, s), s));
		server.route("mobile/luckDraw", (q, s) -> money.draw(user(q, s)));
		server.route("mobile/getLuckDrawRate", (q, s) -> BackendServer.reply("0", "").put("needCost", CHANCE_COST));
		server.route("mobile/ex4LuckDraw", (q, s) -> money.exchange(user(q, s), q.get("count")));
		server.route("mobile/getLuckDrawLog", (q, s) -> money.log(user(q, s)));
		server.route("mobile/getLuckDrawRule", (q, s) -> user(q, s) == null ? null : BackendServer.reply("0", "")
				.put("bannerUrl", s.url() + "mobile/luckDrawImage?v=1")
				.put("content", "1.每次抽奖使用一次抽奖机会\n2.话费可兑换抽奖机会，每次" + CHANCE_COST + "元\n3.所中话费计入赠送账户")
				.put("version", "1"));
		server.route("mobile/luckDrawImage", (q, s) -> png());
		server.route("mobile/feedback", (q, s) -> money.feedback(user(q, s), q.get("content")));
		server.route("mobile/getFreeAction", (q, s) -> freeActions());
		server.route("mobile/buyDisplay", (q, s) -> money.buyDisplay(user(q, s)));
		server.route("mobile/displayAutoPay", (q, s) -> money.autoPay(user(q, s), q.get("auto")));
		server.route("mobile/goodComment", (q, s) -> money.goodComment(user(q, s)));
		server.route("orders/recharge/pay/checkfirstpay.php", (q, s) -> money.firstPay(user(q, s)));
		server.route("wap/mbill.php", (q, s) -> money.bill(s.account(q.get("kc")), q.get("pwd")));
	}

	/** The account a request names (account=, kcid= or uid=), or null. */
	static Account user(Map<String, String> q, BackendServer s) {
		String id = q.get("account");
		if (id == null) {
			id = q.get("kcid") != null ? q.get("kcid") : q.get("uid");
		}
		return s.account(id);
	}

	JSONObject goods() throws Exception {
		JSONArray list = new JSONArray();
		for (Object[] g : GOODS) {
			list.put(new JSONObject().put("goodsId", g[0]).put("title", g[1]).put("price", g[2]).put("type", 1)
					.put("gift", "赠送" + g[3] + "元话费").put("detail", g[4]));
		}
		return BackendServer.reply("0", "").put("showSeq", 1)
				.put("goodsList", new JSONArray().put(new JSONObject().put("list", list)));
	}

	static Object[] goods(String id) {
		for (Object[] g : GOODS) {
			if (g[0].equals(id)) {
				return g;
			}
		}
		return null;
	}

	/**
	 * A web payment (card "0") gets a pay page, under the key the app reads ("") and left unpaid. A card charge
	 * raises the balance by the card's value, and the gift of the goods, only when the card was accepted.
	 */
	JSONObject charge(Map<String, String> q, BackendServer s) throws Exception {
		Account account = user(q, s);
		Object[] goods = goods(q.get("goodsId"));
		if (account == null || goods == null) {
			return BackendServer.reply("-2", "参数错误");
		}
		String cardno = q.get("cardno");
		if ("0".equals(cardno)) {
			return BackendServer.reply("0", "").put("", s.url() + "mobile/payPage?goodsId=" + goods[0]);
		}
		Object[] card = cards.get(cardno == null ? "" : cardno);
		if (card == null || !card[0].equals(q.get("cardpwd"))) {
			return BackendServer.reply("-1", "充值卡无效或未付款");
		}
		cards.remove(cardno);
		account.balance += (Double) card[1];
		gift.merge(account.id, ((Integer) goods[3]).doubleValue(), Double::sum);
		validDate.put(account.id, months(validDate.get(account.id), 6));
		return BackendServer.reply("0", "充值成功");
	}

	JSONObject balance(Account a) throws Exception {
		if (a == null) {
			return BackendServer.reply("-2", "账号不存在");
		}
		double g = gift.getOrDefault(a.id, 0.0);
		return BackendServer.reply("0", "").put("balance", money(a.balance + g)).put("basicBalance", money(a.balance))
				.put("giftBalance", money(g)).put("validDate", validDate.getOrDefault(a.id, ""))
				.put("vipDate", vipDate.getOrDefault(a.id, "")).put("displayDate", displayDate.getOrDefault(a.id, ""));
	}

	/** An amount as the app shows it: yuan with two decimals. */
	static String money(double yuan) {
		return String.format(java.util.Locale.ROOT, "%.2f", yuan);
	}

	JSONObject lottery(Account a, BackendServer s) throws Exception {
		if (a == null) {
			return BackendServer.reply("-2", "账号不存在");
		}
		JSONArray winners = new JSONArray();
		for (List<JSONObject> log : drawLog.values()) {
			for (JSONObject entry : log) {
				if (entry.optInt("value") > 0) {
					winners.put(entry.getString("account") + " " + entry.getString("name"));
				}
			}
		}
		return BackendServer.reply("0", "").put("leftChance", chances.getOrDefault(a.id, 0))
				.put("prizeList", new JSONArray(PRIZES)).put("winList", winners).put("startTime", "2026-01-01")
				.put("endTime", "2027-12-31").put("wheelUrl", s.url() + "mobile/luckDrawImage?v=1").put("wheelVersion", "1");
	}

	/** status: 0 drawn (every cell is a result, "谢谢参与" too), 2 no chances left. */
	JSONObject draw(Account a) throws Exception {
		if (a == null) {
			return BackendServer.reply("-2", "账号不存在");
		}
		int left = chances.getOrDefault(a.id, 0);
		if (left <= 0) {
			return BackendServer.reply("0", "").put("status", 2).put("leftChance", 0);
		}
		chances.put(a.id, --left);
		int cell = random.nextInt(9);
		int value = PRIZE_VALUES[cell];
		gift.merge(a.id, (double) value, Double::sum);
		drawLog.computeIfAbsent(a.id, k -> Collections.synchronizedList(new ArrayList<JSONObject>()))
				.add(new JSONObject().put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
						.put("name", PRIZES[cell]).put("account", a.id).put("value", value));
		return BackendServer.reply("0", "").put("status", 0).put("cell", cell + 1)
				.put("prize", PRIZES[cell]).put("leftChance", left);
	}

	/** status: 1 exchanged, 0 balance too low. */
	JSONObject exchange(Account a, String count) throws Exception {
		int n;
		try {
			n = Integer.parseInt(count);
		} catch (Exception e) {
			n = 0;
		}
		if (a == null || n <= 0) {
			return BackendServer.reply("-2", "参数错误");
		}
		double cost = n * CHANCE_COST;
		if (a.balance < cost) {
			return BackendServer.reply("0", "余额不足").put("status", 0).put("leftCount", chances.getOrDefault(a.id, 0))
					.put("balance", a.balance);
		}
		a.balance -= cost;
		int left = chances.merge(a.id, n, Integer::sum);
		return BackendServer.reply("0", "").put("status", 1).put("leftCount", left)
				.put("balance", a.balance + gift.getOrDefault(a.id, 0.0));
	}

	JSONObject log(Account a) throws Exception {
		if (a == null) {
			return BackendServer.reply("-2", "账号不存在");
		}
		JSONArray log = new JSONArray();
		for (JSONObject entry : drawLog.getOrDefault(a.id, new ArrayList<JSONObject>())) {
			log.put(new JSONObject().put("time", entry.get("time")).put("name", entry.get("name")));
		}
		return BackendServer.reply("0", "").put("log", log);
	}

	JSONObject feedback(Account a, String text) throws Exception {
		if (a == null || text == null || text.isEmpty()) {
			return BackendServer.reply("-2", "参数错误");
		}
		feedback.add(new String[] { a.id, text });
		return BackendServer.reply("0", "提交成功，感谢您的反馈");
	}

	static JSONObject freeActions() throws Exception {
		JSONArray list = new JSONArray();
		for (Object[] g : GOODS) {
			list.put(new JSONObject().put("title", "充" + g[2] + "送" + g[3]).put("startTime", "2026-01-01")
					.put("endTime", "2027-12-31").put("summaryWord", "充值" + g[1] + "赠送" + g[3] + "元话费")
					.put("status", "doing").put("content", "活动期间充值" + g[1] + "，赠送" + g[3] + "元话费，" + g[4] + "。"));
		}
		return BackendServer.reply("0", "").put("list", list);
	}

	/** Buys or renews a month of caller-ID display: 6 yuan for a VIP, else 8, from the base balance. */
	JSONObject buyDisplay(Account a) throws Exception {
		if (a == null) {
			return BackendServer.reply("-2", "账号不存在");
		}
		String vip = vipDate.get(a.id);
		double cost = vip != null && vip.compareTo(today()) >= 0 ? 6 : 8;
		if (a.balance < cost) {
			return BackendServer.reply("-1", "余额不足，请充值");
		}
		a.balance -= cost;
		String date = months(displayDate.get(a.id), 1);
		displayDate.put(a.id, date);
		return BackendServer.reply("0", "").put("displayDate", date);
	}

	JSONObject autoPay(Account a, String auto) throws Exception {
		if (a == null) {
			return BackendServer.reply("-2", "账号不存在");
		}
		displayAutoPay.put(a.id, "1".equals(auto));
		return BackendServer.reply("0", "");
	}

	/** One bonus of 1 yuan for the first review. */
	JSONObject goodComment(Account a) throws Exception {
		if (a == null) {
			return BackendServer.reply("-2", "账号不存在");
		}
		if (reviewed.add(a.id)) {
			gift.merge(a.id, 1.0, Double::sum);
		}
		return BackendServer.reply("0", "");
	}

	/** The bill page: the account's balances, for its own password only. */
	String bill(Account a, String password) {
		if (a == null || !a.password.equals(password)) {
			return "<html><body>账号或密码错误</body></html>";
		}
		double g = gift.getOrDefault(a.id, 0.0);
		return "<html><body>账号 " + a.id + "<br/>基本账户 " + money(a.balance) + " 元<br/>赠送账户 " + money(g)
				+ " 元<br/>总余额 " + money(a.balance + g) + " 元</body></html>";
	}

	/** flag 1 while the account has never charged (no validity date yet). */
	JSONObject firstPay(Account a) throws Exception {
		return BackendServer.reply("0", "").put("flag", a != null && !validDate.containsKey(a.id) ? 1 : 0);
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** The date {@code n} months after the given one, or after today when it is missing or past. */
	static String months(String from, int n) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		if (from != null && from.compareTo(today()) > 0) {
			c.setTime(format.parse(from));
		}
		c.add(Calendar.MONTH, n);
		return format.format(c.getTime());
	}

	/** A plain picture for the draw wheel and rule banner: nine cells in two alternating colours. */
	static byte[] png() throws Exception {
		BufferedImage image = new BufferedImage(90, 90, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 90; x++) {
			for (int y = 0; y < 90; y++) {
				image.setRGB(x, y, (x / 30 + y / 30) % 2 == 0 ? 0xE8A33D : 0xFFE9C7);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
