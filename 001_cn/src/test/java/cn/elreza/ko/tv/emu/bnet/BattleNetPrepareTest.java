package cn.elreza.ko.tv.emu.bnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ExtraKeys;
import cn.elreza.ko.tv.emu.EmuMenuTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;


/**
 * The match screens follow the battle-net engine's callbacks with their hints and timers, and
 * start the FBA battle screen in single (1) or battle (2) mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class BattleNetPrepareTest {

    private static Intent withGame() {
        return new Intent().putExtra(ExtraKeys.KEY_GAME, EmuMenuTest.game(0, "kof97.zip"));
    }

    private static String hint(BattleNetPrepareActivity activity) {
        return ((TextView) activity.findViewById(R.id.bnet_player_status_tv_hint)).getText().toString();
    }

    private static void after(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Before
    public void setUp() throws Exception {
        EmuMenuTest.installApp(true);
    }

    @After
    public void tearDown() throws Exception {
        EmuMenuTest.installApp(false);
    }

    @Test
    public void withNoOpponentTheMatchTurnsIntoSinglePlay() {
        BattleNetPrepareActivity activity = Robolectric.buildActivity(BattleNetPrepareActivity.class, withGame()).setup().get();
        assertEquals(activity.getString(R.string.ko_bnet_match_player), hint(activity));

        // The engine reports the room: the enter-room timeout is dropped, the match one runs.
        new PrepareBnetListener(activity).onDisconnected();
        after(5000);
        assertEquals(activity.getString(R.string.ko_bnet_match_player_timeout), hint(activity));
        after(2500);
        assertEquals(activity.getString(R.string.ko_bnet_match_ready_to_single_play), hint(activity));
        after(2500);
        Intent battle = shadowOf(activity).getNextStartedActivity();
        assertEquals(FbaBNetActivity.class.getName(), battle.getComponent().getClassName());
        assertEquals(1, battle.getIntExtra(ExtraKeys.KEY_GAME_RUN_TYPE, 0));
        assertTrue(battle.getStringExtra(ExtraKeys.KEY_GAME_SUPPORT_PATH).endsWith("/"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLeavingOpponentOrNoRoomEndsTheWait() {
        BattleNetPrepareActivity left = Robolectric.buildActivity(BattleNetPrepareActivity.class, withGame()).setup().get();
        new PrepareBnetListener(left).onPlayerAction(0, null, 0);
        assertEquals(left.getString(R.string.ko_bnet_match_player_but_player_exit), hint(left));
        after(2500);
        assertEquals(left.getString(R.string.ko_bnet_match_ready_to_single_play), hint(left));

        // No room within 5 s: the timeout shows and the screen closes.
        BattleNetPrepareActivity noRoom = Robolectric.buildActivity(BattleNetPrepareActivity.class, withGame()).setup().get();
        after(5000);
        assertEquals(noRoom.getString(R.string.ko_bnet_enter_room_timeout), hint(noRoom));
        assertFalse(noRoom.isFinishing());
        after(2500);
        assertTrue(noRoom.isFinishing());

        // The level-mode room gives up the same way, with a toast.
        BattleNetLevelModePrepareActivity level = Robolectric.buildActivity(BattleNetLevelModePrepareActivity.class, withGame()).setup().get();
        after(5000);
        assertEquals(level.getString(R.string.ko_bnet_enter_room_timeout), ShadowToast.getTextOfLatestToast());
        assertTrue(level.isFinishing());
    }
}
