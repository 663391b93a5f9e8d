/*
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver) that a run or a test starts on 127.0.0.1. It answers the app's "mobile/..." paths
 * from the state it keeps (accounts, balances, ...); each area's paths are registered by its *Routes class.
 * It places no call and sends no real SMS: an SMS it would send is put in smsOutbox, and the host (a test or
 * the start run, playing the device) delivers it.
 */
package backend;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class BackendServer {

	/** One path's answer: a JSONObject (sent as JSON), a byte[] (sent as is) or null (404). */
	public interface Route {
		Object answer(Map<String, String> query, BackendServer server) throws Exception;
	}

	/** An account the server holds. */
	public static final class Account {
		public final String id;
		public String phone;
		public String password;
		public double balance;

		public Account(String id, String phone, String password) {
			this.id = id;
			this.phone = phone;
			this.password = password;
		}
	}

	public final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
	/** SMS the server has sent, each {phone, text}; the host hands them to the device. */
	public final List<String[]> smsOutbox = Collections.synchronizedList(new ArrayList<String[]>());
	/** Every request path with its raw query, in order (for a host that wants to see what the app asked). */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
	private HttpServer http;

	public void route(String path, Route route) {
		routes.put(path, route);
	}

	/**
	 * Starts a server on 127.0.0.1 (any free port) with every area's paths, and sets the online parameters
	 * (see MobclickAgent) that point the app's base URL at it.
	 */
	public static BackendServer start() throws IOException {
		BackendServer server = new BackendServer();
		CoreRoutes.register(server);
		CallRoutes.register(server);
		MoneyRoutes.register(server);
		AccountRoutes.register(server);
		MessageRoutes.register(server);
		server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.http.createContext("/", server::handle);
		server.http.start();
		System.setProperty("umeng.redrict", "true");
		System.setProperty("umeng.server", server.url());
		System.setProperty("umeng.checkfirstpay", server.url() + "orders/recharge/pay/checkfirstpay.php");
		System.setProperty("umeng.mbill", server.url() + "wap/mbill.php");
		return server;
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	/** Finds the account by id or by phone, or null. */
	public Account account(String idOrPhone) {
		if (idOrPhone == null) {
			return null;
		}
		for (Account account : accounts.values()) {
			if (idOrPhone.equals(account.id) || idOrPhone.equals(account.phone)) {
				return account;
			}
		}
		return null;
	}

	/**
	 * The query as it arrives: name=value pairs split on '&'. Where the app glues a value onto the previous one
	 * (a blanked parameter name), the glued text stays in that value.
	 */
	public static Map<String, String> parse(String rawQuery) {
		Map<String, String> query = new LinkedHashMap<String, String>();
		if (rawQuery == null) {
			return query;
		}
		for (String pair : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			query.put(decode(name), decode(value));
		}
		return query;
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (IllegalArgumentException e) {
			return text;
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		String rawQuery = exchange.getRequestURI().getRawQuery();
		if ("POST".equals(exchange.getRequestMethod())) { // a form body counts as the query
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			rawQuery = rawQuery == null ? body : rawQuery + "&" + body;
		}
		requests.add(path + (rawQuery == null ? "" : "?" + rawQuery));
		Route route = routes.get(path);
		Map<String, String> query = parse(rawQuery);
		respond(exchange, () -> route == null ? null : route.answer(query, this));
	}

	/** Sends the answer: a byte[] as is, anything else as its text, null as 404, a thrown exception as 500. */
	public static void respond(HttpExchange exchange, Callable<Object> answerer) throws IOException {
		int status = 200;
		byte[] body;
		try {
			Object answer = answerer.call();
			if (answer == null) {
				status = 404;
				body = new byte[0];
			} else if (answer instanceof byte[]) {
				body = (byte[]) answer;
			} else {
				body = answer.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** A reply object with "result" and "reason" set, as the app reads them. */
	public static JSONObject reply(String result, String reason) throws Exception {
		return new JSONObject().put("result", result).put("reason", reason);
	}
}
