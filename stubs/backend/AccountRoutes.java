/* Part of the backend stand-in (see BackendServer): the paths of password, phone rebind, update. */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer.Account;

final class AccountRoutes {

	private static final Pattern LEADING_DIGITS = Pattern.compile("^\\d+");

	static void register(BackendServer server) {
		// account id -> {phone the code went to, code}
		Map<String, String[]> pendingCodes = new ConcurrentHashMap<String, String[]>();
		SecureRandom random = new SecureRandom();

		// The password goes to the account's phone by SMS, in the text the app reads back.
		server.route("mobile/find_password", (query, s) -> {
			Account account = s.account(query.get("phone"));
			if (account == null || account.phone == null) {
				return BackendServer.reply("-1", "该号码尚未注册");
			}
			s.smsOutbox.add(new String[] { account.phone,
					"您的话通帐户：" + account.id + "，登录密码：" + account.password + "，请妥善保管。" });
			return BackendServer.reply("0", "密码已通过短信发送到您的手机");
		});

		// uid arrives as id + hex(old) + hex(new) (the separators are blank in the app).
		server.route("mobile/change_password", (query, s) -> {
			String glued = String.valueOf(query.get("uid"));
			for (Account account : s.accounts.values()) {
				String oldHex = hex(account.password);
				if (glued.startsWith(account.id) && glued.substring(account.id.length()).toLowerCase().startsWith(oldHex)) {
					String newPassword = unhex(glued.substring(account.id.length() + oldHex.length()));
					if (newPassword == null || newPassword.length() < 6) {
						return BackendServer.reply("-2", "新密码格式不正确");
					}
					account.password = newPassword;
					return BackendServer.reply("0", "密码修改成功");
				}
			}
			return BackendServer.reply("-1", "原密码错误");
		});

		// A code for the account goes by SMS to the phone to bind (new_phone has the platform glued on).
		server.route("mobile/change_phone", (query, s) -> {
			Account account = gluedAccount(s, query.get("kcid"));
			String phone = leadingDigits(query.get("new_phone"));
			if (account == null) {
				return BackendServer.reply("-1", "帐号不存在");
			}
			if (phone == null || phone.length() < 11) {
				return BackendServer.reply("-2", "手机号码不正确");
			}
			Account holder = s.account(phone);
			if (holder != null && holder != account) {
				return BackendServer.reply("-3", "该号码已绑定其他帐号");
			}
			String code = String.valueOf(100000 + random.nextInt(900000));
			pendingCodes.put(account.id, new String[] { phone, code });
			s.smsOutbox.add(new String[] { phone, "您的验证码：" + code + "，请勿告诉他人。" });
			return BackendServer.reply("0", "验证码已发送至" + phone);
		});

		// The code binds the phone it was sent to.
		server.route("mobile/bind_new_phone", (query, s) -> {
			Account account = gluedAccount(s, query.get("kcid"));
			String code = leadingDigits(query.get("code"));
			String[] pending = account == null ? null : pendingCodes.get(account.id);
			if (pending == null || !pending[1].equals(code)) {
				return BackendServer.reply("-1", "验证码错误");
			}
			pendingCodes.remove(account.id);
			account.phone = pending[0];
			return BackendServer.reply("0", "绑定成功");
		});
	}

	/** The account whose id starts the value (a blank-named value may be glued after it). */
	private static Account gluedAccount(BackendServer server, String value) {
		Account found = null;
		for (Account account : server.accounts.values()) {
			if (value != null && value.startsWith(account.id) && (found == null || account.id.length() > found.id.length())) {
				found = account;
			}
		}
		return found;
	}

	private static String leadingDigits(String value) {
		Matcher m = LEADING_DIGITS.matcher(value == null ? "" : value);
		return m.find() ? m.group() : null;
	}

	private static String hex(String text) {
		StringBuilder s = new StringBuilder();
		for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
			s.append(String.format("%02x", b & 0xff));
		}
		return s.toString();
	}

	private static String unhex(String hex) {
		if (hex.length() % 2 != 0) {
			return null;
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
