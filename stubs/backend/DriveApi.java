/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the drive module.
 */
package backend;

final class DriveApi {

    private DriveApi() {
    }

    static void register(BackendServer s) {
    }
}
