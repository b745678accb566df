// Part of the backend stand-in (see BackendServer): what the H5 bridge, push and the older screens call:
// the DuiBa points-mall logins that MyPlugin asks for (a login address for the account, served from here).
// Its data is backend/bridge.json.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class Bridge {
    private final BackendServer server;
    private final JsonObject data;

    Bridge(BackendServer server) {
        this.server = server;
        this.data = JsonParser.parseReader(new InputStreamReader(BackendServer.resource("bridge.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server.route("/api-third/app/duibafreelogin", request -> login(request.str("tenantAccountId"), "duibaHost", null));
        server.route("/api-third/app/getfreeloginurl", request -> {
            if (empty(request.str("signruleid"))) return BackendServer.fail("signruleid is empty");
            return login(request.str("tenantaccountid"), "freeStoreHost", request.str("signruleid"));
        });
    }

    /** A login address for the account (and the sign rule), or a failure when the page gave no account. */
    private Object login(String account, String host, String signRule) throws Exception {
        if (empty(account)) return BackendServer.fail("tenantaccountid is empty");
        String url = server.url(data.get(host).getAsString()) + "?uid=" + URLEncoder.encode(account, "UTF-8");
        if (signRule != null) url += "&signruleid=" + URLEncoder.encode(signRule, "UTF-8");
        JsonObject answer = new JsonObject();
        answer.addProperty("url", url);
        return BackendServer.ok(answer);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
