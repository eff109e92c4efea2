package cn.elreza.ko.gm.download.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.cache.GameTaskDao;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The native download engine (stubs/native/deg.c) behind DownloadService: a file served on
 * 127.0.0.1 reaches the task's path while the listener follows its progress, paused at half it stays
 * through the battle hall's recycleGames and goes on from there when resumed, and a closed port ends
 * in the failed status.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineNativeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Last status and received bytes of each task, as the listener reads them from the DAO. */
    private final Map<Integer, long[]> seen = new ConcurrentHashMap<Integer, long[]>();

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The engine's refreshes are delayed messages: the clock moves along with real time.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private boolean saw(int gameId, long status, long received) {
        for (Map.Entry<Integer, long[]> e : seen.entrySet()) {
            Task task = GameTaskDao.getInstance().queryTaskById(e.getKey());
            if (task != null && task.getGameId() == gameId && e.getValue()[0] == status
                    && (received < 0 || e.getValue()[1] == received)) {
                return true;
            }
        }
        return false;
    }

    private static GameInfo game(int id, String url, File dir) {
        GameInfo game = new GameInfo();
        game.setGameId(id);
        game.setFileName("game" + id + ".zip");
        game.setFilePath(dir.getPath());
        // GameResponse keeps the download url as the file URL, where addGame reads it.
        game.setFileUrl(url);
        return game;
    }

    @Test
    public void downloadReachesItsPathWithProgressPauseAndResumeAndClosedPortFails() throws Exception {
        final byte[] body = new byte[200000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 31);
        }
        final CountDownLatch half = new CountDownLatch(1);
        final int[] resumedFrom = new int[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (from > 0) {
                resumedFrom[0] = from;
                // A resumed download asks for the rest.
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
                exchange.sendResponseHeaders(206, body.length - from);
                exchange.getResponseBody().write(body, from, body.length - from);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body, 0, body.length / 2);
            out.flush();
            try {
                half.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return;
            }
            out.write(body, body.length / 2, body.length - body.length / 2);
            out.close();
        });
        server.start();
        ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int closedPort = closed.getLocalPort();
        closed.close();

        GameTaskDao.getInstance().openDatabase(RuntimeEnvironment.getApplication(), tmp.newFolder("db").getPath(), null);
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class).create();
        DownloadService service = controller.get();
        final boolean[] started = new boolean[1];
        service.addDownloadListener(new DownloadServiceTest.Recorder() {
            @Override
            public void onStart() {
                started[0] = true;
            }

            @Override
            public void onIdsChanged(List<Integer> ids) {
                for (int id : ids) {
                    Task task = GameTaskDao.getInstance().queryTaskById(id);
                    seen.put(id, new long[]{task.getStatus(), task.getDownloadedSize()});
                }
            }
        });
        try {
            service.initEngine3(tmp.newFolder("engine").getPath());
            await(() -> started[0]);

            File dir = new File(tmp.getRoot(), "roms");
            service.addGame(game(5, "http://127.0.0.1:" + server.getAddress().getPort() + "/kof97.zip", dir));
            await(() -> saw(5, 1, body.length / 2));
            // Paused at half, it goes on from there when resumed.
            Task task = GameTaskDao.getInstance().queryTaskByGameId(5);
            service.pauseTask(task);
            await(() -> saw(5, 2, -1));
            // The battle hall's resume keeps it: the file is there under its own name.
            GameManager.getInstance().recycleGames(RuntimeEnvironment.getApplication());
            assertNotNull(GameManager.getInstance().getGameById(5));
            assertEquals(body.length / 2, new File(dir, "game5.zip").length());
            half.countDown();
            service.resumeTask(task);
            await(() -> saw(5, 3, -1));
            assertEquals(body.length / 2, resumedFrom[0]);
            assertArrayEquals(body, Files.readAllBytes(new File(dir, "game5.zip").toPath()));
            assertFalse(new File(dir, "game5.zip.td.cfg").exists());

            service.addGame(game(6, "http://127.0.0.1:" + closedPort + "/kof98.zip", dir));
            await(() -> saw(6, 4, 0));
            assertFalse(new File(dir, "game6.zip").exists());
        } finally {
            controller.destroy();
            server.stop(0);
        }
    }
}
