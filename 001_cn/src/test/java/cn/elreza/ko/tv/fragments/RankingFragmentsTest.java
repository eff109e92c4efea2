package cn.elreza.ko.tv.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.RankingManager;
import cn.elreza.ko.bnet.model.PageInfo;
import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.core.R;
import cn.elreza.ko.download.LocalApiServer;
import cn.elreza.ko.net.param.IntValue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class RankingFragmentsTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private LocalApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalApiServer();
        Hosting.offlineImages(activity);
        RankingManager.getInstance().configure("http://" + server.host(), "");
        BnetManager.getInstance().getUserInfo().userId = new IntValue(7);
    }

    @After
    public void tearDown() {
        BnetManager.getInstance().getUserInfo().userId = new IntValue(0);
        server.stop();
        Hosting.releaseImages();
    }

    private static String entry(int rank, String name, int self) {
        return "{\"ranking\":" + rank + ",\"nick_name\":\"" + name + "\",\"win_total\":9,\"losed_total\":3,"
                + "\"victories\":\"75%\",\"is_self\":" + self + ",\"is_flag\":0,\"figure_url\":\"\"}";
    }

    @Test
    public void topListFillsFromTheRankingServerAndShowsTheNoteWhenEmpty() throws Exception {
        server.replyJson = "{\"status\":0,\"data\":{\"list\":[" + entry(1, "大蛇", 0) + "," + entry(2, "八神", 1) + "]}}";
        final DailyRankingFragment2 fragment = Hosting.add(activity,
                DailyRankingFragment2.newInstance(100011, DailyRankingFragment2.class));
        LocalApiServer.idleUntil(() -> fragment.dataLoaded);
        assertEquals(1, server.requests.size());
        assertEquals(View.VISIBLE, fragment.rankingList.getVisibility());
        assertEquals(2, fragment.rankingList.getAdapter().getCount());
        View row = fragment.rankingList.getAdapter().getView(1, null, fragment.rankingList);
        assertEquals("八神", ((TextView) row.findViewById(R.id.battle_hall_daily_ranking_name_tv)).getText().toString());
        assertEquals("胜率：75%", ((TextView) row.findViewById(R.id.battle_hall_daily_ranking_wins_rate_tv)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.battle_hall_daily_myself_iv).getVisibility());

        // An empty list shows the no-rankings note instead of the list.
        server.replyJson = "{\"status\":0,\"data\":{\"list\":[]}}";
        fragment.requestTop20();
        LocalApiServer.idleUntil(() -> fragment.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, fragment.rankingList.getVisibility());

        // A failed answer changes nothing on screen and marks the data as not loaded.
        server.replyJson = "{\"status\":1,\"message\":\"busy\"}";
        fragment.requestTop20();
        LocalApiServer.idleUntil(() -> !fragment.dataLoaded);
        assertFalse(fragment.dataLoaded);
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
    }

    private static PageInfo page(int first, int count, int prev, int next) {
        PageInfo page = new PageInfo();
        page.prevStart = new IntValue(prev);
        page.nextStart = new IntValue(next);
        page.items = new RankEntry[count];
        for (int i = 0; i < count; i++) {
            RankEntry e = new RankEntry();
            e.ranking = new IntValue(first + i);
            e.isSelf = new IntValue(0);
            e.isFlag = new IntValue(0);
            e.winTotal = new IntValue(1);
            e.losedTotal = new IntValue(1);
            e.nickName = "玩家" + (first + i);
            page.items[i] = e;
        }
        return page;
    }

    @Test
    public void myRankingPagesJoinOnlyWhereTheyTouch() {
        DailyRankingFragment fragment = Hosting.add(activity, DailyRankingFragment.create(100011, DailyRankingFragment.class, 0));
        // An empty page is dropped before anything is shown, so the note stays hidden too.
        fragment.bnetListener.onPageLoaded(page(1, 0, 0, 0), true);
        assertEquals(0, fragment.listView.getAdapter().getCount());
        assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.battle_hall_no_rankings_layout).getVisibility());

        fragment.bnetListener.onPageLoaded(page(21, 20, 1, 41), true);
        assertEquals(20, fragment.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, fragment.listView.getVisibility());
        fragment.bnetListener.onPageLoaded(page(1, 20, 0, 41), true);
        assertEquals(40, fragment.itemCount);
        assertEquals(1, fragment.firstId);
        fragment.bnetListener.onPageLoaded(page(41, 20, 1, 61), true);
        assertEquals(60, fragment.listView.getAdapter().getCount());
        RankEntry last = (RankEntry) fragment.listView.getAdapter().getItem(59);
        assertEquals(60, last.ranking.getValue());

        // A page that touches neither end, and a failed answer, leave the list as it is.
        fragment.bnetListener.onPageLoaded(page(100, 20, 80, 120), true);
        fragment.bnetListener.onPageLoaded(null, false);
        assertEquals(60, fragment.listView.getAdapter().getCount());
        assertEquals(1, fragment.firstId);
    }
}
