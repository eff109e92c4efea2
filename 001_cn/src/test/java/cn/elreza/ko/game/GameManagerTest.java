package cn.elreza.ko.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.IntTypeAdapter;
import cn.elreza.ko.gm.cache.GameTaskDao;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.keys.CallbackKeys;
import cn.elreza.ko.gm.model.DownloadStatus;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gm.model.GameResponse;
import cn.elreza.ko.net.param.IntValue;
import cn.elreza.ko.util.FileDigest;
import cn.elreza.ko.util.PrefUtil;

import com.google.gson.GsonBuilder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Context context;
    private GameManager manager;

    @Before
    public void init() throws Exception {
        context = RuntimeEnvironment.getApplication();
        manager = GameManager.getInstance();
        manager.setApiConfig("http://127.0.0.1:1", "tv", "cid.fcg", "single.fcg");
        manager.init2(context, tmp.newFolder("dl").getPath(), tmp.newFolder("db").getPath(), false);
    }

    private static GameInfo game(int id, int status) {
        GameInfo g = new GameInfo();
        g.setGameId(id);
        g.setPlayType(status);
        return g;
    }

    @Test
    public void gamesByStatus() {
        GameTaskDao dao = GameTaskDao.getInstance();
        dao.insertGame(game(1, 0));
        dao.insertGame(game(2, 2));
        dao.insertGame(game(3, 5));
        dao.insertGame(game(4, 1));
        dao.updateGameLastPlayTime(2, System.currentTimeMillis() + 60000);
        dao.updateGameStatus(4, 5);

        List<GameInfo> games = manager.getGamesByStatus(new Integer[]{2, 5});
        assertEquals(3, games.size());
        // Most recently played first.
        assertEquals(2, games.get(0).getGameId());
        assertEquals(4, manager.getAllGames().size());
        assertEquals(5, manager.getGameById(4).getPlayType());
    }

    @Test
    public void scanAddsLocalGameOnceAndServerInfoReplacesIt() throws Exception {
        File roms = tmp.newFolder("roms");
        File rom = new File(roms, "kof97.iso");
        FileOutputStream out = new FileOutputStream(rom);
        out.write(new byte[]{1, 2, 3});
        out.close();
        new File(roms, "readme.txt").createNewFile();
        new File(roms, ".hidden").mkdir();
        new File(new File(roms, ".hidden"), "x.nes").createNewFile();

        List<DownloadStatus> found = manager.scanLocalFiles2(roms.getPath());
        assertEquals(1, found.size());
        DownloadStatus status = found.get(0);
        assertTrue(status.isActive());
        assertEquals(6, status.getErrorCode());
        assertEquals("kof97.iso", status.getTicket());

        // The server is not asked about this file again.
        String cid = FileDigest.hashFileHex(rom);
        PrefUtil.putBoolean(context, CallbackKeys.noGameInfoKey + cid, true);
        manager.addLocalGame2(context, status);
        manager.addLocalGame2(context, status);
        List<GameInfo> games = manager.getAllGames();
        assertEquals(1, games.size());
        GameInfo local = games.get(0);
        assertEquals(900000, local.getGameId());
        assertEquals(5, local.getPlayType());
        assertEquals(6, local.getSourceType());
        assertEquals(3, local.getDownloadSize());
        assertFalse(manager.findGame(status).isPaused());

        // The server's answer replaces the placeholder; a PSP zip gets status 2 and an unzip task.
        File zip = new File(roms, "kof98.zip");
        zip.createNewFile();
        ApiResponse<GameResponse> response = new ApiResponse<GameResponse>(0, "", "");
        response.data = new GsonBuilder().registerTypeAdapter(IntValue.class, new IntTypeAdapter()).create()
                .fromJson("{\"id\":77,\"name\":\"拳皇98\",\"download_url\":\"http://h/kof98.zip\",\"game_cate\":[\"格斗\"]}",
                        GameResponse.class);
        new LocalFileQueryCallback(manager, 900000, 6, zip, context, "cid").onSuccess(response);
        assertNull(manager.getGameById(900000));
        GameInfo server = manager.getGameById(77);
        assertEquals(2, server.getPlayType());
        assertEquals("拳皇98", server.getLocalName());
        Task task = manager.getTask(77);
        assertEquals("kof98.zip", task.getFileName());
        assertEquals("http://h/kof98.zip", task.getUrl());
    }

    @Test
    public void aLocalGameWithAnEmptyConfigFileKeepsItsRecord() throws Exception {
        File roms = tmp.newFolder("roms");
        new FileOutputStream(new File(roms, "kof99.iso")).close();
        new File(roms, "kof99.json").createNewFile();
        manager.addLocalGame2(context, manager.scanLocalFiles2(roms.getPath()).get(0));
        assertEquals(1, manager.getAllGames().size());
    }
}
