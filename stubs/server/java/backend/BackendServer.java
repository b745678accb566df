// Stand-in for the app's backend, which can't be had: an in-memory HTTP server on 127.0.0.1 that serves the
// ApiUrls endpoints the app calls, doing their work on each request and answering in the JSON shape of the
// app's beans. Its starting data is backend/data.json beside it. The system property lyclassify.server
// (e.g. http://127.0.0.1:18080) gives its address, and ApiUrls points the app at the same one.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One call: its path, headers and parameters (a JSON body, or the paramsEntity form / query value). */
    public static class Request {
        public final String path;
        public final String method;
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> params = new HashMap<>();
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            URI uri = exchange.getRequestURI();
            path = uri.getPath();
            method = exchange.getRequestMethod();
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
            body = readAll(exchange.getRequestBody());
            parseForm(uri.getRawQuery());
            String type = headers.get("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** The request's JSON: the body, or the paramsEntity parameter, or else the form's fields. */
        public JsonObject json() {
            String type = headers.get("content-type");
            if (!params.containsKey("paramsEntity") && type != null && type.startsWith("application/x-www-form-urlencoded")) {
                JsonObject form = new JsonObject();
                for (Map.Entry<String, String> field : params.entrySet()) form.addProperty(field.getKey(), field.getValue());
                return form;
            }
            String text = params.containsKey("paramsEntity") ? params.get("paramsEntity") : new String(body, StandardCharsets.UTF_8);
            if (text.trim().isEmpty()) return new JsonObject();
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        public String str(String key) {
            JsonElement value = json().get(key);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    private static BackendServer instance;
    public static final Gson GSON = new Gson();

    private final HttpServer server;
    private final String baseUrl;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** Every call served, in order: the path and the request JSON. */
    public final List<String[]> calls = new ArrayList<>();
    /** What the server was started with (backend/data.json), changed by the calls it serves. */
    public final JsonObject data;
    public final Start start;
    public final Classify classify;
    public final Market market;
    public final Points points;
    public final Services services;
    public final Recycling recycling;
    public final Core core;
    public final Bridge bridge;

    /** The server at the address that lyclassify.server names, started on first use. */
    public static synchronized BackendServer get() {
        if (instance == null) {
            String address = System.getProperty("lyclassify.server", "http://127.0.0.1:18080");
            try {
                instance = new BackendServer(URI.create(address).getPort(), address);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot start the backend at " + address, e);
            }
        }
        return instance;
    }

    private BackendServer(int port, String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        this.data = JsonParser.parseReader(new InputStreamReader(resource("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::serve);
        start = new Start(this);
        classify = new Classify(this);
        market = new Market(this);
        points = new Points(this);
        services = new Services(this);
        recycling = new Recycling(this);
        core = new Core(this);
        bridge = new Bridge(this);
        server.start();
    }

    public String url(String path) {
        return baseUrl + path;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private final Map<String, Map<String, Handler>> bySystemType = new ConcurrentHashMap<>();

    /** Serves one "SystemType" of a path that several areas share; each area routes its own types. */
    public void route(String path, String systemType, Handler handler) {
        bySystemType.computeIfAbsent(path, key -> {
            Map<String, Handler> handlers = new ConcurrentHashMap<>();
            route(key, request -> {
                Handler chosen = handlers.get(String.valueOf(request.str("SystemType")));
                return chosen == null ? fail("no such SystemType") : chosen.handle(request);
            });
            return handlers;
        }).put(systemType, handler);
    }

    static InputStream resource(String name) {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name);
        if (in == null) throw new IllegalStateException("No backend data file " + name);
        return in;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** The answer code and message in the app's two shapes: String "000000" / "message", or int 1 / "msg". */
    public static JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "000000");
        answer.addProperty("message", "成功");
        if (data != null) answer.add("data", GSON.toJsonTree(data));
        return answer;
    }

    public static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "999999");
        answer.addProperty("message", message);
        return answer;
    }

    /** Bytes to send as they are, with their content type. */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Request request = new Request(exchange);
            Handler handler = routes.get(request.path);
            synchronized (calls) {
                calls.add(new String[]{request.path, request.json().toString()});
            }
            if (handler == null) {
                status = 404;
                out = ("{\"message\":\"no such endpoint: " + request.path + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer;
                synchronized (this) {
                    answer = handler.handle(request);
                }
                if (answer instanceof Raw) {
                    type = ((Raw) answer).type;
                    out = ((Raw) answer).bytes;
                } else {
                    out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    /** The last SMS code "sent" to each phone number; a run or a test reads it here. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final java.util.Random random = new java.util.Random();

    /** "Sends" a new code of the given length to a phone and returns it. */
    public String sendCode(String phone, int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append(random.nextInt(10));
        smsCodes.put(phone, code.toString());
        return code.toString();
    }

    /** Whether the code is the last one sent to the phone; a code is good once. */
    public boolean checkCode(String phone, String code) {
        return code != null && smsCodes.remove(phone, code);
    }

    /** The JSON of the last call to a path, or null. */
    public JsonObject lastCall(String path) {
        synchronized (calls) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i)[0].equals(path)) return JsonParser.parseString(calls.get(i)[1]).getAsJsonObject();
            }
        }
        return null;
    }
}
