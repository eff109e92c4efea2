package cn.elreza.ko.tv.battle.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.core.BattleNetService;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.views.BattleInfoView;
import cn.elreza.tv.gamebox.BattleHallActivity;
import cn.elreza.tv.gamebox.ModifyAvatarActivity;
import cn.elreza.tv.gamebox.ModifyNickNameActivity;
import cn.elreza.tv.gamebox.MyAccountActivity;

import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.ServerConfig;
import cn.elreza.ko.tv.emu.EmuMenuTest;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.request.TvRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The battle-net jobs from the battle list, through the server stand-in (stubs/server) and the
 * battle-net engine's (stubs/native/wnc.c): login, my account, the hall, a match, level mode and
 * practice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land")
public class BattleNetJobsTest {

    /**
     * Runs the main looper until the condition holds. Without pause: a reply's message reaches
     * its handler only through a weak reference (loopj), which a collection may clear meanwhile.
     */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The server config as the loading step fetches it (LoadingFragment.requestServerConfigs). */
    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        standin.Server.start();
        EmuMenuTest.installApp(true);
        AppDelegate.getInstance().application = RuntimeEnvironment.getApplication();
        TvRequest request = new TvRequest("https://resources.example/url_config.js", false);
        request.useCommonParams = false;
        ApiRequest2<ServerConfig> fetch = new ApiRequest2<ServerConfig>(0);
        fetch.showProgress = false;
        fetch.encrypted = false;
        final boolean[] done = {false};
        fetch.doRequest(RuntimeEnvironment.getApplication(), request, ServerConfig.class, 1, new DefaultResponseCallback<ServerConfig>() {
            @Override
            public void onSuccess(ApiResponse<ServerConfig> response) {
                UrlConfig.applyConfig(response.data);
                done[0] = true;
            }
        });
        await("config", () -> done[0]);
        // The app binds the battle-net service as it starts (KoTvApplication.initBnet).
        Application app = RuntimeEnvironment.getApplication();
        if (!BattleNetManager.getInstance().isOnline()) {
            BattleNetService service = Robolectric.setupService(BattleNetService.class);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BattleNetService.class), service.onBind(null));
            BattleNetManager.getInstance().connect(app);
            ShadowLooper.idleMainLooper();
        }
    }

    @After
    public void tearDown() throws Exception {
        EmuMenuTest.installApp(false);
    }

    /** The battle list, logged in on its own as it opens. */
    private static MainBattleListActivity battleList() throws Exception {
        MainBattleListActivity list = Robolectric.buildActivity(MainBattleListActivity.class).setup().get();
        await("login", () -> !list.waitingLogin);
        return list;
    }

    @Test
    public void theBattleListLogsIn() throws Exception {
        MainBattleListActivity list = battleList();
        assertTrue(BnetManager.getInstance().isLoggedIn());
        assertEquals(BnetManager.getInstance().getUserAccount(), ((TextView) list.findViewById(R.id.user_name)).getText().toString());
    }

    /** The screen that the activity started last, created and resumed. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void myAccountShowsTheRecordAndChangesNickNameAndAvatar() throws Exception {
        MainBattleListActivity list = battleList();
        list.idMenu.performClick();
        MyAccountActivity account = next(list, MyAccountActivity.class);
        LinearLayout cards = account.findViewById(R.id.my_account_battle_info_lyt);
        await("records", () -> cards.getChildCount() == BattleInfoView.gameIds.size());
        TextView name = account.findViewById(R.id.my_account_tv_name);
        assertEquals(BnetManager.getInstance().getUserAccount(), name.getText().toString());

        account.findViewById(R.id.my_account_fetv_modif_name).performClick();
        ModifyNickNameActivity nick = next(account, ModifyNickNameActivity.class);
        ((EditText) nick.findViewById(R.id.modif_nick_name_et_name)).setText("夜猫子");
        nick.findViewById(R.id.modif_nick_name_bt_submit_modif).performClick();
        await("nick name", nick::isFinishing);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        await("refresh", () -> name.getText().toString().equals("夜猫子"));

        account.findViewById(R.id.my_account_fetv_modif_avatar).performClick();
        await("figures", () -> shadowOf(account).peekNextStartedActivity() != null);
        ModifyAvatarActivity avatars = next(account, ModifyAvatarActivity.class);
        GridView grid = avatars.findViewById(R.id.modif_avatar_cgv_content);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        await("avatar", () -> BnetManager.getInstance().getUserAvatar().endsWith("figure_2.png"));
    }

    @Test
    public void theHallGoesOnline() throws Exception {
        MainBattleListActivity list = battleList();
        GameInfo game = new GameInfo();
        game.setGameId(100011);
        BattleHallActivity.startActivity2(list, game);
        Intent open = shadowOf(list).getNextStartedActivity();
        BattleHallActivity hall = Robolectric.buildActivity(BattleHallActivity.class, open).setup().get();
        await("online", () -> BattleNetManager.getInstance().isOnline());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
    }
}
