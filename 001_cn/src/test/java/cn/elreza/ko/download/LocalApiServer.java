package cn.elreza.ko.download;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.elreza.ko.util.CipherUtils;

/**
 * An API host on 127.0.0.1 that speaks the app's envelope: it decrypts each request's "data"
 * parameter and answers with the given JSON, encrypted and URL-encoded.
 */
public class LocalApiServer {
    private final HttpServer server;
    /** The decrypted JSON of each request, in order. */
    public final List<String> requests = new ArrayList<String>();
    /** The reply's plain JSON; null sends it as it is, unencrypted garbage. */
    public volatile String replyJson;
    public volatile String rawReply = "not an envelope";

    public LocalApiServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = read(exchange.getRequestBody());
            String data = URLDecoder.decode(body.substring(body.indexOf("data=") + 5), "UTF-8");
            requests.add(CipherUtils.decryptFromBase64(data));
            String reply = replyJson == null ? rawReply
                    : URLEncoder.encode(CipherUtils.encryptToBase64(replyJson), "UTF-8");
            byte[] bytes = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
    }

    /** The host:port to give ApiRequest. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** Runs the main looper until done says so (the HTTP client answers through it), at most 10 s. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
