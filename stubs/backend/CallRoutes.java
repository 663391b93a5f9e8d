/* Part of the backend stand-in (see BackendServer): the paths of calls (mobile/call, recommend). */
package backend;

final class CallRoutes {

	static void register(BackendServer server) {
	}
}
