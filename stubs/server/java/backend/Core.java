// Part of the backend stand-in (see BackendServer): accounts and SMS codes, the main screen, messages, groups, binding, shop, ranking, tasks and the quiz (issue 10).
package backend;

public class Core {
    private final BackendServer server;

    Core(BackendServer server) {
        this.server = server;
    }
}
