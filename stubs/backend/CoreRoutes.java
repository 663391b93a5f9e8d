/* Part of the backend stand-in (see BackendServer): the paths of the start path (register, login, ads, news, upgrade). */
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.BackendServer.Account;

/**
 * Accounts are made by mobile/reg (a 6-digit id and a 6-digit password, sent to the phone by SMS); mobile/login
 * answers from them. Ads, news and the latest version are kept here; a host may change them.
 */
public final class CoreRoutes {

	private static final Map<BackendServer, CoreRoutes> all = Collections.synchronizedMap(new WeakHashMap<BackendServer, CoreRoutes>());

	/** Ads shown on every page, each {title, action, colour of its image}. */
	public final List<Object[]> ads = Collections.synchronizedList(new ArrayList<Object[]>());
	/** News for every account, in order; each holds the keys the app reads (msgId, newsId, title, ...). */
	public final List<JSONObject> news = Collections.synchronizedList(new ArrayList<JSONObject>());
	/** The latest app version: code, description, download URL, "y" when the update is a must. */
	public int upgradeCode = 1;
	public String upgradeDescription = "", upgradeMust = "n";
	/** Accounts that have logged in at least once. */
	final Set<String> loggedIn = ConcurrentHashMap.newKeySet();
	private final Random random = new Random();

	public static CoreRoutes of(BackendServer server) {
		return all.get(server);
	}

	static void register(BackendServer server) {
		CoreRoutes core = new CoreRoutes();
		all.put(server, core);
		core.ads.add(new Object[] { "充值送话费", "RechargeActivity", new Color(0x2E7BCF) });
		core.ads.add(new Object[] { "邀请好友赚话费", "EarnActivity", new Color(0xE67828) });
		core.addNews("欢迎使用", "注册即可免费通话，邀请好友还能赚话费。", "center");
		server.route("mobile/reg", (q, s) -> core.register(q.get("phone"), s));
		server.route("mobile/login", (q, s) -> core.login(s.account(q.get("account"))));
		server.route("mobile/getAds", (q, s) -> core.ads(q.get("page"), s));
		server.route("mobile/adImage", (q, s) -> core.image(q.get("id")));
		server.route("mobile/Query_News", (q, s) -> core.news(s.account(q.get("account")), q.get("msgid"), s));
		server.route("mobile/upgrade", (q, s) -> new JSONObject().put("upgradeCode", core.upgradeCode)
				.put("description", core.upgradeDescription).put("downUrl", s.url() + "mobile/apk").put("must", core.upgradeMust));
	}

	/** Adds a news item (showType pop, center or push) for every account. */
	public JSONObject addNews(String title, String content, String showType) {
		try {
			int id = news.size() + 1;
			JSONObject item = new JSONObject().put("msgId", id).put("newsId", id).put("title", title).put("content", content)
					.put("desc", content).put("action", "").put("btText", "").put("category", "notice").put("showType", showType)
					.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			news.add(item);
			return item;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A new phone gets an account; a known phone gets its account again. Either way the SMS goes to the phone. */
	JSONObject register(String phone, BackendServer server) throws Exception {
		if (phone == null || !phone.matches("1\\d{10}")) {
			return BackendServer.reply("-1", "手机号码格式不正确");
		}
		Account account = server.account(phone);
		if (account == null) {
			String id;
			do {
				id = String.valueOf(100000 + random.nextInt(900000));
			} while (server.accounts.containsKey(id));
			account = new Account(id, phone, String.format("%06d", random.nextInt(1000000)));
			server.accounts.put(id, account);
		}
		server.smsOutbox.add(new String[] { phone,
				"话通帐户：" + account.id + "，登录密码：" + account.password + "，请妥善保管。" });
		return BackendServer.reply("0", "注册成功");
	}

	/** The app sends no password (its hash and the parameter name are blanked), so the account alone is checked. */
	JSONObject login(Account account) throws Exception {
		if (account == null) {
			return BackendServer.reply("-1", "该帐号尚未注册");
		}
		return BackendServer.reply("0", "登录成功").put("kcid", account.id).put("phone", account.phone)
				.put("regfirstcharge", loggedIn.add(account.id) ? "1" : "0");
	}

	JSONObject ads(String page, BackendServer server) throws Exception {
		JSONArray list = new JSONArray();
		synchronized (ads) {
			for (int i = 0; i < ads.size(); i++) {
				list.put(new JSONObject().put("title", ads.get(i)[0]).put("action", ads.get(i)[1]).put("page", page)
						.put("downUrl", server.url() + "mobile/adImage?id=" + i));
			}
		}
		return new JSONObject().put("result", 0).put("showSeq", ads.size()).put("list", list);
	}

	byte[] image(String id) throws Exception {
		int i = Integer.parseInt(id);
		Color colour = i < ads.size() ? (Color) ads.get(i)[2] : Color.GRAY;
		BufferedImage image = new BufferedImage(480, 120, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = image.createGraphics();
		g.setColor(colour);
		g.fillRect(0, 0, 480, 120);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** The news after the last one the app has (msgid), for a known account. */
	JSONObject news(Account account, String msgid, BackendServer server) throws Exception {
		if (account == null) {
			return BackendServer.reply("-1", "该帐号尚未注册");
		}
		int last = msgid == null || msgid.isEmpty() ? 0 : Integer.parseInt(msgid);
		JSONArray list = new JSONArray();
		synchronized (news) {
			for (JSONObject item : news) {
				if (item.getInt("msgId") > last) {
					list.put(new JSONObject(item.toString()).put("bannerUrl", server.url() + "mobile/adImage?id=" + (item.getInt("newsId") % 2)));
				}
			}
		}
		return BackendServer.reply("0", "").put("news", list);
	}
}
