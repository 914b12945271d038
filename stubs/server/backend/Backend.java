/*
 * Stand-in for the app's backend (the servers behind the code's fixed IP and placeholder hosts). Test scope only.
 * A JDK HTTP server on 127.0.0.1:8082 that routes by path alone. Each area of the app adds its endpoints in its own
 * class in backend/area (found there at start, see Area) and its data in its own file in backend/data (every *.json
 * there is merged into one object: arrays under the same key are joined, other values of a later file win). Every
 * picture (/img/...) is the one placeholder PNG of backend/data.
 *
 * Start alone: java -cp target/test-classes:$(cat target/cp.txt) backend.Backend   (options: see README)
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {
    public static final int PORT = 8082;

    /** One endpoint: reads the request from the exchange and answers through it. */
    public interface Route {
        void handle(Exchange ex) throws IOException;
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<Area> areas = new ArrayList<>();
    private final List<Exchange> requests = Collections.synchronizedList(new ArrayList<Exchange>());
    private final JsonObject data = new JsonObject();
    private HttpServer server;

    public Backend() throws IOException {
        loadData();
        byte[] picture;
        try (InputStream in = Backend.class.getResourceAsStream("/backend/data/placeholder.png")) {
            picture = in.readAllBytes();
        }
        route("/img/*", ex -> ex.send(200, "image/png", picture));
        for (String name : list("backend/area", ".class")) {
            if (name.contains("$")) {
                continue;
            }
            try {
                Object area = Class.forName("backend.area." + name.replace(".class", "")).newInstance();
                if (area instanceof Area) {
                    areas.add((Area) area);
                    ((Area) area).register(this);
                }
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }
    }

    /**
     * Adds an endpoint. A request matches when its path is this path or ends with it (any base-URL prefix); a path
     * ending with "*" matches every path that starts with what comes before it.
     */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The running instance of an area (e.g. for a test to look at its state). */
    public <T extends Area> T area(Class<T> type) {
        for (Area a : areas) {
            if (type.isInstance(a)) {
                return type.cast(a);
            }
        }
        return null;
    }

    /** The merged data set. */
    public JsonObject data() {
        return data;
    }

    /** An array of the data set, or an empty one. */
    public JsonArray items(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Every request served so far, oldest first. */
    public List<Exchange> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Binds 127.0.0.1 on the given port (0: any free one) and serves until stop(). */
    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", http -> {
            Exchange ex = new Exchange(http);
            requests.add(ex);
            try {
                Route route = find(ex.path());
                if (route == null) {
                    ex.send(404, ex.envelope(404, "no such path: " + ex.path(), null));
                } else {
                    route.handle(ex);
                }
            } catch (RuntimeException e) {
                ex.send(500, ex.envelope(500, String.valueOf(e), null));
            } finally {
                http.close();
            }
        });
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private Route find(String path) {
        Route best = null;
        int length = -1;
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String key = e.getKey();
            boolean matches = key.endsWith("*") ? path.startsWith(key.substring(0, key.length() - 1)) : path.endsWith(key);
            if (matches && key.length() > length) {
                best = e.getValue();
                length = e.getKey().length();
            }
        }
        return best;
    }

    private void loadData() throws IOException {
        for (String name : list("backend/data", ".json")) {
            try (InputStream in = Backend.class.getResourceAsStream("/backend/data/" + name)) {
                JsonObject part = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    JsonElement had = data.get(e.getKey());
                    if (had != null && had.isJsonArray() && e.getValue().isJsonArray()) {
                        had.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                    } else {
                        data.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
    }

    /** File names in a class-path directory, sorted. */
    private static List<String> list(String dir, String suffix) throws IOException {
        List<String> names = new ArrayList<>();
        java.util.Enumeration<URL> urls = Backend.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            String[] files = "file".equals(url.getProtocol()) ? new File(url.getPath()).list() : null;
            for (String f : files == null ? new String[0] : files) {
                if (f.endsWith(suffix) && !names.contains(f)) { // a directory can be on the class path twice
                    names.add(f);
                }
            }
        }
        Collections.sort(names);
        return names;
    }

    public static void main(String[] args) throws IOException {
        final Backend backend = new Backend().start(PORT);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("backend on http://127.0.0.1:" + PORT + " " + Arrays.asList(backend.routes.keySet().toArray()));
    }
}
