// Part of the backend stand-in (see BackendServer): the second-hand market (issue 6).
package backend;

public class Market {
    private final BackendServer server;

    Market(BackendServer server) {
        this.server = server;
    }
}
