// Part of the backend stand-in (see BackendServer): what the app's start calls: the update check and the
// report of the user's choice, the push id binding, the flash screen and its click count, and the files
// these hand out.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class Start {
    private final BackendServer server;
    /** registration id by tenant account id */
    public final Map<String, String> pushIds = new HashMap<>();

    Start(final BackendServer server) {
        this.server = server;
        server.route("/api-console/check/r", this::checkUpdate);
        server.route("/api-console/check/recordTenantAccountOperation", request -> BackendServer.ok(null));
        server.route("/api-portal/homepage/o/bindRegistrationId", request -> {
            pushIds.put(request.str("tenantaccountid"), request.str("registrationId"));
            return BackendServer.ok(null);
        });
        server.route("/api-portal/flashscreenpage/r", this::flashPage);
        server.route("/api-portal/flashscreenpage/click", request -> {
            JsonObject page = flashById(request.str("flashscreenpageid"));
            if (page == null) return BackendServer.fail("no such flash page");
            page.addProperty("clicks", page.has("clicks") ? page.get("clicks").getAsInt() + 1 : 1);
            return BackendServer.ok(null);
        });
        server.route("/files/flash.png", request -> new BackendServer.Raw("image/png", BackendServer.readAll(BackendServer.resource("flash.png"))));
        server.route("/files/app.apk", request -> new BackendServer.Raw("application/vnd.android.package-archive", new byte[1024]));
    }

    /** Offers the newest version when the app's (bbh) differs from it. */
    private Object checkUpdate(BackendServer.Request request) {
        JsonObject release = server.data.getAsJsonObject("release");
        String newest = release.get("bbh").getAsString();
        JsonObject answer = new JsonObject();
        answer.addProperty("bbh", newest);
        answer.addProperty("bbsm", release.get("bbsm").getAsString());
        answer.addProperty("bbdz", server.url("/files/app.apk"));
        answer.addProperty("equipmentversionid", release.get("equipmentversionid").getAsString());
        answer.addProperty("qzgx", release.get("qzgx").getAsInt());
        answer.addProperty("sfgx", newest.equals(request.str("bbh")) ? 0 : 1);
        return BackendServer.ok(answer);
    }

    /** The first active flash page, with its picture served from here. */
    private Object flashPage(BackendServer.Request request) {
        for (JsonElement element : server.data.getAsJsonArray("flashPages")) {
            JsonObject page = element.getAsJsonObject();
            if (page.get("active").getAsInt() == 1) {
                JsonObject answer = page.deepCopy();
                answer.addProperty("zstp", server.url(page.get("zstp").getAsString()));
                return BackendServer.ok(answer);
            }
        }
        return BackendServer.ok(null);
    }

    private JsonObject flashById(String id) {
        JsonArray pages = server.data.getAsJsonArray("flashPages");
        for (JsonElement element : pages) {
            if (element.getAsJsonObject().get("flashscreenpageid").getAsString().equals(id)) return element.getAsJsonObject();
        }
        return null;
    }
}
