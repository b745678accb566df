// Part of the backend stand-in (see BackendServer): what the H5 bridge, push and the older screens call (issue 11).
package backend;

public class Bridge {
    private final BackendServer server;

    Bridge(BackendServer server) {
        this.server = server;
    }
}
