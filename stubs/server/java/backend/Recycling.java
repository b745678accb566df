// Part of the backend stand-in (see BackendServer): door-to-door recycling pickups (issue 9).
package backend;

public class Recycling {
    private final BackendServer server;

    Recycling(BackendServer server) {
        this.server = server;
    }
}
