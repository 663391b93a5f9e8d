/* Part of the backend stand-in (see BackendServer): the paths of news, check-in, sharing. */
package backend;

final class MessageRoutes {

	static void register(BackendServer server) {
	}
}
