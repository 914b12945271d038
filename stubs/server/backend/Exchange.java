/*
 * Stand-in backend (see Backend): one request and its answer. Params come from the query and from a form body;
 * the envelope is the one HttpRequest's callers parse: {"code": 200, "msg": "...", "data": ...}, code 200 = success.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Exchange {
    public static final Gson GSON = new Gson();

    private final HttpExchange http;
    private final String body;
    private final Map<String, String> params = new LinkedHashMap<>();

    Exchange(HttpExchange http) throws IOException {
        this.http = http;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = http.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        parse(http.getRequestURI().getRawQuery());
        String type = http.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body);
        }
    }

    public String path() {
        return http.getRequestURI().getPath();
    }

    public String method() {
        return http.getRequestMethod();
    }

    /** A query or form param, or null. */
    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public Map<String, String> params() {
        return params;
    }

    public String header(String name) {
        return http.getRequestHeaders().getFirst(name);
    }

    public String body() {
        return body;
    }

    /** The body as JSON (Retrofit's @Body requests). */
    public JsonElement json() {
        return new JsonParser().parse(body);
    }

    /** The page that currPage (from 1) and pageSize (default 10) select. */
    public JsonArray page(JsonArray all) {
        int size = intParam("pageSize", 10);
        int from = (intParam("currPage", 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    public JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    /** Success envelope around data (a JsonElement, a bean or a map). */
    public void ok(Object data) throws IOException {
        send(200, envelope(200, "ok", data));
    }

    /** Error envelope: HTTP 200, the given code and message, no data. */
    public void fail(int code, String msg) throws IOException {
        send(200, envelope(code, msg, null));
    }

    /** Answers with the HTTP status and the JSON of body; its picture urls name the port this server runs on. */
    public void send(int status, Object body) throws IOException {
        String json = GSON.toJson(body instanceof JsonElement ? (JsonElement) body : GSON.toJsonTree(body));
        json = json.replace("http://127.0.0.1:" + Backend.PORT + "/img/", "http://127.0.0.1:" + http.getLocalAddress().getPort() + "/img/");
        send(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers with the HTTP status, the content type and these bytes. */
    public void send(int status, String type, byte[] bytes) throws IOException {
        http.getResponseHeaders().set("Content-Type", type);
        http.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void parse(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
