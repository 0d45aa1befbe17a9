/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the auto module.
 */
package backend;

final class AutoApi {

    private AutoApi() {
    }

    static void register(BackendServer s) {
    }
}
