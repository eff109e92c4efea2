package cn.elreza.ko.gm.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GameTaskDaoTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private GameTaskDao dao;

    @Before
    public void open() throws Exception {
        dao = GameTaskDao.getInstance();
        dao.openDatabase(RuntimeEnvironment.getApplication(), new File(tmp.getRoot(), "db").getPath(), null);
    }

    static GameInfo game(int id, int status) {
        GameInfo g = new GameInfo();
        g.setGameId(id);
        g.setLocalName("拳皇97");
        g.setEnglishName("The King of Fighters 97");
        g.setPackageName("cn.example.kof");
        g.setSourceType(5);
        g.setFileName("kof97.zip");
        g.setFilePath("/sdcard/roms");
        g.setDownloadSize(123456L);
        g.setFileUrl("http://h/kof97.zip");
        g.setSnapshotUrls(new String[]{"a", "b"});
        g.setPlayType(status);
        g.setVersionCode(1);
        return g;
    }

    @Test
    public void gameRoundTripRecycleAndDelete() {
        dao.insertGame(game(12, 1));
        GameInfo read = dao.queryGameByPackageName("cn.example.kof", true);
        assertEquals(12, read.getGameId());
        assertEquals("拳皇97", read.getLocalName());
        assertEquals("The King of Fighters 97", read.getEnglishName());
        assertEquals(5, read.getSourceType());
        assertEquals(123456L, read.getDownloadSize());
        assertEquals("http://h/kof97.zip", read.getFileUrl());
        assertEquals("a;b", read.joinSnapshotUrls());
        assertEquals(1, read.getPlayType());
        assertEquals(1, read.getVersionCode());

        // A downloading game (status 1) is recycled under id + 600000 and restored under that id.
        dao.recycleGame(12);
        assertNull(dao.queryGameById(12, true));
        assertEquals(600012, dao.queryGameById(600012, false).getGameId());
        dao.restoreGame(600012);
        assertEquals("kof97.zip", dao.queryGameById(600012, true).getFileName());

        dao.deleteGame(600012);
        assertNull(dao.queryGameById(600012, true));
        assertEquals(900000, dao.getNextGameId());
    }

    @Test
    public void taskRoundTripStatusAndDeletes() {
        assertEquals(800000, dao.getNextTaskId());
        Task t = new Task();
        t.setTaskId(800000);
        t.setGameId(12);
        t.setStatus(1);
        t.setFileName("kof97.zip");
        t.setFilePath("/sdcard/roms");
        t.setFileSize(1000);
        t.setDownloadedSize(10);
        t.setUrl("http://h/kof97.zip");
        dao.insertTask(t);
        assertEquals(800001, dao.getNextTaskId());

        Task read = dao.queryTaskByGameId(12);
        assertEquals(800000, read.getTaskId());
        assertEquals("kof97.zip", read.getFileName());
        assertEquals(1000, read.getFileSize());
        assertEquals(10, read.getDownloadedSize());
        assertEquals("http://h/kof97.zip", dao.queryTaskById(800000).getUrl());

        // The error code is kept only with status 4.
        t.setStatus(4);
        t.setErrorCode(501);
        dao.updateTaskStatus(t);
        assertEquals(501, dao.queryTaskById(800000).getErrorCode());
        t.setStatus(2);
        dao.updateTaskStatus(t);
        assertEquals(0, dao.queryTaskById(800000).getErrorCode());

        // A new task for the same game replaces the old row.
        t.setTaskId(800005);
        dao.insertTask(t);
        assertNull(dao.queryTaskById(800000));

        dao.deleteTask(800005, 13);
        assertEquals(800005, dao.queryTaskByGameId(12).getTaskId());
        dao.deleteTaskByGameId(12);
        assertNull(dao.queryTaskByGameId(12));
    }
}
