/*
 * Stand-in for the app's servers (every *.example host that the code names). It can't be had
 * here, so this plain replacement answers the requests of the jobs with the envelope that the app
 * reads (ko.download.ResponseHandler): {"status":…,"data":…}, encrypted with the app's own
 * CipherUtils and percent-encoded. The answers are computed from the request and the data folder
 * beside it (stubs/server/data); the files it serves (resource pack, ROM zips, libraries) are made
 * by the build in target/standin/www and served by their URL path, on any host; a picture's path
 * with a size tag after it ("_200-200.png") gets the picture at that size, as the image host gives it.
 *
 * HTTP on port 80 and HTTPS on 443, on the address of the property standin.ip (127.0.0.1 unless
 * given). The app's host names reach it through the hosts file (stubs/server/hosts, given to the
 * JVM with -Djdk.net.hosts.file) and its key is trusted through javax.net.ssl.trustStore; the build
 * makes both. It runs in the tests' JVM, where the app's classes run: start() once per JVM.
 * Like a real server it has a clock of its own (now()), which a caller may set (clockOffset).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import cn.elreza.ko.util.CipherUtils;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Server {

    /**
     * One request of the app: its host, path, last path segment, act and parameters (the
     * encrypted param data opened into its fields). An answer may set the envelope's status, or
     * send the envelope unencrypted.
     */
    public static final class Call {
        public final String host, path, endpoint, act;
        public final Map<String, String> params;
        public int status;
        public boolean plain;

        Call(String host, String path, Map<String, String> params) {
            this.host = host;
            this.path = path;
            this.endpoint = path.substring(path.lastIndexOf('/') + 1);
            this.act = params.get("act");
            this.params = params;
        }

        /** The parameter as a number, or the fallback when it is absent or not a number. */
        public int number(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** Answers one kind of request with the JSON of the envelope's data, or null for none. */
    public interface Api {
        String answer(Call call) throws Exception;
    }

    /** The address it listens on, as the hosts file gives it to the app's hosts. */
    public static final String IP = System.getProperty("standin.ip", "127.0.0.1");
    public static final File DATA = new File("stubs/server/data").getAbsoluteFile();
    public static final File WWW = new File("target/standin/www").getAbsoluteFile();

    /** Milliseconds the stand-in's clock is ahead of the system's (a caller may set it). */
    public static volatile long clockOffset;

    /** Answers by act (client_process.php, search_soorom.php…), else by the path's last segment. */
    static final Map<String, Api> ROUTES = new HashMap<>();

    static {
        StartApi.register(ROUTES);
        BattleApi.register(ROUTES);
        GamesApi.register(ROUTES);
        LibsApi.register(ROUTES);
    }

    private Server() {
    }

    /** Starts the stand-in once per JVM; a later call (from another test class loader) finds it running. */
    public static synchronized void start() throws Exception {
        if (System.getProperty("standin.running") != null) {
            return;
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(IP, 80), 50);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(IP, 443), 50);
        // The JDK's own TLS: the tests' JVM puts another provider first for the app's side.
        KeyStore key = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream("target/standin/server.p12")) {
            key.load(in, "standin".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(key, "standin".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keys.getKeyManagers(), null, null);
        // The JDK's TLS sets up its curves once, from the first EC provider: the JDK's own, not the
        // tests' Conscrypt (which lacks some), while it does.
        Provider conscrypt = Security.getProvider("Conscrypt");
        Security.removeProvider("Conscrypt");
        try {
            tls.createSSLEngine();
        } finally {
            if (conscrypt != null) {
                Security.insertProviderAt(conscrypt, 1);
            }
        }
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", Server::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "standin");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        System.setProperty("standin.running", IP);
    }

    /** The stand-in's time, in milliseconds: the system's plus clockOffset. */
    public static long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** A file of the data folder, parsed. */
    public static JsonElement data(String name) throws IOException {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(new File(DATA, name)), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in);
        }
    }

    /** An http URL of a file the stand-in serves, on its own address (for the native engine, which asks the OS). */
    public static String fileUrl(String path) {
        return "http://" + IP + "/" + path;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            File file = new File(WWW, path);
            if (file.isFile() && file.getCanonicalPath().startsWith(WWW.getCanonicalPath())) {
                sendFile(exchange, file);
                return;
            }
            // The image host's sized copies: "a.png_200-200.png" is a.png at 200 by 200.
            Matcher sized = Pattern.compile("(.+)_(\\d+)-(\\d+)\\.(\\w+)").matcher(path);
            File named = sized.matches() ? new File(WWW, sized.group(1)) : null;
            if (named != null && named.isFile() && named.getCanonicalPath().startsWith(WWW.getCanonicalPath())) {
                BufferedImage picture = ImageIO.read(named);
                BufferedImage copy = new BufferedImage(Integer.parseInt(sized.group(2)), Integer.parseInt(sized.group(3)),
                        BufferedImage.TYPE_INT_RGB);
                Graphics2D canvas = copy.createGraphics();
                canvas.drawImage(picture, 0, 0, copy.getWidth(), copy.getHeight(), null);
                canvas.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(copy, sized.group(4), out);
                send(exchange, 200, "application/octet-stream", out.toByteArray());
                return;
            }
            Map<String, String> params = new HashMap<>();
            readForm(exchange.getRequestURI().getRawQuery(), params);
            readForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            Call call = new Call(host, path, params);
            Api api = ROUTES.get(call.act != null && ROUTES.containsKey(call.act) ? call.act : call.endpoint);
            if (api == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String data = params.get("data");
            if (data != null && !data.startsWith("[")) {
                JsonObject fields = new JsonParser().parse(CipherUtils.decryptFromBase64(data)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                    JsonElement value = field.getValue();
                    params.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
            String answer = api.answer(call);
            String envelope = "{\"status\":" + call.status + (answer == null ? "" : ",\"data\":"
                    + (answer.startsWith("{") || answer.startsWith("[") ? answer : quote(answer))) + "}";
            String body = URLEncoder.encode(call.plain ? envelope : CipherUtils.encryptToBase64(envelope), "UTF-8");
            send(exchange, 200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Whole, or from the asked offset on (206) for a Range: bytes=n- request. */
    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        long length = file.length();
        long from = 0;
        Matcher range = Pattern.compile("bytes=(\\d+)-").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        boolean ranged = range.find();
        if (ranged) {
            from = Math.min(Long.parseLong(range.group(1)), length);
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (length - 1) + "/" + length);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(ranged ? 206 : 200, length - from == 0 ? -1 : length - from);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
            in.seek(from);
            byte[] buffer = new byte[16384];
            for (int n; !"HEAD".equals(exchange.getRequestMethod()) && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        // One answer per connection: the app's HTTP client, reusing a kept-alive connection, was
        // seen to find it shut down under a later request.
        exchange.getResponseHeaders().add("Connection", "close");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A JSON string literal. */
    public static String quote(String text) {
        return new com.google.gson.JsonPrimitive(text).toString();
    }
}
