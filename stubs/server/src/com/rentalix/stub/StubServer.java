/*
 * Stand-in for the app's own REST server, which can't be had here. It is a small program (JDK
 * com.sun.net.httpserver + Gson) that keeps real state in memory (accounts, one-time codes, trips,
 * wallet ledger, contacts, uploads) and reads its catalogue from stubs/server/data.json. The app
 * talks to it under http://127.0.0.1:<port>/api/ ; tests and runs play the driver and the SMS
 * gateway through /driver/ and /sms/ (DriverRoutes). Not part of the app.
 *
 * This file: start/stop, routing, form and multipart parsing, JSON helpers, image and file serving.
 * Tests: StubServer.start(port) ... reset() between tests ... stop(). Alone (from the project root,
 * so that stubs/server/data.json is found):
 *   javac -cp gson-2.8.9.jar -d /tmp/stub $(find stubs/server/src -name '*.java')
 *   java -cp /tmp/stub:gson-2.8.9.jar -Dstub.port=8089 com.rentalix.stub.StubServer
 */
package com.rentalix.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {

    /** One request: form holds query, url-encoded and multipart text fields; files the uploads. */
    public static class Req {
        public String method, path, param = "";
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, Upload> files = new HashMap<>();

        /** A form value, "" when absent. */
        public String f(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }
    }

    public static class Upload {
        public final String fileName, contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A non-JSON answer (images, PDFs). */
    public static class Raw {
        public final String contentType;
        public final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store;
    private final HttpServer http;
    private final int port;
    private final Map<String, Handler> routes = new HashMap<>();
    /** Paths whose next request fails: an HTTP status with no JSON body, or 0 for a dropped connection. */
    final Map<String, Integer> failNext = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        store = new Store(base());
        AccountRoutes.register(this);
        CatalogueRoutes.register(this);
        TripRoutes.register(this);
        WalletRoutes.register(this);
        ContactRoutes.register(this);
        DriverRoutes.register(this);
        http.createContext("/", this::serve);
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** Restores the initial state (catalogue reloaded, no trips, only the seed accounts). */
    public void reset() {
        synchronized (store) {
            store.reset();
            failNext.clear();
        }
    }

    public int port() {
        return port;
    }

    public String base() {
        return "http://127.0.0.1:" + port;
    }

    public static void main(String[] args) {
        StubServer s = start(Integer.getInteger("stub.port", 8089));
        System.out.println("stand-in server on " + s.base() + "/api/  (driver side " + s.base() + "/driver/, sms " + s.base() + "/sms/last)");
    }

    // ---- routing ------------------------------------------------------------------------------

    /**
     * Registers a handler. Path is relative to the root ("api/signin", "driver/accept"); a last
     * segment "*" matches any value, handed over as Req.param.
     */
    void on(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    /** Registers an app endpoint under /api/. */
    void api(String method, String path, Handler h) {
        on(method, "api/" + path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            String raw = ex.getRequestURI().getRawPath();
            r.path = URLDecoder.decode(raw.replaceAll("^/+|/+$", ""), "UTF-8");
            parseQuery(ex.getRequestURI().getRawQuery(), r.form);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) parseMultipart(type, body, r);
            else if (body.length > 0) parseQuery(new String(body, StandardCharsets.UTF_8), r.form);

            Integer failure;
            synchronized (store) {
                failure = failNext.remove(r.path);
            }
            if (failure != null && failure == 0) {
                ex.close();
                return;
            }
            if (failure != null) {
                send(ex, failure, new Raw("text/plain", ("failed as asked: /" + r.path).getBytes(StandardCharsets.UTF_8)));
                return;
            }
            Object out;
            Handler h = routes.get(r.method + " " + r.path);
            int slash = r.path.lastIndexOf('/');
            if (h == null && slash > 0) {
                h = routes.get(r.method + " " + r.path.substring(0, slash) + "/*");
                r.param = r.path.substring(slash + 1);
            }
            if (h == null && r.method.equals("GET") && r.path.startsWith("images/")) {
                out = new Raw("image/png", png(r.path));
            } else if (h == null && r.method.equals("GET") && r.path.startsWith("files/")) {
                synchronized (store) {
                    out = store.files.get(r.path.substring(6));
                }
                if (out == null) out = Json.fail("File not found.");
            } else if (h == null) {
                out = Json.fail("Unknown endpoint: " + r.method + " /" + r.path);
            } else {
                synchronized (store) {
                    out = h.handle(r);
                }
            }
            Raw answer = out instanceof Raw ? (Raw) out
                    : new Raw("application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            send(ex, 200, answer);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, new Raw("text/plain", ("stand-in error: " + e).getBytes(StandardCharsets.UTF_8)));
        }
    }

    private static void send(HttpExchange ex, int code, Raw r) throws IOException {
        ex.getResponseHeaders().set("Content-Type", r.contentType);
        ex.sendResponseHeaders(code, r.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(r.bytes);
        }
    }

    // ---- parsing ------------------------------------------------------------------------------

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void parseMultipart(String type, byte[] body, Req r) {
        String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (fileName == null) {
                r.form.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String ct = head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
                r.files.put(name, new Upload(fileName, ct.equals(head) ? "application/octet-stream" : ct.trim(), content));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- JSON helpers -------------------------------------------------------------------------

    /** Builders for the answer bodies: every answer carries http_code and msg. */
    public static class Json {
        /** A map from alternating keys and values. */
        public static Map<String, Object> of(Object... kv) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
            return m;
        }

        /** A list (Gson on newer JDKs can't serialise the java.util.Collections ones). */
        public static List<Object> list(Object... xs) {
            return new ArrayList<>(Arrays.asList(xs));
        }

        public static Map<String, Object> ok(String msg, Object... kv) {
            Map<String, Object> m = of("http_code", 200, "msg", msg);
            m.putAll(of(kv));
            return m;
        }

        public static Map<String, Object> fail(String msg, Object... kv) {
            Map<String, Object> m = of("http_code", 400, "msg", msg);
            m.putAll(of(kv));
            return m;
        }
    }

    // ---- images -------------------------------------------------------------------------------

    /** A 48x48 solid-colour PNG; the colour is derived from the path, so each name looks its own. */
    static byte[] png(String name) {
        int rgb = (name.hashCode() & 0x7f7f7f) + 0x404040, w = 48, h = 48;
        byte[] rows = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            rows[i++] = 0;
            for (int x = 0; x < w; x++) {
                rows[i++] = (byte) (rgb >> 16);
                rows[i++] = (byte) (rgb >> 8);
                rows[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(rows);
        d.finish();
        byte[] buf = new byte[rows.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        out.write("PNG\r\n\u001a\n".getBytes(StandardCharsets.ISO_8859_1), 0, 7);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
