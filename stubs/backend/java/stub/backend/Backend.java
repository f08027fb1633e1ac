// Stand-in for the app's backend service: an in-memory HTTP server on 127.0.0.1 that speaks the
// app's protocol (DES-encrypted JSON through the app's own util.DesUtil), serves the clock, the
// file upload and the stored images, and the CMS document. Each area registers its endpoints in
// stub.backend.<Area>Api; all state lives in db, loaded from seed/*.json; the images the seed names
// come from seed/img.
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public final class Backend {

    private static final String[] AREAS = {"core", "inner", "outer", "exam", "personal", "vision"};
    static final String UPLOAD_PATH = "svc/file/upload";
    static final String IMAGE_PREFIX = "img/";
    static final String CMS_PATH = "cms/content.json";
    static final String VALUE_CARD_PATH = "valueCard/index.shtml";
    static final String CIKA_PATH = "cika/index.html";

    public interface Handler {
        Object handle(Request r) throws Fail;
    }

    public static final class Fail extends Exception {
        public final String code;

        public final Object data;

        public Fail(String code, String message) {
            this(code, message, null);
        }

        /** A non-200 answer that still carries data (e.g. the text of a confirmation to show). */
        public Fail(String code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    public static final class Request {
        public final String path;
        public final JSONObject params;
        public final Map<String, String> headers;

        Request(String path, JSONObject params, Map<String, String> headers) {
            this.path = path;
            this.params = params;
            this.headers = headers;
        }

        @Override
        public String toString() {
            return path + " " + params;
        }
    }

    public final JSONObject db = new JSONObject();
    public final List<Request> calls = new CopyOnWriteArrayList<>();

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final HttpServer server;
    private final ExecutorService executor;
    private final String base;

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
    }

    /** Starts a server on a free loopback port, loads the seed, registers the areas' endpoints, points UrlConfig at it. */
    public static Backend start() {
        try {
            Backend b = new Backend();
            b.loadSeed();
            b.registerAreas();
            b.server.start();
            b.pointUrlConfig();
            return b;
        } catch (IOException | ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IllegalStateException("stand-in backend did not start", e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized void on(String path, Handler h) {
        handlers.put(strip(path), h);
    }

    /** The server's own base address, e.g. for an upload address handed out in data. */
    public String baseUrl() {
        return base;
    }

    public synchronized byte[] storedFile(String url) {
        if (url == null) {
            return null;
        }
        String name = url.startsWith(base + IMAGE_PREFIX) ? url.substring((base + IMAGE_PREFIX).length())
                : url.substring(url.lastIndexOf('/') + 1);
        return files.get(name);
    }

    private void loadSeed() throws IOException, java.net.URISyntaxException {
        ClassLoader loader = Backend.class.getClassLoader();
        for (String area : AREAS) {
            try (InputStream in = loader.getResourceAsStream("seed/" + area + ".json")) {
                if (in != null) {
                    db.putAll(JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8)));
                }
            }
        }
        // the images the seed names, stored under their path below seed/img
        Path images = Paths.get(loader.getResource("seed/img").toURI());
        try (Stream<Path> all = Files.walk(images)) {
            for (Path p : (Iterable<Path>) all.filter(Files::isRegularFile)::iterator) {
                files.put(images.relativize(p).toString(), Files.readAllBytes(p));
            }
        }
    }

    private void registerAreas() throws ReflectiveOperationException {
        ClassLoader loader = Backend.class.getClassLoader();
        for (String area : AREAS) {
            Class<?> api;
            try {
                api = Class.forName("stub.backend." + Character.toUpperCase(area.charAt(0)) + area.substring(1) + "Api",
                        true, loader);
            } catch (ClassNotFoundException e) {
                continue;
            }
            api.getMethod("register", Backend.class).invoke(null, this);
        }
    }

    private void pointUrlConfig() throws ReflectiveOperationException {
        Class<?> config = Class.forName("com.zaldevex.cleanhelper.api.UrlConfig", true, Backend.class.getClassLoader());
        setField(config, "baseUrl", base);
        setField(config, "uploadUrl", base + UPLOAD_PATH);
        setField(config, "imageBaseUrl", base + IMAGE_PREFIX);
        setField(config, "contentfulUrl", base + CMS_PATH);
        setField(config, "valueCardUrl", base + VALUE_CARD_PATH);
        setField(config, "cikaPageUrl", base + CIKA_PATH + "?cleanerPhone=");
    }

    /** The service's clock: system time plus db clockOffset. */
    static long now(JSONObject db) {
        return System.currentTimeMillis() + db.getLongValue("clockOffset");
    }

    private static void setField(Class<?> c, String name, String value) throws ReflectiveOperationException {
        Field f = c.getField(name);
        f.set(null, value);
    }

    // ---- protocol ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = strip(ex.getRequestURI().getPath());
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                headers.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
            }
            String type = headers.getOrDefault("Content-Type", "");
            if ("GET".equals(method)) {
                serveGet(ex, path, query(ex.getRequestURI().getRawQuery()), headers);
            } else if (type.startsWith("multipart/form-data")) {
                serveUpload(ex, path, type, body, headers);
            } else {
                servePost(ex, path, new String(body, StandardCharsets.UTF_8), headers);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", e.toString());
        } finally {
            ex.close();
        }
    }

    private void serveGet(HttpExchange ex, String path, JSONObject params, Map<String, String> headers) throws IOException {
        if (hasHandler(path)) {
            reply(ex, 200, "text/plain", envelope(path, params, headers));
            return;
        }
        calls.add(new Request(path, params, headers));
        if ("clock".equals(path)) {
            long now;
            synchronized (this) {
                now = now(db);
            }
            reply(ex, 200, "text/plain", String.valueOf(now));
        } else if (path.startsWith(IMAGE_PREFIX)) {
            byte[] bytes;
            synchronized (this) {
                bytes = files.get(path.substring(IMAGE_PREFIX.length()));
            }
            if (bytes == null) {
                reply(ex, 404, "text/plain", "not found");
            } else {
                reply(ex, 200, "image/jpeg", bytes);
            }
        } else if (CMS_PATH.equals(path)) {
            String doc;
            synchronized (this) {
                Object cms = db.get("cms");
                doc = JSON.toJSONString(cms == null ? new JSONObject() : cms);
            }
            reply(ex, 200, "application/json", doc);
        } else if (VALUE_CARD_PATH.equals(path) || CIKA_PATH.equals(path)) {
            String phone = params.getString("cleanerPhone");
            reply(ex, 200, "text/html", "<html><body>" + (VALUE_CARD_PATH.equals(path) ? "储值卡" : "次卡")
                    + (phone == null ? "" : " " + phone) + "</body></html>");
        } else {
            reply(ex, 404, "text/plain", "not found");
        }
    }

    private void servePost(HttpExchange ex, String path, String body, Map<String, String> headers) throws IOException {
        JSONObject params;
        try {
            params = body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(des("decrypt", body.trim()));
        } catch (RuntimeException e) {
            calls.add(new Request(path, new JSONObject(), headers));
            reply(ex, 200, "text/plain", des("encrypt", JSON.toJSONString(answer("400", "参数错误", null))));
            return;
        }
        reply(ex, 200, "text/plain", envelope(path, params == null ? new JSONObject() : params, headers));
    }

    /** Runs the path's handler and gives the encrypted reply text. */
    private String envelope(String path, JSONObject params, Map<String, String> headers) {
        Request request = new Request(path, params, headers);
        calls.add(request);
        JSONObject answer;
        synchronized (this) {
            Handler h = handlers.get(path);
            if (h == null) {
                answer = answer("404", "接口不存在: " + path, null);
            } else {
                try {
                    Object data = h.handle(request);
                    answer = answer("200", "成功", data);
                } catch (Fail f) {
                    answer = answer(f.code, f.getMessage(), f.data);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer = answer("500", "系统错误", null);
                }
            }
        }
        return des("encrypt", JSON.toJSONString(answer));
    }

    private static JSONObject answer(String code, String message, Object data) {
        JSONObject a = new JSONObject(true);
        a.put("code", code);
        a.put("message", message);
        a.put("status", "200".equals(code) ? "success" : "fail");
        a.put("requestId", UUID.randomUUID().toString());
        if (data != null) {
            a.put("data", data instanceof String || data instanceof JSONObject || data instanceof JSONArray
                    ? data : JSON.toJSON(data));
        }
        return a;
    }

    /** multipart/form-data: stores each file part; at the upload address replies {data:[url..]}, elsewhere {data:{fileName:url}}. */
    private void serveUpload(HttpExchange ex, String path, String type, byte[] body, Map<String, String> headers) throws IOException {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                boundary = part.substring("boundary=".length()).replace("\"", "");
            }
        }
        JSONArray urls = new JSONArray();
        JSONObject named = new JSONObject(true);
        JSONObject params = new JSONObject(true);
        if (boundary != null) {
            for (Part p : parts(body, boundary)) {
                if (p.fileName == null) {
                    params.put(p.name, new String(p.bytes, StandardCharsets.UTF_8));
                    continue;
                }
                String url;
                synchronized (this) {
                    String name = (files.size() + 1) + "_" + p.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                    files.put(name, p.bytes);
                    url = base + IMAGE_PREFIX + name;
                }
                urls.add(url);
                named.put(p.fileName, url);
                params.put(p.name, p.fileName);
            }
        }
        calls.add(new Request(path, params, headers));
        JSONObject reply = new JSONObject();
        reply.put("data", UPLOAD_PATH.equals(path) ? urls : named);
        reply(ex, 200, "application/json", reply.toJSONString());
    }

    private static final class Part {
        String name;
        String fileName;
        byte[] bytes;
    }

    private static List<Part> parts(byte[] body, String boundary) {
        List<Part> parts = new java.util.ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length;
            if (headerStart + 1 < body.length && body[headerStart] == '-' && body[headerStart + 1] == '-') {
                break;
            }
            headerStart += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            Part p = new Part();
            String head = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition")) {
                    p.name = attribute(line, "name");
                    p.fileName = attribute(line, "filename");
                }
            }
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            p.bytes = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            parts.add(p);
            start = next;
        }
        return parts;
    }

    private static String attribute(String line, String key) {
        for (String item : line.split(";")) {
            item = item.trim();
            if (item.startsWith(key + "=")) {
                return item.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- helpers ----

    private synchronized boolean hasHandler(String path) {
        return handlers.containsKey(path);
    }

    /** The app's own DES (com.zaldevex.cleanhelper.util.DesUtil): one protocol, one implementation. */
    private static String des(String method, String text) {
        try {
            Class<?> c = Class.forName("com.zaldevex.cleanhelper.util.DesUtil", true, Backend.class.getClassLoader());
            Method m = c.getMethod(method, String.class);
            return (String) m.invoke(null, text);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("util.DesUtil missing", e);
        }
    }

    private static JSONObject query(String raw) {
        JSONObject params = new JSONObject(true);
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    private static String strip(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, String text) throws IOException {
        reply(ex, status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
