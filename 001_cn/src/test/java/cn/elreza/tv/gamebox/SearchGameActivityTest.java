package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.elreza.ko.core.R;
import cn.elreza.ko.download.LocalApiServer;
import cn.elreza.ko.download.Standin;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.tv.app2.GameSimple;
import cn.elreza.ko.tv.app2.SearchResult;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SearchGameActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        TvSetup.stop();
    }

    private static SearchResult result(String keyword) {
        SearchResult result = new SearchResult();
        result.keyword = keyword;
        result.gamesList = new GameSimple[0];
        return result;
    }

    @Test
    public void deletingTheLastLetterLeavesAnEmptyKeywordWhoseRepliesAloneAreShown() {
        SearchGameActivity activity = Robolectric.buildActivity(SearchGameActivity.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.resultFragment.isHidden());

        activity.setInputText("K");
        activity.setKeyword("K");
        activity.findViewById(R.id.search_game_back_space_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((EditText) activity.findViewById(R.id.search_game_search_box_edittext)).getText().toString());
        assertTrue(activity.resultFragment.isHidden());

        // A late reply for "K" is dropped; a reply for the empty keyword is the current one.
        activity.showSearchResult(result("K"), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.resultFragment.isHidden());
        activity.showSearchResult(result(null), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.resultFragment.isHidden());
        activity.showSearchResult(result(""), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.resultFragment.isHidden());

        // Clearing an empty box changes nothing but brings the hot search back.
        activity.findViewById(R.id.search_game_clear_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.resultFragment.isHidden());
    }

    private static String text(ListView list, int position, int id) {
        android.view.View row = list.getAdapter().getView(position, null, list);
        return ((TextView) (row instanceof TextView ? row : row.findViewById(id))).getText().toString();
    }

    @Test
    @Config(qualifiers = "zh-rCN-w960dp-h540dp-land")
    public void aHotSearchFindsTheGameWhoseDetailsAndPicturesOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Standin.start();
        TvSetup.start(app, tmp.newFolder("tv"));
        GameManager.getInstance().init2(app, tmp.newFolder("dl").getPath(), tmp.newFolder("db").getPath(), false);

        // The stand-in's hot searches replace the bundled ones; one of them finds its game.
        SearchGameActivity activity = Robolectric.buildActivity(SearchGameActivity.class).setup().get();
        ListView hot = activity.findViewById(R.id.search_game_everyone_search_listview);
        LocalApiServer.idleUntil(() -> "街头篮球".equals(text(hot, hot.getAdapter().getCount() - 1, 0)));
        hot.performItemClick(null, hot.getAdapter().getCount() - 1, 0);
        ListView results = activity.findViewById(R.id.search_game_result_listview);
        LocalApiServer.idleUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        assertEquals("街头篮球", text(results, 0, R.id.search_game_result_item_ch_name_textview));

        // An app game opens its details, whose pictures open at the one chosen.
        results.performItemClick(null, 0, 0);
        LocalApiServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), intent.getComponent().getClassName());
        GameDetailsActivity details = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
        assertEquals("street hoops", ((TextView) details.findViewById(R.id.tgame_name_en)).getText().toString());
        details.findViewById(R.id.game_details_content_container2).performClick();
        intent = shadowOf(details).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("screenshot", 0));
        PictureBrowserActivity pictures = Robolectric.buildActivity(PictureBrowserActivity.class, intent).setup().get();
        assertEquals(2, ((ViewGroup) pictures.findViewById(R.id.game_show_reference_pic_image_index_group)).getChildCount());
    }
}
