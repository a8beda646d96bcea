// Stand-in for the app's back-end servers: a small JSON document store over HTTP on 127.0.0.1, run in-process.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Stream;

/**
 * Keeps JSON documents by request path (without the query): GET answers the document stored under
 * the path and its query (one that put() stored so), else the one under the path alone (404
 * and "{}" when there is none), POST and PUT store the body and answer it (or the document put()
 * under "POST path", as a service answers a search or a created order), PATCH merges the fields
 * of a JSON object body into the stored object (and answers it, or the document put() under "PATCH path"), DELETE removes the document (and answers the document put() under "DELETE path", if any). The next GET,
 * POST or PUT given a status by refuse() stores nothing and answers that status with the document put() under "METHOD path". Every request is
 * logged as "METHOD path?query body".
 */
public class StandInServer {
    private final Map<String, String> mDocuments = new ConcurrentHashMap<>();
    private final Map<String, Integer> mRefusals = new ConcurrentHashMap<>();
    private final List<String> mReceived = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer mServer;
    private volatile CountDownLatch mHeld = new CountDownLatch(0);
    /**
     * The port of the last server started in this process. A new server takes it again, as a back end keeps its
     * address, so that a host that the app read once from its settings (and keeps for the process) still reaches it.
     */
    private static int sPort;

    private StandInServer(File seedDir) throws IOException {
        if (seedDir != null) {
            seed(seedDir.toPath());
        }
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), sPort), 0);
        } catch (BindException e) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        mServer = server;
        sPort = mServer.getAddress().getPort();
        mServer.createContext("/", this::handle);
    }

    /** Seeds the store from seedDir's *.json files (may be null), binds 127.0.0.1 on the last server's port (else a free one) and starts. */
    public static StandInServer start(File seedDirOrNull) {
        try {
            StandInServer server = new StandInServer(seedDirOrNull);
            server.mServer.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void put(String path, String json) {
        mDocuments.put(path, json);
    }

    /** Makes the next GET, POST or PUT of "METHOD path" answer this (error) status, with the document put() under "METHOD path" as its body, as a service refuses a request. */
    public void refuse(String methodAndPath, int status) {
        mRefusals.put(methodAndPath, status);
    }

    /** Keeps every answer waiting until release(), as a slow network does. */
    public void hold() {
        mHeld = new CountDownLatch(1);
    }

    public void release() {
        mHeld.countDown();
    }

    /** The document stored at path, or null. */
    public String get(String path) {
        return mDocuments.get(path);
    }

    /** What the server received so far, one "METHOD path?query body" entry a request. */
    public List<String> received() {
        synchronized (mReceived) {
            return new ArrayList<>(mReceived);
        }
    }

    public void stop() {
        mServer.stop(0);
    }

    /** seedDir/a/b.json becomes the document "/a/b". */
    private void seed(Path seedDir) throws IOException {
        try (Stream<Path> files = Files.walk(seedDir)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = file.getFileName().toString();
                if (Files.isRegularFile(file) && name.endsWith(".json")) {
                    String relative = seedDir.relativize(file).toString().replace(File.separatorChar, '/');
                    String path = "/" + relative.substring(0, relative.length() - ".json".length());
                    mDocuments.put(path, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                }
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            mHeld.await();
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            mReceived.add(method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body));
            switch (method) {
                case "GET": {
                    Integer refused = mRefusals.remove(method + " " + path);
                    if (refused != null) {
                        respond(exchange, refused, mDocuments.getOrDefault(method + " " + path, "{}"));
                        break;
                    }
                    String document = query == null ? null : mDocuments.get(path + "?" + query);
                    if (document == null) {
                        document = mDocuments.get(path);
                    }
                    respond(exchange, document == null ? 404 : 200, document == null ? "{}" : document);
                    break;
                }
                case "POST":
                case "PUT": {
                    String answer = mDocuments.get(method + " " + path);
                    Integer refusal = mRefusals.remove(method + " " + path);
                    if (refusal != null) {
                        respond(exchange, refusal, answer != null ? answer : "{}");
                        break;
                    }
                    String previous = mDocuments.put(path, body);
                    respond(exchange, previous == null && method.equals("POST") ? 201 : 200, answer != null ? answer : body);
                    break;
                }
                case "PATCH": {
                    String answer = mDocuments.get(method + " " + path);
                    String merged = patch(path, body);
                    respond(exchange, 200, answer != null ? answer : merged);
                    break;
                }
                case "DELETE": {
                    String answer = mDocuments.get(method + " " + path);
                    mDocuments.remove(path);
                    respond(exchange, answer != null ? 200 : 204, answer);
                    break;
                }
                default:
                    respond(exchange, 405, null);
            }
        } catch (JsonParseException | IllegalStateException e) {
            respond(exchange, 400, "{}");
        } catch (InterruptedException e) {
            respond(exchange, 503, "{}");
        } finally {
            exchange.close();
        }
    }

    /** Copies the body object's fields over the stored object's; stores the body when nothing is stored. */
    private String patch(String path, String body) {
        synchronized (mDocuments) {
            String stored = mDocuments.get(path);
            String result = body;
            if (stored != null) {
                JsonObject merged = JsonParser.parseString(stored).getAsJsonObject();
                for (Map.Entry<String, JsonElement> field : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    merged.add(field.getKey(), field.getValue());
                }
                result = merged.toString();
            }
            mDocuments.put(path, result);
            return result;
        }
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
