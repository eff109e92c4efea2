package cn.elreza.ko.tv.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.elreza.ko.KOActivity;
import cn.elreza.ko.core.R;
import cn.elreza.ko.download.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class BattleHallCardsTest {
    private final KOActivity activity = Robolectric.setupActivity(KOActivity.class);
    private LocalApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalApiServer();
        Hosting.useServer(server);
        Hosting.offlineImages(activity);
    }

    @After
    public void tearDown() {
        server.stop();
        Hosting.releaseImages();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The report list and the online list are asked for at once, so one reply carries the fields
     * of both: each side reads its own.
     */
    private static String reply(String... items) {
        return "{\"status\":0,\"data\":[" + String.join(",", items) + "]}";
    }

    /** Every report is the same fight, so the card reads alike whichever report a poll shows. */
    private static String item(String name) {
        return "{\"comment\":\"草薙京${WIN}八神庵\",\"score\":\"3:1\",\"p1rate\":0.75,\"p2rate\":0.5,"
                + "\"nickname\":\"" + name + "\",\"win\":\"5\",\"lose\":\"2\",\"url\":\"\","
                + "\"uid1\":\"11\",\"nick1\":\" 八神庵 \",\"uid2\":\"0\",\"status\":\"1\",\"maxscore\":\"900\"}";
    }

    @Test
    public void cardsAndOnlinePlayersComeFromTheHallServer() throws Exception {
        server.replyJson = reply(item("八神庵"), item("大门"), item("红丸"), item("特瑞"));
        final BattleCardFragment fragment = Hosting.add(activity,
                (BattleCardFragment) BaseGameFragment.createWithGameId(100011, BattleCardFragment.class));
        LocalApiServer.idleUntil(() -> fragment.commentLoaded && fragment.onlineLoaded);
        // More than three players turn into a long list that wraps around.
        assertEquals(10000, fragment.onlineAdapter.getCount());
        View row = fragment.onlineAdapter.getView(5, null, null);
        assertEquals("大门", text(row, R.id.online_person_name_tv));
        assertEquals("5", text(row, R.id.online_person_wins_count_tv));
        assertTrue(fragment.pollTimer.isRunning());

        // The next poll flips the first report onto a card.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        View card = fragment.getFragmentManager().findFragmentById(R.id.battle_hall_content_battle_info_layout).getView();
        assertEquals("草薙京", text(card, R.id.battle_info_item_player_one_name_tv));
        assertEquals("八神庵", text(card, R.id.battle_info_item_player_two_name_tv));
        assertEquals("胜率75%", text(card, R.id.battle_info_item_player_one_wins_rate_tv));

        // Empty lists on the next refresh hide the report area and empty the online list.
        server.replyJson = reply();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        LocalApiServer.idleUntil(() -> fragment.onlineAdapter.getCount() == 0 && fragment.battleComments.length == 0);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.battle_hall_content_battle_info_layout).getVisibility());
    }

    @Test
    public void levelHallFlipsEachReportOntoTheCardsHiddenFace() throws Exception {
        server.replyJson = reply(item("八神庵"), item("大门"));
        final BattleHallFragment fragment = Hosting.add(activity,
                (BattleHallFragment) BaseGameFragment.createWithGameId(101923, BattleHallFragment.class));
        LocalApiServer.idleUntil(() -> fragment.battleInfoLoaded && fragment.onlineLoaded);
        assertEquals(2, fragment.onlineAdapter.getCount());
        assertEquals("900", text(fragment.onlineAdapter.getView(1, null, null), R.id.online_person_history_max_score_tv));

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        View back = fragment.getView().findViewById(R.id.rpg_battle_info_back_layout);
        assertEquals("八神庵", text(back, R.id.battle_info_player_one_name_tv));
        // Seat two has user id 0: an empty seat, no name.
        assertEquals("", text(back, R.id.battle_info_player_two_name_tv));
    }
}
