/*
 * Stand-in for the shop server of the SDK's shop screens (com.ixrozo.extralib), which can't be had here: a
 * small HTTP server (the JDK's com.sun.net.httpserver) on 127.0.0.1 that keeps the shop items the host puts
 * in and each user's orders. start() points the setting "shop.server" (RecordRepository) at it.
 * Payment is billing: an order is paid only for a user whom the host's own call (setPaid) lets pay; else the
 * payment answers "fail".
 */
package shop;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.BackendServer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class ShopServer {

	/** An order: who placed it, for which item, to which address; paid, then completed (delivered). */
	public static final class Order {
		public final String id, user, shop;
		public final Map<String, String> address;
		public boolean paid, completed;

		Order(String id, String user, String shop, Map<String, String> address) {
			this.id = id;
			this.user = user;
			this.shop = shop;
			this.address = address;
		}
	}

	/** The shop items, in list order (JSON objects with id, name, priceDesc, prices, images, flags). */
	public final List<JSONObject> shops = new ArrayList<JSONObject>();
	public final List<Order> orders = new ArrayList<Order>();
	private final Set<String> payingUsers = new HashSet<String>();
	private HttpServer http;

	public static ShopServer start() throws IOException {
		ShopServer server = new ShopServer();
		server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.http.createContext("/", server::handle);
		server.http.start();
		System.setProperty("shop.server", "http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	/** Lets the user's payments go through (the host's own call; nothing else sets it). */
	public synchronized void setPaid(String user, boolean paid) {
		if (paid) {
			payingUsers.add(user);
		} else {
			payingUsers.remove(user);
		}
	}

	private synchronized JSONObject shop(String id) {
		for (JSONObject shop : shops) {
			if (shop.optString("id").equals(id)) {
				return shop;
			}
		}
		return null;
	}

	private synchronized JSONObject answer(String path, Map<String, String> params) throws Exception {
		String user = params.get("user");
		JSONObject answer = new JSONObject().put("code", 0);
		if (path.equals("shop/list")) {
			JSONArray buy = new JSONArray(), complete = new JSONArray();
			for (Order order : orders) {
				if (order.user.equals(user) && order.paid) {
					JSONObject record = new JSONObject().put("order", order.id).putOpt("shop", shop(order.shop));
					(order.completed ? complete : buy).put(record);
				}
			}
			return answer.put("shops", new JSONArray(shops)).put("buy", buy).put("complete", complete);
		} else if (path.equals("shop/order")) {
			JSONObject shop = shop(params.get("shop"));
			if (shop == null || shop.optBoolean("soldOut")) {
				return new JSONObject().put("code", 1).put("msg", "商品已售完");
			}
			Order order = new Order(String.valueOf(orders.size() + 1), user, params.get("shop"), params);
			orders.add(order);
			return answer.put("order", order.id);
		} else if (path.equals("shop/pay")) {
			for (Order order : orders) {
				if (order.id.equals(params.get("order")) && order.user.equals(user)) {
					order.paid = order.paid || payingUsers.contains(user);
					return answer.put("result", order.paid ? "success" : "fail");
				}
			}
			return new JSONObject().put("code", 1).put("msg", "订单不存在");
		}
		return null;
	}

	private void handle(HttpExchange exchange) throws IOException {
		BackendServer.respond(exchange, () -> answer(exchange.getRequestURI().getPath().substring(1),
				BackendServer.parse(exchange.getRequestURI().getRawQuery())));
	}
}
