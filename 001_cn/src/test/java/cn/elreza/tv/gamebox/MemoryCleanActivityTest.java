package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.resource.ExtraKeys;
import cn.elreza.ko.tv.emu.FbaMainActivity;
import cn.elreza.ko.tv.emu.FcMainActivity;
import cn.elreza.ko.tv.emu.GbaMainActivity;
import cn.elreza.ko.tv.emu.MameMainActivity;
import cn.elreza.ko.tv.emu.PspMainActivity;
import cn.elreza.ko.tv.emu.SFcMainActivity;
import cn.elreza.ko.tv.emu.bnet.BattleNetLevelModePrepareActivity;
import cn.elreza.ko.tv.emu.bnet.BattleNetPrepareActivity;
import cn.elreza.ko.tv.misc.PrefKeys;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * MemoryCleanActivity is never destroyed here: its onDestroy ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryCleanActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void enoughMemory() {
        // With 170 MB free no native clean runs.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = 512L * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    private MemoryCleanActivity launch(int sourceType, int gameId, String fileName, boolean fromBattle) {
        GameInfo game = new GameInfo();
        game.setSourceType(sourceType);
        game.setGameId(gameId);
        game.setFilePath(tmp.getRoot().getPath());
        game.setFileName(fileName);
        Intent intent = new Intent(app, MemoryCleanActivity.class).putExtra(ExtraKeys.KEY_GAME, game)
                .putExtra("is_from_battle", fromBattle).putExtra("single_game_type", 3);
        return Robolectric.buildActivity(MemoryCleanActivity.class, intent).create().get();
    }

    private Intent started(int sourceType, int gameId, Class<?> screen) {
        MemoryCleanActivity activity = launch(sourceType, gameId, "game.zip", false);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(sourceType == 0 && gameId == 100011 ? 5 : sourceType,
                ((GameInfo) intent.getSerializableExtra(ExtraKeys.KEY_GAME)).getSourceType());
        assertTrue(activity.isFinishing());
        return intent;
    }

    @Test
    public void aGameStartsTheEmulatorOfItsSourceTypeOrTheBattlePrepareScreen() throws Exception {
        tmp.newFile("game.zip");
        String mame = started(0, 1, MameMainActivity.class).getStringExtra(ExtraKeys.KEY_GAME_SUPPORT_PATH);
        assertTrue(mame, mame.endsWith("KOGameBox/MAME/"));
        started(2, 1, FcMainActivity.class);
        started(3, 1, SFcMainActivity.class);
        assertTrue(started(4, 1, GbaMainActivity.class).getStringExtra(ExtraKeys.KEY_GAME_SUPPORT_PATH)
                .endsWith("KOGameBox/GBA/roms"));
        Intent fba = started(5, 1, FbaMainActivity.class);
        assertEquals(3, fba.getIntExtra("single_game_type", 0));
        assertEquals(4, fba.getIntExtra(PrefKeys.startGameFromKey, 0));
        started(6, 1, PspMainActivity.class);
        // The one arcade game listed as MAME runs in FBA.
        started(0, 100011, FbaMainActivity.class);

        MemoryCleanActivity apk = launch(7, 1, "game.zip", false);
        assertNull(shadowOf(apk).getNextStartedActivity());
        assertEquals(apk.getString(cn.elreza.ko.core.R.string.ko_not_support_game), ShadowToast.getTextOfLatestToast());

        MemoryCleanActivity missing = launch(5, 1, "gone.zip", false);
        assertNull(shadowOf(missing).getNextStartedActivity());
        assertTrue(missing.isFinishing());

        // From the battle hall no file is needed; the game's room type picks the prepare screen.
        assertEquals(BattleNetPrepareActivity.class.getName(),
                shadowOf(launch(5, 100011, "gone.zip", true)).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BattleNetLevelModePrepareActivity.class.getName(),
                shadowOf(launch(5, 101923, "gone.zip", true)).getNextStartedActivity().getComponent().getClassName());
    }
}
