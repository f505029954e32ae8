/*
 * Stand-in for the app's server, for tests and local runs: a small HTTP server on 127.0.0.1 that
 * answers the client's calls (GET <base>Name?..., JSON wrapped under the call's name) from
 * in-memory state seeded from stub-data.json. Not the real service.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** One call of the API: answers the body that goes under the call's name. */
    public interface Call {
        Object answer(Request request) throws Exception;
    }

    /** Thrown by a call to answer with an HTTP error code. */
    public static class HttpError extends RuntimeException {
        final int code;

        public HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Call> calls = new ConcurrentHashMap<>();
    private final HttpServer server;
    public final StubState state;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/api/", this::handleCall);
        server.createContext("/files/", this::handleFile);
        server.start();
        state = new StubState(baseUrl());
        SessionCalls.register(this);
        ProfileCalls.register(this);
        StreamCalls.register(this);
        ChatCalls.register(this);
        PromoCalls.register(this);
        ListCalls.register(this);
        ReportCalls.register(this);
        FilterCalls.register(this);
    }

    public void on(String name, Call call) {
        calls.put(name, call);
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** What the app's api.url is set to. */
    public String apiUrl() {
        return baseUrl() + "api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handleCall(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        Call call = calls.get(name);
        try {
            if (call == null) {
                throw new HttpError(404, "no call " + name);
            }
            Request request = new Request(state, query(exchange.getRequestURI().getRawQuery()), readAll(exchange.getRequestBody()),
                    exchange.getRequestHeaders().getFirst("Content-Type"));
            JsonObject answer = new JsonObject();
            Object body;
            synchronized (state) {
                body = call.answer(request);
            }
            answer.add(name, gson.toJsonTree(body));
            send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (HttpError e) {
            send(exchange, e.code, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = state.file(name);
        if (bytes == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            // the first value of a repeated name counts
            params.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    /** Runs the server on its own: port from the first argument, 8080 when none. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + server.apiUrl());
    }
}
