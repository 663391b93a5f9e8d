/* Part of the backend stand-in (see BackendServer): the paths of the start path (register, login, ads, news, upgrade). */
package backend;

final class CoreRoutes {

	static void register(BackendServer server) {
	}
}
