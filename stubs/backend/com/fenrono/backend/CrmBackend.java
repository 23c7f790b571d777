package com.fenrono.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Stand-in for the app's backend (not reachable here): in-memory store + every path the app calls. */
public final class CrmBackend implements AutoCloseable {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> openPaths = new HashMap<>();
    private final Map<String, SocketRoute> sockets = new HashMap<>();
    /** token -> user id */
    private final Map<String, Object> tokens = new ConcurrentHashMap<>();
    /** open /device/ws sockets -> the user id they registered with (null until registered) */
    private final Map<WebSocket, Object> devices = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final WebSocketServer ws;

    public CrmBackend(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        ws = new Sockets();
        ws.setReuseAddr(true);
        CoreRoutes.register(this);
        MarketingRoutes.register(this);
        http.start();
        ws.start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IOException("websocket server did not start");
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private final CountDownLatch started = new CountDownLatch(1);

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + ws.getPort();
    }

    public Store store() {
        return store;
    }

    public void route(String path, Route route) {
        String p = norm(path);
        if (routes.containsKey(p)) throw new IllegalStateException("route registered twice: " + p);
        routes.put(p, route);
    }

    public void open(String path, Route route) {
        route(path, route);
        openPaths.put(norm(path), true);
    }

    public void socket(String path, SocketRoute r) {
        String p = norm(path);
        if (sockets.containsKey(p) || "/device/ws".equals(p)) throw new IllegalStateException("socket registered twice: " + p);
        sockets.put(p, r);
    }

    /**
     * Serves the files under a path prefix to GET requests without a token, as an image loader fetches them: the route
     * answers a file's bytes, or null when there is none.
     */
    public void files(String prefix, String contentType, Route route) {
        http.createContext(prefix, ex -> {
            try {
                String path = norm(ex.getRequestURI().getRawPath());
                Object out;
                synchronized (store) {
                    out = route.handle(new Req(path, new LinkedHashMap<>(), null, null, store, ex.getRequestHeaders(), "", url()));
                }
                if (!(out instanceof byte[])) {
                    send(ex, 404, Reply.fail(404, "no such file: " + path));
                    return;
                }
                byte[] b = (byte[]) out;
                ex.getResponseHeaders().set("Content-Type", contentType);
                ex.sendResponseHeaders(200, b.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(b);
                }
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, Reply.fail(500, String.valueOf(e)));
            } finally {
                ex.close();
            }
        });
    }

    /** Hands out a new token for the user row (login). */
    public String issueToken(Map<String, Object> user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, user.get("id"));
        return t;
    }

    /** Ends a token (logout). */
    public void revoke(String token) {
        if (token != null) tokens.remove(token);
    }

    /** The user row a token belongs to, or null. */
    public Map<String, Object> userOf(String token) {
        Object id = token == null ? null : tokens.get(token);
        return id == null ? null : store.find("users", id);
    }

    /** Sends a message to every open /device/ws socket; returns how many got it. */
    public int push(String json) {
        int n = 0;
        for (WebSocket s : devices.keySet()) {
            if (s.isOpen()) {
                s.send(json);
                n++;
            }
        }
        return n;
    }

    /** Sends a message to the /device/ws sockets registered by one user; returns how many got it. */
    public int pushTo(Object userId, String json) {
        int n = 0;
        for (Map.Entry<WebSocket, Object> e : devices.entrySet()) {
            if (e.getKey().isOpen() && Store.str(e.getValue()).equals(Store.str(userId))) {
                e.getKey().send(json);
                n++;
            }
        }
        return n;
    }

    /** Closes every open /device/ws socket from the server side (the devices see their connection drop). */
    public void dropDevices() {
        for (WebSocket s : devices.keySet()) s.close();
    }

    @Override
    public void close() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
        try {
            ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static String norm(String path) {
        String p = path.trim().replaceAll("/{2,}", "/");
        return p.startsWith("/") ? p : "/" + p;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = norm(ex.getRequestURI().getRawPath());
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, Reply.fail(404, "no such path: " + path));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String bodyText = new String(body, StandardCharsets.UTF_8);
            if (type != null && type.toLowerCase().contains("json")) {
                parseJson(bodyText, params);
            } else if (body.length > 0) {
                parseQuery(bodyText, params);
            }
            String token = token(ex.getRequestHeaders());
            Map<String, Object> user = userOf(token);
            if (user == null && !openPaths.containsKey(path)) {
                send(ex, 200, Reply.fail(401, "登录已失效，请重新登录"));
                return;
            }
            Req req = new Req(path, params, user, token, store, ex.getRequestHeaders(), bodyText, url());
            Object out;
            synchronized (store) {
                out = route.handle(req);
            }
            send(ex, 200, out);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, Reply.fail(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static String token(Headers h) {
        String a = h.getFirst("Authorization");
        if (a != null && a.startsWith("Bearer ")) {
            String t = a.substring(7).trim();
            if (!t.isEmpty() && !"null".equals(t)) return t;
        }
        String c = h.getFirst("Cookie");
        if (c != null) {
            for (String part : c.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && "token".equals(kv[0])) return kv[1];
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, Object out) throws IOException {
        byte[] b = (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    /** Adds a value; a repeated field keeps all its values, joined with ','. */
    private static void put(Map<String, String> params, String k, String v) {
        String old = params.get(k);
        params.put(k, old == null ? v : old + "," + v);
    }

    static void parseQuery(String q, Map<String, String> params) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                put(params, URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                put(params, k, v);
            }
        }
    }

    private static void parseJson(String text, Map<String, String> params) {
        if (text.trim().isEmpty()) return;
        JsonElement el = new JsonParser().parse(text);
        if (!el.isJsonObject()) return;
        JsonObject o = el.getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) continue;
            params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    // ---------------------------------------------------------------- WebSockets

    private final class Sockets extends WebSocketServer {
        Sockets() {
            super(new InetSocketAddress("127.0.0.1", 0));
        }

        private String pathOf(WebSocket conn) {
            String d = conn.getResourceDescriptor();
            if (d == null) return "/";
            int q = d.indexOf('?');
            return norm(q < 0 ? d : d.substring(0, q));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String d = handshake.getResourceDescriptor();
            String p = pathOf(conn);
            if ("/device/ws".equals(p)) {
                devices.put(conn, "");
                return;
            }
            SocketRoute r = sockets.get(p);
            if (r == null) {
                conn.close(1008, "no such path: " + p);
                return;
            }
            int q = d.indexOf('?');
            r.onOpen(conn, q < 0 ? "" : d.substring(q + 1));
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            devices.remove(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            String p = pathOf(conn);
            if ("/device/ws".equals(p)) {
                device(conn, message);
                return;
            }
            SocketRoute r = sockets.get(p);
            if (r != null) {
                synchronized (store) {
                    r.onMessage(conn, message);
                }
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    /** /device/ws: type 4 registers the device with the user's token; type 3 acknowledges a pushed message. */
    private void device(WebSocket conn, String message) {
        Map<String, Object> msg;
        try {
            msg = GSON.fromJson(message, new com.google.gson.reflect.TypeToken<Map<String, Object>>() { }.getType());
        } catch (RuntimeException e) {
            msg = null;
        }
        if (msg == null) return;
        int type = (int) Double.parseDouble(Store.str(msg.get("type")).isEmpty() ? "0" : Store.str(msg.get("type")));
        Map<String, Object> reply = new LinkedHashMap<>();
        if (type == 4) {
            Map<String, Object> user = userOf(msg.get("token") == null ? null : String.valueOf(msg.get("token")));
            reply.put("type", 4);
            if (user == null) {
                reply.put("code", "401");
                reply.put("message", "登录已失效，请重新登录");
                conn.send(GSON.toJson(reply));
                return;
            }
            devices.put(conn, user.get("id"));
            reply.put("code", "200");
            reply.put("message", "success");
            conn.send(GSON.toJson(reply));
        } else if (type == 3) {
            synchronized (store) {
                Map<String, Object> ack = new LinkedHashMap<>();
                ack.put("msgId", Store.str(msg.get("id")));
                ack.put("rspAction", msg.get("rspAction"));
                ack.put("userId", devices.get(conn));
                store.insert("wsAcks", ack);
            }
        }
    }
}
