/* Part of the backend stand-in (see BackendServer): the paths of calls (mobile/call, mobile/recommend). */
package backend;

import java.util.Map;

final class CallRoutes {

	/** Numbers the server can call back: mobile, landline with area code, or international. */
	static boolean callable(String number) {
		return number != null && number.matches("1[3-9]\\d{9}|0[1-9]\\d{8,10}|00\\d{4,}") && !number.startsWith("400");
	}

	static void register(BackendServer server) {
		// A callback call: "0" when requested, "-1" no balance, "-3" a number it cannot call (or a 400 number).
		// It places no real call.
		server.route("mobile/call", (Map<String, String> q, BackendServer s) -> {
			BackendServer.Account account = s.account(q.get("kcid"));
			if (account == null) {
				return BackendServer.reply("-2", "账号不存在，请重新登录");
			}
			String called = q.get("called_number");
			if (!callable(called)) {
				return BackendServer.reply("-3", "号码错误");
			}
			if (account.balance <= 0) {
				return BackendServer.reply("-1", "余额不足");
			}
			return BackendServer.reply("0", "回拨成功");
		});
		// A recommendation: the server sends each friend an invitation SMS naming the user.
		server.route("mobile/recommend", (Map<String, String> q, BackendServer s) -> {
			BackendServer.Account account = s.account(q.get("account"));
			if (account == null) {
				return BackendServer.reply("-2", "账号不存在，请重新登录");
			}
			String phones = q.get("phones") == null ? "" : q.get("phones");
			int sent = 0;
			for (String phone : phones.split(",")) {
				if (phone.matches("1[3-9]\\d{9}")) {
					s.smsOutbox.add(new String[] { phone, q.get("content") + " 推荐人：" + account.phone });
					sent++;
				}
			}
			if (sent == 0) {
				return BackendServer.reply("-3", "没有可推荐的手机号码");
			}
			return BackendServer.reply("0", "已向" + sent + "位好友发送推荐短信");
		});
	}
}
