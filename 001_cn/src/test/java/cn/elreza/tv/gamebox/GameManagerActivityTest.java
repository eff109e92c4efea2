package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.cache.GameTaskDao;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.views.GameManagerItemView;
import cn.elreza.ko.util.ImageLoader;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w960dp-h540dp-land")
public class GameManagerActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    private static void store(int id, String name, int playType) {
        store(id, name, playType, 4 << 20);
    }

    private static void store(int id, String name, int playType, long size) {
        GameInfo game = new GameInfo();
        game.setGameId(id);
        game.setSourceType(2);
        game.setLocalName(name);
        game.setPlayType(playType);
        game.setDownloadSize(size);
        GameTaskDao.getInstance().insertGame(game);
    }

    @Test
    public void listsStoredGamesByStatusAndDeletesOne() throws Exception {
        GameManager.getInstance().init2(app, tmp.newFolder("dl").getPath(), tmp.newFolder("db").getPath(), false);
        ImageLoader.getInstance().init(app);
        store(1, "拳皇97", 4);
        store(2, "魂斗罗", 0);
        store(3, "三国战纪", 1);
        GameManagerActivity activity = Robolectric.buildActivity(GameManagerActivity.class).create().get();

        // downloading first, then waiting, then downloaded; each row shows its stored game
        String[] order = {"三国战纪", "魂斗罗", "拳皇97"};
        for (int i = 0; i < order.length; i++) {
            GameManagerItemView row = (GameManagerItemView) activity.adapter.getView(i, null, activity.gameListView);
            assertEquals(order[i], ((TextView) row.findViewById(R.id.game_manager_item_tv_gamename)).getText().toString());
        }

        GameManagerItemView row = (GameManagerItemView) activity.adapter.getView(2, null, activity.gameListView);
        row.findViewById(R.id.game_manager_item_bt_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_dialog_bt_confirm).performClick();
        assertEquals(2, activity.adapter.getCount());
        assertSame(activity.adapter, activity.gameListView.getAdapter());
        assertEquals("魂斗罗", activity.games.get(1).getLocalName());
    }

    @Test
    public void aDownloadWhoseSizeIsNotKnownYetIsListed() throws Exception {
        GameManager.getInstance().init2(app, tmp.newFolder("dl").getPath(), tmp.newFolder("db").getPath(), false);
        ImageLoader.getInstance().init(app);
        store(5, "快打旋风", 1, 0);
        GameManagerActivity activity = Robolectric.buildActivity(GameManagerActivity.class).create().get();
        GameManagerItemView row = (GameManagerItemView) activity.adapter.getView(0, null, activity.gameListView);
        assertEquals("快打旋风", ((TextView) row.findViewById(R.id.game_manager_item_tv_gamename)).getText().toString());
    }
}
