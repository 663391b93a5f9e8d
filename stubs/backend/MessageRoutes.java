/* Part of the backend stand-in (see BackendServer): the paths of news, check-in, sharing. */
package backend;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class MessageRoutes {

	static void register(BackendServer server) {
		// account id -> the last day it checked in / shared
		final Map<String, LocalDate> checkins = new ConcurrentHashMap<String, LocalDate>();
		final Map<String, LocalDate> shares = new ConcurrentHashMap<String, LocalDate>();

		// 每日签到: one check-in a day per account
		server.route("mobile/checkin", (query, s) -> {
			BackendServer.Account account = s.account(query.get("account"));
			if (account == null) {
				return BackendServer.reply("-1", "帐号不存在");
			}
			LocalDate today = LocalDate.now();
			if (today.equals(checkins.get(account.id))) {
				return BackendServer.reply("-2", "今天已经签到过了, 明天再来吧");
			}
			checkins.put(account.id, today);
			return BackendServer.reply("0", "签到成功").put("award", 1);
		});

		// 分享内容: the share text with the account's own link
		server.route("mobile/getShareContent", (query, s) -> {
			BackendServer.Account account = s.account(query.get("account"));
			if (account == null) {
				return BackendServer.reply("-1", "帐号不存在");
			}
			return BackendServer.reply("0", "").put("content",
					"分享畅聊, 好友注册就送10分钟通话: http://wap.voiceapp.example/a" + account.id);
		});

		// 抽奖后的分享内容: the prize of the drawn cell ("position")
		server.route("mobile/getLuckDrawShareContent", (query, s) -> {
			BackendServer.Account account = s.account(query.get("account"));
			if (account == null) {
				return BackendServer.reply("-1", "帐号不存在");
			}
			return BackendServer.reply("0", "").put("content", "我在抽奖中抽中了第" + query.get("position")
					+ "格奖品, 快来一起抽: http://wap.voiceapp.example/a" + account.id);
		});

		// 分享上报: the first share of the day earns the bonus ("first" = "y")
		server.route("mobile/user_share", (query, s) -> {
			BackendServer.Account account = s.account(query.get("account"));
			if (account == null) {
				return BackendServer.reply("-1", "帐号不存在");
			}
			LocalDate today = LocalDate.now();
			boolean first = !today.equals(shares.put(account.id, today));
			return BackendServer.reply("0", "").put("first", first ? "y" : "n");
		});
	}
}
