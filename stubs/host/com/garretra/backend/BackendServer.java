package com.garretra.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend: a small in-memory HTTP server on 127.0.0.1 that serves every path the
 * app calls under /bidding/, replying with the envelope {"code":200,"msg":"...","data":...} that the app's
 * HttpResult reads. Each area registers its paths (AccountRoutes, SessionRoutes, BiddingRoutes, MyRoutes,
 * DriverRoutes); the records they work on live in {@link Store}.
 */
public class BackendServer {
    public static final String ROOT = "/bidding/";

    /** One path's work: returns the reply's data, or throws {@link ApiError}. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext(ROOT, this::serve);
        route("upLoadImgs", call -> String.join(",", call.fileUrls()));
        SessionRoutes.register(this);
        AccountRoutes.register(this);
        BiddingRoutes.register(this);
        MyRoutes.register(this);
        DriverRoutes.register(this);
    }

    /** Starts a new server at a free port of 127.0.0.1. */
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL to hand to RxSmart.updateBaseUrl(...). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    public Store store() {
        return store;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Keeps a file and returns the URL that serves it back. */
    public String putFile(String name, byte[] content) {
        String key = store.nextId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, content);
        return baseUrl() + "files/" + key;
    }

    /** The bytes behind a URL made by {@link #putFile}, or null. */
    public byte[] file(String url) {
        int at = url.lastIndexOf("/files/");
        return at < 0 ? null : files.get(url.substring(at + 7));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(ROOT.length());
        byte[] body = readAll(exchange.getRequestBody());
        if (path.startsWith("files/")) {
            byte[] content = files.get(path.substring(6));
            reply(exchange, content == null ? 404 : 200, content == null ? new byte[0] : content, "application/octet-stream");
            return;
        }
        JSONObject envelope = new JSONObject(true);
        try {
            Route route = routes.get(path);
            if (route == null) {
                reply(exchange, 404, ("no such path: " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            Call call = new Call(this, exchange.getRequestHeaders().getFirst("token"));
            parseQuery(exchange.getRequestURI().getRawQuery(), call.params);
            parseBody(exchange.getRequestHeaders().getFirst("Content-Type"), body, call);
            Object data;
            synchronized (store) {
                data = route.handle(call);
            }
            envelope.put("code", 200);
            envelope.put("msg", "success");
            envelope.put("data", data);
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("msg", e.getMessage());
        } catch (Exception e) {
            envelope.put("code", 500);
            envelope.put("msg", String.valueOf(e));
        }
        reply(exchange, 200, JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void reply(HttpExchange exchange, int status, byte[] content, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, Object> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void parseBody(String type, byte[] body, Call call) {
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("application/json")) {
            Object json = JSON.parse(new String(body, StandardCharsets.UTF_8));
            if (json instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) {
                    call.params.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
        } else if (type.startsWith("multipart/")) {
            byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))
                    .getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, boundary, 0);
            while (at >= 0) {
                int start = at + boundary.length + 2;
                int next = indexOf(body, boundary, start);
                if (next < 0) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    call.fileUrls().add(putFile(fileName, content));
                } else if (name != null) {
                    call.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The time of a record, as the app shows it. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A map that keeps its keys in order, for building replies. */
    public static JSONObject record(Object... keysAndValues) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return o;
    }
}
