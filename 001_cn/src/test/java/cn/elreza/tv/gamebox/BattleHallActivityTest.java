package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.elreza.ko.core.R;
import cn.elreza.ko.download.LocalApiServer;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.support.v4.views.ViewPager;
import cn.elreza.ko.tv.app2.ServerConfig;
import cn.elreza.ko.tv.fragments.BattleHallFragment2;
import cn.elreza.ko.tv.fragments.BattleHallMainFragment;
import cn.elreza.ko.tv.fragments.DailyRankingFragment2;
import cn.elreza.ko.tv.fragments.TitledDailyRankingFragment;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.util.ImageLoader;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class BattleHallActivityTest {
    private LocalApiServer server;

    @Before
    public void start() throws Exception {
        server = new LocalApiServer();
        ServerConfig config = new ServerConfig();
        config.apiUrl = server.host();
        UrlConfig.applyConfig(config);
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    private static ViewPager hallOf(int gameId) {
        GameInfo game = new GameInfo();
        game.setGameId(gameId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BattleHallActivity.class)
                .putExtra(PrefKeys.baseKeyOne, game);
        BattleHallActivity hall = Robolectric.buildActivity(BattleHallActivity.class, intent).create().get();
        return (ViewPager) hall.findViewById(R.id.battle_hall_viewpager);
    }

    @Test
    public void theKofHallHasFivePagesAndTheThreeKingdomsHallThree() {
        ViewPager kof = hallOf(100011);
        assertEquals(5, kof.getAdapter().getCount());
        GameHallPagerAdapter pages = (GameHallPagerAdapter) kof.getAdapter();
        assertTrue(pages.getItem(0) instanceof BattleHallFragment2);
        assertTrue(pages.getItem(4) instanceof TitledDailyRankingFragment);

        ViewPager sanguo = hallOf(101923);
        assertEquals(3, sanguo.getAdapter().getCount());
        pages = (GameHallPagerAdapter) sanguo.getAdapter();
        assertTrue(pages.getItem(0) instanceof BattleHallMainFragment);
        assertTrue(pages.getItem(2) instanceof DailyRankingFragment2);
    }
}
