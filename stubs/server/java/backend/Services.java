// Part of the backend stand-in (see BackendServer): nearby services, shelf life, self-checks, drop-off codes, bags and the cashier's exchange (issue 8).
package backend;

public class Services {
    private final BackendServer server;

    Services(BackendServer server) {
        this.server = server;
    }
}
