package cn.elreza.ko.gm.download.service;

import static org.junit.Assert.assertEquals;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.cache.GameTaskDao;
import cn.elreza.ko.gm.download.listener.DownloadListener2;
import cn.elreza.ko.gm.model.GameInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The service's Java side, without starting the native engine: the test gives the service its
 * listener list and handler itself and checks the routing from engine messages to the listeners
 * (DownloadEngineNativeTest runs the engine itself).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static class Recorder implements DownloadListener2 {
        final List<String> calls = new ArrayList<String>();

        public void onStart() { calls.add("start"); }
        public void onStatusChanged(int id) { calls.add("waiting " + id); }
        public void onProgress(int gameId, int taskId) { calls.add("deleted " + gameId + " " + taskId); }
        public void onUnzipProgress(int gameId, int stage, long total, long done, String msg) { calls.add("unzip " + gameId + " " + stage); }
        public void onError(int gameId, int code, String msg) { calls.add("error " + gameId + " " + code + " " + msg); }
        public void onIdsChanged(List<Integer> ids) { calls.add("ids " + ids); }
        public void onFinished(int taskId) { calls.add("changed " + taskId); }
    }

    @Test
    public void listenersGetEngineEventsAndRejectedGames() throws Exception {
        DownloadService service = Robolectric.buildService(DownloadService.class).get();
        Field listeners = DownloadService.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        listeners.set(service, new ArrayList<DownloadListener2>());
        Field handlerField = DownloadService.class.getDeclaredField("handler");
        handlerField.setAccessible(true);
        EngineHandler handler = new EngineHandler(service);
        handlerField.set(service, handler);

        Recorder recorder = new Recorder();
        service.addDownloadListener(recorder);
        service.addDownloadListener(recorder);
        service.addDownloadListener(null);
        Recorder removed = new Recorder();
        service.addDownloadListener(removed);
        service.removeDownloadListener(removed);

        handler.obtainMessage(1105).sendToTarget();
        handler.obtainMessage(1101, 12, 0).sendToTarget();
        handler.obtainMessage(1102, 800001, 0).sendToTarget();
        handler.obtainMessage(1104, 800001, 12).sendToTarget();
        handler.obtainMessage(1100, Arrays.asList(800001)).sendToTarget();
        handler.obtainMessage(1101, 0, 0).sendToTarget();

        // A game that is already stored is not queued again.
        GameTaskDao.getInstance().openDatabase(RuntimeEnvironment.getApplication(), tmp.getRoot().getPath(), null);
        GameInfo game = new GameInfo();
        game.setGameId(12);
        GameTaskDao.getInstance().insertGame(game);
        GameManager.getInstance();
        service.addGame(game);
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("start", "waiting 12", "changed 800001", "deleted 12 800001",
                "ids [800001]", "error 12 405 游戏已存在"), recorder.calls);
        assertEquals(0, removed.calls.size());
    }
}
