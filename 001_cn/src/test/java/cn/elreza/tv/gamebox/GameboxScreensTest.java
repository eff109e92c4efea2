package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.elreza.ko.core.R;
import cn.elreza.ko.download.Standin;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.cache.GameTaskDao;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.app2.SceneInfo;
import cn.elreza.ko.tv.app2.ShareInfo;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.views.SpecialGameItemView2;

/**
 * The gamebox screens, started, each with the TV's own data and the stand-in's: the games of a
 * category and a game's details with the tool bar, the specials and a special's details, the
 * supported pads, and the settings with their feedback.
 */
@RunWith(RobolectricTestRunner.class)
// A TV's screen: 1920x1080 pixels (the grids scroll for ever when their items are taller than they are).
@Config(qualifiers = "zh-rCN-w960dp-h540dp-land-xhdpi")
public class GameboxScreensTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Standin.start();
        File tv = tmp.newFolder("tv");
        TvSetup.start(app, tv);
        GameManager.getInstance().init2(app, tmp.newFolder("dl").getPath(), tmp.newFolder("db").getPath(), false);
        // A game downloaded before, on the TV.
        File rom = new File(tv, "KOGameBox/FC/roms/starpinball.nes");
        rom.getParentFile().mkdirs();
        Files.write(rom.toPath(), new byte[1024]);
        GameInfo stored = new GameInfo();
        stored.setGameId(200101);
        stored.setSourceType(2);
        stored.setLocalName("星际弹珠");
        stored.setFilePath(rom.getParent());
        stored.setFileName(rom.getName());
        stored.setPlayType(4);
        GameTaskDao.getInstance().insertGame(stored);
    }

    @After
    public void tearDown() {
        TvSetup.stop();
    }

    /** A key of the remote, pressed and let go, and the screen's next second. */
    private static void press(Activity screen, int keyCode) {
        long time = SystemClock.uptimeMillis();
        screen.dispatchKeyEvent(new KeyEvent(time, time, KeyEvent.ACTION_DOWN, keyCode, 0));
        screen.dispatchKeyEvent(new KeyEvent(time, time + 100, KeyEvent.ACTION_UP, keyCode, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static List<String> names(List<GameInfo> games) {
        List<String> names = new ArrayList<String>();
        for (GameInfo game : games) {
            names.add(game.getLocalName() + " " + game.getPlayType());
        }
        return names;
    }

    @Test
    public void theGamesOfACategoryAndTheSpecialsShowTheTvsGamesAndTheStandInsLists() throws Exception {
        GamesShowActivity all = Robolectric.buildActivity(GamesShowActivity.class).setup().get();
        TvSetup.await(() -> all.games != null);
        assertEquals("[星际弹珠 4]", names(all.games).toString());

        GamesShowActivity category = Robolectric.buildActivity(GamesShowActivity.class, new Intent(app, GamesShowActivity.class)
                .putExtra("categoryId", 2).putExtra("categoryName", "怀旧")).setup().get();
        TvSetup.await(() -> category.games != null);
        assertEquals("[星际弹珠 4, 森林冒险 -1]", names(category.games).toString());
        category.gridView.performItemClick(null, 1, 0);
        Intent open = shadowOf(category).getNextStartedActivity();
        assertEquals(200102, ((GameInfo) open.getSerializableExtra(PrefKeys.baseKeyOne)).getGameId());
        // Its details, driven by the remote: the tool bar, shown once on the first screen, opens
        // with Up at the top and closes with Down, the focus back where it was.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        GameDetailsActivity details = Robolectric.buildActivity(GameDetailsActivity.class, open).setup().windowFocusChanged(true).get();
        View button = details.getWindow().getDecorView().findFocus();
        assertNull(details.getFragmentManager().findFragmentById(R.id.main_frame_toolbar));
        press(details, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(R.id.toolbar_item_search, details.getWindow().getDecorView().findFocus().getId());
        press(details, KeyEvent.KEYCODE_DPAD_DOWN);
        assertSame(button, details.getWindow().getDecorView().findFocus());
        assertNull(details.getFragmentManager().findFragmentById(R.id.main_frame_toolbar));

        // The specials after the first five (those are the start screen's); one opens its details.
        SpecialsShowActivity specials = Robolectric.buildActivity(SpecialsShowActivity.class).setup().get();
        GridView grid = specials.findViewById(R.id.specials_show_gv_specials);
        TvSetup.await(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        // Their tiles' pictures and a special's background, from the image host.
        TvSetup.await(() -> grid.getChildCount() > 0 && ((ImageView) grid.getChildAt(0).findViewById(R.id.special_item_tv_icon))
                .getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        // The first tile, asked for again and again in a relayout, still shows the first special.
        for (int i = 0; i < 5; i++) {
            assertSame(grid.getAdapter().getItem(0),
                    ((SpecialGameItemView2) grid.getAdapter().getView(0, null, grid)).getSpecialEntry());
        }
        int before = Standin.stats().size();
        grid.performItemClick(null, 1, 0);
        Intent intent = shadowOf(specials).getNextStartedActivity();
        assertEquals("怀旧主机", ((SceneInfo) intent.getSerializableExtra(PrefKeys.specialKey)).name);
        ImageView background = Robolectric.buildActivity(SpecialDetailsActivity.class, intent).setup().get()
                .findViewById(R.id.special_details_icon_iv);
        TvSetup.await(() -> background.getDrawable() instanceof BitmapDrawable);
        TvSetup.await(() -> Standin.stats().size() > before);
        assertEquals("17", Standin.stats().get(before).get("cateid").getAsString());
    }

    @Test
    public void theRemotesMenuOnMyGamePadsShowsTheStandInsSupportedPads() throws Exception {
        MyGamePadActivity pads = Robolectric.buildActivity(MyGamePadActivity.class).setup().get();
        pads.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        GamePadSupportedListActivity supported = Robolectric.buildActivity(GamePadSupportedListActivity.class,
                shadowOf(pads).getNextStartedActivity()).setup().get();
        TvSetup.await(() -> supported.adapter != null);
        List<String> names = new ArrayList<String>();
        for (ShareInfo pad : supported.gamepads) {
            names.add(pad.name);
        }
        assertEquals("[星河 G1 蓝牙手柄, 闪电 X3 街机摇杆, 小橙 Q 有线手柄]", names.toString());
    }

    @Test
    public void theSettingsShowTheVersionAndTheStandInsFeedbackChoices() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_view_about_us).performClick();
        SettingAboutUsActivity about = Robolectric.buildActivity(SettingAboutUsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(about.getString(R.string.ko_setting_about_us_version, "1.0"),
                ((TextView) about.findViewById(R.id.setting_about_us_tv_version)).getText().toString());

        settings.findViewById(R.id.setting_view_feedback).performClick();
        SettingFeedbackActivity feedback = Robolectric.buildActivity(SettingFeedbackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        TvSetup.await(() -> feedback.otherEntry != null);
        assertEquals("其他问题", ((TextView) feedback.findViewById(R.id.setting_feedback_item_other_tv_title)).getText().toString());
        assertEquals(View.INVISIBLE, feedback.findViewById(R.id.setting_feedback_item_tv_03).getVisibility());
        int before = Standin.stats().size();
        feedback.findViewById(R.id.setting_feedback_item_tv_02).performClick();
        assertEquals(feedback.getString(R.string.ko_setting_feedback_thanks), ShadowToast.getTextOfLatestToast());
        TvSetup.await(() -> Standin.stats().size() > before && "game_back.fcg".equals(Standin.stats().get(before).get("endpoint").getAsString()));
        assertEquals("2", Standin.stats().get(before).get("type").getAsString());
    }
}
