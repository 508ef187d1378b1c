/*
 * Stand-in for the app's content server, for runs and tests on this machine.
 * A small HTTP server (JDK com.sun.net.httpserver) bound to 127.0.0.1. It answers the AppAPI paths
 * under /api/ (handled by Api, data from stubs/api/data.json) and small media files under /media/:
 * /media/<name>.png is a generated image, /media/<name>.mp4 a few bytes typed video/mp4.
 * Users, bookmarks, downloads and subscriptions live in memory and start empty on every start.
 */
package stubapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubServer {

    static final String DATA_FILE = "stubs/api/data.json";

    /** An ISO base-media "ftyp" box: enough for a client that only needs a video/mp4 answer. */
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;
    private final Map<String, byte[]> pngs = new HashMap<>();
    private volatile long lastAnswer;

    private StubServer(HttpServer http, ExecutorService pool, Api api) {
        this.http = http;
        this.pool = pool;
        this.api = api;
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port), data read from stubs/api/data.json. */
    public static StubServer start(int port) {
        try {
            String json = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-api");
                t.setDaemon(true);
                return t;
            });
            StubServer server = new StubServer(http, pool, new Api(json));
            http.createContext("/api/", server::handleApi);
            http.createContext("/media/", server::handleMedia);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** How long ago the last API answer went out (a test host waits for the app's calls to settle). */
    public long quietMillis() {
        return System.currentTimeMillis() - lastAnswer;
    }

    public static void main(String[] a) {
        StubServer server = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
        System.out.println("Stub content server at " + server.baseUrl());
    }

    private void handleApi(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring("/api/".length());
            Map<String, String> form = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            boolean multipart = contentType != null && contentType.toLowerCase().startsWith("multipart/");
            if (!multipart) {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            String token = ex.getRequestHeaders().getFirst("Authorization");
            String mediaBase = "http://127.0.0.1:" + port() + "/";
            String answer = api.call(name, form, token == null ? "" : token.trim(), multipart, mediaBase);
            int code = answer == null ? 404 : 200;
            if (answer == null) {
                answer = "{\"status\":404,\"message\":\"Unknown path /api/" + name + "\",\"result\":[]}";
            }
            send(ex, code, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            lastAnswer = System.currentTimeMillis();
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8",
                    ("{\"status\":500,\"message\":\"Server error\",\"result\":[]}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handleMedia(HttpExchange ex) throws IOException {
        readAll(ex.getRequestBody());
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        if (name.endsWith(".png")) {
            send(ex, 200, "image/png", png(name));
        } else if (name.endsWith(".mp4")) {
            send(ex, 200, "video/mp4", MP4);
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A 320x180 image whose colours follow the file name, so different items look different. */
    private synchronized byte[] png(String name) throws IOException {
        byte[] bytes = pngs.get(name);
        if (bytes == null) {
            System.setProperty("java.awt.headless", "true");
            int h = name.hashCode();
            Color color = new Color(60 + (h & 0x7f), 60 + ((h >> 8) & 0x7f), 60 + ((h >> 16) & 0x7f));
            BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(color);
            g.fillRect(0, 0, 320, 180);
            g.setColor(color.darker());
            g.fillRect(0, 120, 320, 60);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            bytes = out.toByteArray();
            pngs.put(name, bytes);
        }
        return bytes;
    }

    private static void parseForm(String raw, Map<String, String> form) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }
}
