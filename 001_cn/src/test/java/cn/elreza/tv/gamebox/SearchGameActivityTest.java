package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.app2.GameSimple;
import cn.elreza.ko.tv.app2.SearchResult;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SearchGameActivityTest {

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
}
