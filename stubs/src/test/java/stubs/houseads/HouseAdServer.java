// Stand-in for the house-ad server (AdsFetcher's feed /api/ads.php, AdAction's and PageFetchCoroutine's
// click endpoint /api/ad-click.php?id=): a small local HTTP server on 127.0.0.1 that serves the feed
// from a data file and counts clicks per ad id. Start: java stubs/src/test/java/stubs/houseads/HouseAdServer.java
// [feed file] [port] (defaults: stubs/src/test/resources/houseads/ads.json, 8765).
package stubs.houseads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HouseAdServer implements AutoCloseable {
    private final HttpServer server;
    private final File feed;
    private final Map<String, Integer> clicks = new ConcurrentHashMap<>();

    public HouseAdServer(File feed, int port) throws IOException {
        this.feed = feed;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The feed file is read on every request, so edits show at the next fetch.
        server.createContext("/api/ads.php", exchange -> reply(exchange, 200, "application/json",
                new String(Files.readAllBytes(this.feed.toPath()), StandardCharsets.UTF_8)));
        server.createContext("/api/ad-click.php", exchange -> {
            String id = param(exchange.getRequestURI().getRawQuery(), "id");
            if (id == null) {
                reply(exchange, 400, "text/plain", "missing id");
                return;
            }
            clicks.merge(id, 1, Integer::sum);
            reply(exchange, 200, "text/plain", "click counted");
        });
        server.start();
    }

    public int clicks(String id) {
        return clicks.getOrDefault(id, 0);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static String param(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        File feed = new File(args.length > 0 ? args[0] : "stubs/src/test/resources/houseads/ads.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        new HouseAdServer(feed, port);
        System.out.println("house-ad stand-in on http://127.0.0.1:" + port + " serving " + feed);
    }
}
