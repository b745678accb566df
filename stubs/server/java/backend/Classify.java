// Part of the backend stand-in (see BackendServer): which bin, the knowledge base, the quiz and the sorting games (issue 5).
package backend;

public class Classify {
    private final BackendServer server;

    Classify(BackendServer server) {
        this.server = server;
    }
}
