/*
 * Stand-in for the app's backend (the parking, car-service, rental, IM and activity servers whose
 * base URLs com.galremex.library.config.LibraryUrls holds). The real backend commands other machines
 * (it raises and lowers parking locks and opens rented cars) and can't be had here, so this small
 * HTTP server on this machine answers the endpoints the app calls with JSON in the shape its beans
 * read, and keeps what the app sends in memory, starting from the seed data in stubs/backend/seed.json.
 *
 * Every answer carries the envelope the app reads: "status" (1 = success, 0 = failure) and "info".
 * Endpoints are routed by their last path segment (the method name, as Urls, AutoUrls and DriveUrls
 * compose them), first under "<first path segment>:<method>", then under "<method>" alone. Pages
 * (paths ending in .html/.htm) are answered as plain HTML; pictures (under /getfile/ or ending in an
 * image extension) with the bytes uploaded under that path, or else a small grey placeholder PNG.
 * Paths of outside hosts that the code names literally reach this server through the JVM's http
 * proxy setting and are routed the same way.
 *
 * Start: BackendServer.start(port) from a test or the app's start, or `main` with an optional port.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {

    /** One request: its path, method name and parameters (query, form, multipart fields or JSON body), and
     *  the bytes of its uploaded files by field name. */
    public static class Call {
        public final String path;
        public final String service;
        public final String method;
        public final Map<String, String> params;
        public final String body;
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Call(String path, String service, String method, Map<String, String> params, String body) {
            this.path = path;
            this.service = service;
            this.method = method;
            this.params = params;
            this.body = body;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** Answers one endpoint; returns the reply object (turned into JSON) or a String (sent as is). */
    public interface Handler {
        Object handle(Call call);
    }

    public static final int DEFAULT_PORT = 8990;

    /** A 16x16 grey PNG: the picture of every seeded picture path. */
    private static final byte[] PLACEHOLDER = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mM4QyJgGNUwqmH4agAAWfdkH0+lDlAAAAAASUVORK5CYII=");

    /** The port of the app's server setting (the "galremex.server" property LibraryUrls reads). */
    public static int configuredPort() {
        String server = System.getProperty("galremex.server");
        if (server == null) {
            return DEFAULT_PORT;
        }
        int port = java.net.URI.create(server).getPort();
        return port < 0 ? 80 : port;
    }

    public final Store store;
    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    /** Every call received, oldest first: what the app sent. */
    public final List<Call> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    private HttpServer server;

    public BackendServer(Store store) {
        this.store = store;
        ParkApi.register(this);
        AutoApi.register(this);
        DriveApi.register(this);
    }

    /** Starts a server on 127.0.0.1:port with the seed data. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(Store.fromSeed());
        s.listen(port);
        return s;
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Registers a handler for a method name, or for "service:method". */
    public void on(String key, Handler handler) {
        handlers.put(key, handler);
    }

    public static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 1);
        m.put("info", "成功");
        return m;
    }

    public static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> m = ok();
        m.put(key, value);
        return m;
    }

    public static Map<String, Object> fail(String info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 0);
        m.put("info", info);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestURI().getHost();
            byte[] raw = read(ex.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(new String(raw, StandardCharsets.ISO_8859_1), type, params, files);
            } else if (type != null && type.contains("json") || body.startsWith("{")) {
                try {
                    Map<String, Object> json = gson.fromJson(body, new TypeToken<Map<String, Object>>() { }.getType());
                    if (json != null) {
                        for (Map.Entry<String, Object> e : json.entrySet()) {
                            params.put(e.getKey(), e.getValue() == null ? "" : stringOf(e.getValue()));
                        }
                    }
                } catch (RuntimeException ignored) {
                    // not JSON after all
                }
            } else {
                parseQuery(body, params);
            }
            String[] segs = path.replaceAll("^/+|/+$", "").split("/");
            String method = segs[segs.length - 1];
            String service = host != null && !"127.0.0.1".equals(host) && !"localhost".equals(host) ? host : segs[0];
            Call call = new Call(path, service, method, params, body);
            call.files.putAll(files);
            synchronized (calls) {
                calls.add(call);
            }
            Object reply;
            String contentType = "application/json; charset=utf-8";
            Handler h = handlers.get(service + ":" + method);
            if (h == null) {
                h = handlers.get(method);
            }
            // a path that ends in ids or page numbers (".../get/12", ".../page/1/20"): the method is
            // the last segment before them
            for (int i = segs.length - 1; h == null && i > 0 && segs[i].matches("\\d+"); i--) {
                h = handlers.get(service + ":" + segs[i - 1]);
                if (h == null) {
                    h = handlers.get(segs[i - 1]);
                }
            }
            if (h != null) {
                synchronized (store) {
                    reply = h.handle(call);
                }
            } else if (method.endsWith(".html") || method.endsWith(".htm")) {
                reply = "<html><head><meta charset=\"utf-8\"><title>" + method + "</title></head><body><h3>"
                        + method + "</h3><p>" + path + "</p></body></html>";
                contentType = "text/html; charset=utf-8";
            } else if (path.contains("/getfile/") || path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
                reply = PLACEHOLDER;
                for (Map.Entry<String, byte[]> f : store.files.entrySet()) {
                    if (path.endsWith("/" + f.getKey())) {
                        reply = f.getValue();
                    }
                }
                contentType = reply == PLACEHOLDER ? "image/png" : "image/" + (path.matches(".*\\.jpe?g$") ? "jpeg" : "png");
            } else {
                // an endpoint with nothing to show: success with empty lists
                reply = ok("list", new ArrayList<>());
            }
            byte[] out = reply instanceof byte[] ? (byte[]) reply
                    : (reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            byte[] out = ("{\"status\":0,\"info\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private static String stringOf(Object v) {
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return v instanceof String ? (String) v : new Gson().toJson(v);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                into.put(k, v);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Keeps the text fields of a multipart body (read as ISO-8859-1, one char a byte); a file part is
     *  kept as its file name, and its bytes under its field name (a field sent again, as several
     *  "files", under its name and [1], [2], ...). */
    static void parseMultipart(String body, String type, Map<String, String> into, Map<String, byte[]> files) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!m.find()) {
                continue;
            }
            java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String text = part.substring(head + 4);
            byte[] value = text.substring(0, text.endsWith("\r\n") ? text.length() - 2 : text.length()).getBytes(StandardCharsets.ISO_8859_1);
            if (f.find()) {
                String key = m.group(1);
                for (int n = 1; files.containsKey(key); n++) {
                    key = m.group(1) + "[" + n + "]";
                }
                into.put(key, new String(f.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                files.put(key, value);
            } else {
                into.put(m.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** The data the server keeps: named tables of rows, loaded from the seed file. */
    public static class Store {
        public final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
        /** Uploaded pictures by the path they were stored under. */
        public final Map<String, byte[]> files = new ConcurrentHashMap<>();
        private long nextId = 1000;

        public static Store fromSeed() throws IOException {
            File f = new File(System.getProperty("galremex.seed", "stubs/backend/seed.json"));
            String json = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            Store s = new Store();
            Map<String, List<Map<String, Object>>> t = new Gson().fromJson(json,
                    new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            for (Map.Entry<String, List<Map<String, Object>>> e : t.entrySet()) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> row : e.getValue()) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    for (Map.Entry<String, Object> c : row.entrySet()) {
                        r.put(c.getKey(), c.getValue() instanceof Double && (Double) c.getValue() == Math.rint((Double) c.getValue())
                                ? (Object) ((Double) c.getValue()).longValue() : c.getValue());
                    }
                    rows.add(r);
                }
                s.tables.put(e.getKey(), rows);
            }
            return s;
        }

        public List<Map<String, Object>> table(String name) {
            List<Map<String, Object>> t = tables.get(name);
            if (t == null) {
                t = new ArrayList<>();
                tables.put(name, t);
            }
            return t;
        }

        /** The rows of a table whose column equals the value (compared as text). */
        public List<Map<String, Object>> where(String table, String column, Object value) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : table(table)) {
                if (String.valueOf(r.get(column)).equals(String.valueOf(value))) {
                    out.add(r);
                }
            }
            return out;
        }

        public Map<String, Object> first(String table, String column, Object value) {
            List<Map<String, Object>> rows = where(table, column, value);
            return rows.isEmpty() ? null : rows.get(0);
        }

        public Map<String, Object> insert(String table, Map<String, Object> row) {
            table(table).add(row);
            return row;
        }

        public synchronized String newId() {
            return String.valueOf(nextId++);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : configuredPort();
        start(port);
        System.out.println("backend stand-in listening on 127.0.0.1:" + port);
    }
}
