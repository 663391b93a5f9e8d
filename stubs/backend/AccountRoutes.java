/* Part of the backend stand-in (see BackendServer): the paths of password, phone rebind, update. */
package backend;

final class AccountRoutes {

	static void register(BackendServer server) {
	}
}
