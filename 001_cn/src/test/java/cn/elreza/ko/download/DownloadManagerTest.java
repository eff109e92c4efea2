package cn.elreza.ko.download;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A url that is still downloading is not fetched a second time; once it ends it can be again. */
    @Test
    public void aUrlDownloadsOnceAtATime() throws Exception {
        AtomicInteger gets = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            gets.incrementAndGet();
            byte[] body = "resource pack".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        List<DownloadInfo> finished = new ArrayList<DownloadInfo>();
        DownloadManager manager = DownloadManager.getInstance();
        manager.setListener(info -> {
            if (info.state == 2) {
                finished.add(info);
            }
        });
        try {
            for (int i = 0; i < 2; i++) {
                DownloadInfo info = new DownloadInfo();
                info.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/res.zip";
                info.path = tmp.getRoot().getPath();
                info.fileName = "res" + i + ".zip";
                manager.download(1, info);
                manager.download(1, info);
                assertEquals(1, manager.tasks.size());
                int done = i + 1;
                LocalApiServer.idleUntil(() -> finished.size() == done);
                assertEquals(done, gets.get());
                assertEquals(0, manager.tasks.size());
            }
        } finally {
            server.stop(0);
        }
    }
}
