// Stand-in for the app's cloud (a server that can't be had here): one small HTTP server on 127.0.0.1
// with the user service (UserApi), the config-share service (ConfigShareApi) and a file store.
//
//   POST <base>/<name>           getCheckCode, register, login, forget, updateUserInfo,
//                                getUploadConfig, uploadConfig, shareConfig, uploadShare,
//                                importShareConfig, delConfig (JSON {code, msg, data}; code 0 = success)
//   GET|HEAD <base>/<path>       the file <data>/<path> (e.g. <base>/ota-public/release-ota/...)
//   PUT <base>/<path>            stores a file (AliyunOSS.commitFile), read back by GET
//
// The API is answered at any <base> path prefix (its last segment names the call), so one base URL
// serves every Retrofit of the app. Start: CloudServer.start(port, dataDir[, stateDir]) or
// main: <port> <dataDir> [<stateDir>]. Without a state folder, users, configs and stored files
// live only as long as the process; the data folder is only read.
package cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CloudServer {
    private static final int MAX_BODY = 32 << 20;
    private static final Map<Integer, CloudServer> RUNNING = new HashMap<>();

    private final File dataDir;
    private final File filesDir;
    private final Map<String, byte[]> storedFiles = new ConcurrentHashMap<>();
    private final UserApi userApi;
    private final ConfigShareApi configShareApi;
    private HttpServer server;
    private ExecutorService executor;

    private CloudServer(File dataDir, File stateDir) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        this.filesDir = stateDir == null ? null : new File(stateDir, "files").getCanonicalFile();
        Store store = new Store(stateDir);
        userApi = new UserApi(store);
        configShareApi = new ConfigShareApi(store);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) and returns the port it took. */
    public static int start(int port, File dataDir) throws IOException {
        return start(port, dataDir, null);
    }

    /** As start(port, dataDir); users, configs, shares and stored files are also kept in stateDir. */
    public static synchronized int start(int port, File dataDir, File stateDir) throws IOException {
        CloudServer cloud = new CloudServer(dataDir, stateDir);
        cloud.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 16);
        cloud.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "cloud-http");
            t.setDaemon(true);
            return t;
        });
        cloud.server.setExecutor(cloud.executor);
        cloud.server.createContext("/", cloud::handle);
        cloud.server.start();
        int bound = cloud.server.getAddress().getPort();
        RUNNING.put(bound, cloud);
        return bound;
    }

    public static synchronized void stop(int port) {
        CloudServer cloud = RUNNING.remove(port);
        if (cloud != null) {
            cloud.server.stop(0);
            cloud.executor.shutdownNow();
        }
        CloudServer.class.notifyAll();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: cloud.CloudServer <port> <dataDir> [<stateDir>]");
            System.exit(2);
        }
        int port = start(Integer.parseInt(args[0]), new File(args[1]), args.length > 2 ? new File(args[2]) : null);
        System.out.println("[cloud] listening on http://127.0.0.1:" + port + "/ data " + args[1]);
        // The HTTP threads are daemons: keep the process alive until it is stopped.
        synchronized (CloudServer.class) {
            while (RUNNING.containsKey(port)) {
                try {
                    CloudServer.class.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            List<String> segments = segments(ex.getRequestURI().getRawPath());
            String method = ex.getRequestMethod();
            String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
            if ("POST".equals(method) && (userApi.handles(last) || configShareApi.handles(last))) {
                JsonObject body = parseBody(readBody(ex));
                JsonObject reply = userApi.handles(last)
                        ? userApi.handle(last, body)
                        : configShareApi.handle(last, body, query(ex.getRequestURI().getRawQuery()), token(ex));
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                byte[] file = readFile(segments);
                if (file == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, last.endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream", file);
                }
            } else if ("PUT".equals(method) && !segments.isEmpty()) {
                writeFile(segments, readBody(ex));
                send(ex, 200, "text/plain; charset=utf-8", "stored".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (JsonSyntaxException | IllegalStateException | NumberFormatException | UnsupportedOperationException e) {
            send(ex, 400, "application/json; charset=utf-8",
                    envelope(1, "bad request: " + e.getMessage(), JsonNull.INSTANCE).toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private byte[] readFile(List<String> segments) throws IOException {
        if (segments.isEmpty()) return null;
        String key = String.join("/", segments);
        byte[] stored = storedFiles.get(key);
        if (stored != null) return stored;
        if (filesDir != null) {
            File f = new File(filesDir, key);
            if (f.isFile()) return Files.readAllBytes(f.toPath());
        }
        File f = new File(dataDir, key);
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    private void writeFile(List<String> segments, byte[] data) throws IOException {
        String key = String.join("/", segments);
        if (filesDir == null) {
            storedFiles.put(key, data);
            return;
        }
        File f = new File(filesDir, key);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
    }

    /** The decoded path segments; ".." and "." are refused so no file outside the folders is reached. */
    private static List<String> segments(String rawPath) {
        List<String> list = new ArrayList<>();
        for (String s : rawPath.split("/")) {
            if (s.isEmpty()) continue;
            String d = URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
            if (d.equals("..") || d.equals(".") || d.contains("/") || d.contains("\\")) {
                throw new IllegalStateException("bad path");
            }
            list.add(d);
        }
        return list;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String token(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null) token = auth.startsWith("Bearer ") ? auth.substring(7) : auth;
        }
        return token == null ? null : token.trim();
    }

    private static JsonObject parseBody(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                if (out.size() > MAX_BODY) throw new IllegalStateException("body too large");
            }
            return out.toByteArray();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
