// Part of the backend stand-in (see BackendServer): owner records, points tasks and points history (issue 7).
package backend;

public class Points {
    private final BackendServer server;

    Points(BackendServer server) {
        this.server = server;
    }
}
