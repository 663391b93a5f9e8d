/* Part of the backend stand-in (see BackendServer): the paths of recharge, balance, VIP, caller-ID display, offers, lottery, feedback. */
package backend;

final class MoneyRoutes {

	static void register(BackendServer server) {
	}
}
