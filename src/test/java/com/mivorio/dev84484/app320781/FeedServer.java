/*
 * Serves feed documents over real HTTP on the loopback interface, so the app's fetch code runs
 * against real sockets. Each request maps its path, minus the leading slash, first to a body
 * registered with serve() and then to a file under stubs/. In both, "{base}" is filled in so feeds
 * can link back to this server. The handler runs on the server's own threads while tests call
 * serve(), so bodies is a ConcurrentHashMap.
 */
package com.mivorio.dev84484.app320781;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the files of stubs/ and bodies given by serve() on 127.0.0.1 at a free port; "{base}" in
 * .xml files and in given bodies becomes the server's own base URL. Missing paths answer 404.
 */
public final class FeedServer {
    final String base;
    private final HttpServer server;
    private final Map<String, String> bodies = new ConcurrentHashMap<>();

    public FeedServer() throws IOException {
        // Port 0 lets the system pick a free port. base reads the chosen one back, so parallel
        // servers never clash.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            Path file = Paths.get("stubs", path);
            byte[] body = null;
            // Registered bodies are checked first, so serve() can override a file of the same
            // name.
            if (bodies.containsKey(path)) {
                body = bodies.get(path).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            } else if (!path.isEmpty() && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                // Only .xml files get "{base}" filled in. Other files, such as images, go out byte
                // for byte.
                if (path.endsWith(".xml")) {
                    body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
                }
            }
            // A length of -1 tells HttpServer there is no body, which the 404 needs.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    /** Serves body at path (no leading slash). */
    public void serve(String path, String body) {
        bodies.put(path, body);
    }

    public String url(String path) {
        return base + "/" + path;
    }

    public void close() {
        // Stops at once, with no wait for open exchanges.
        server.stop(0);
    }
}
