package cn.elreza.ko.tv.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.tv.gamebox.GamePrepareActivity;

@RunWith(RobolectricTestRunner.class)
// A landscape TV screen; DeviceInfo keeps the first screen size it reads for the whole run.
@Config(qualifiers = "w960dp-h540dp-land")
public class GameLauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static GameInfo game(int sourceType, String name) {
        GameInfo game = new GameInfo();
        game.setSourceType(sourceType);
        game.setLocalName(name);
        game.setPackageName("com.game." + name);
        game.setFilePath("/sdcard/KOGameBox/APK/roms");
        game.setFileName(name + ".apk");
        return game;
    }

    private void install(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), info);
    }

    @Test
    public void apkGamesStartTheirPackageAndEmulatorGamesThePreparePage() {
        install("com.game.apk");
        GameLauncher.startGame(app, game(7, "apk"), 7, null);
        assertEquals("com.game.apk", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        GameLauncher.startGame(app, game(7, "gone"), 7, null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("游戏文件不存在", ShadowToast.getTextOfLatestToast());

        Intent income = new Intent().putExtra("KOExtenal_Game_ID", 97).putExtra(PrefKeys.startGameFromKey, 1);
        GameInfo fba = game(5, "kof97");
        GameLauncher.startGame(app, fba, 8, income);
        Intent prepare = shadowOf(app).getNextStartedActivity();
        assertEquals(GamePrepareActivity.class.getName(), prepare.getComponent().getClassName());
        assertEquals("kof97", ((GameInfo) prepare.getSerializableExtra(PrefKeys.baseKeyOne)).getLocalName());
        assertEquals(8, prepare.getIntExtra(PrefKeys.startGameFromKey, 0));
        assertEquals(97, prepare.getIntExtra("KOExtenal_Game_ID", 0));
        assertTrue((prepare.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Only a switch to another game asks the running PSP emulator to quit.
        int quits = shadowOf(app).getBroadcastIntents().size();
        GameLauncher.startGame(app, fba, 8, null);
        assertEquals(quits, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void fromTheBattleHallOpkGamesStartDirectlyButSingleGamesPrepare() {
        KoCoreBaseActivity activity = Robolectric.buildActivity(KoCoreBaseActivity.class).create().get();
        GameInfo opk = game(8, "opk");
        // No launcher in the package: the game file is opened instead.
        GameLauncher.startGameFromBattle(activity, opk, 9, true);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("/sdcard/KOGameBox/APK/roms/opk.apk", open.getData().getPath());

        GameLauncher.startSingleGame(activity, opk, 9, true, 2);
        Intent prepare = shadowOf(activity).getNextStartedActivity();
        assertEquals(GamePrepareActivity.class.getName(), prepare.getComponent().getClassName());
        assertTrue(prepare.getBooleanExtra("is_from_battle", false));
        assertEquals(2, prepare.getIntExtra("single_game_type", 0));
        assertFalse(prepare.hasExtra(PrefKeys.deviceIdKey));
    }
}
