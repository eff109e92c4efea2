package cn.elreza.ko.tv.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.core.R;
import cn.elreza.ko.download.LocalApiServer;
import cn.elreza.tv.gamebox.SearchGameActivity;

@RunWith(RobolectricTestRunner.class)
// A Chinese TV, as the app's users have: results show the Chinese name first.
@Config(qualifiers = "zh-rCN-w960dp-h540dp-land")
public class SearchFragmentsTest {
    private LocalApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalApiServer();
        // The screen finds no application delegate, as in a fresh run (another test may have left its own).
        ReflectionHelpers.setStaticField(AppDelegate.class, "instance", null);
        Hosting.useServer(server);
        Hosting.offlineImages(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        Hosting.releaseImages();
    }

    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) (row instanceof TextView ? row : row.findViewById(R.id.search_game_result_item_ch_name_textview)))
                .getText().toString();
    }

    private static String games(String keyword, int total, String... names) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            list.append(i == 0 ? "" : ",").append("{\"id\":").append(500 + i).append(",\"zh_name\":\"").append(names[i])
                    .append("\",\"en_name\":\"Game ").append(i).append("\",\"img_url\":\"\",\"run_flat\":\"FBA\"}");
        }
        return "{\"status\":0,\"data\":{\"total\":" + total + ",\"start\":0,\"skeyword\":\"" + keyword
                + "\",\"games_list\":[" + list + "]}}";
    }

    @Test
    public void hotSearchesLeadToResultsAndAnEmptyAnswerShowsTheNote() throws Exception {
        // The screen is created, not resumed: resuming needs the TV application, so the
        // hot search fragment's resume is called as the screen would.
        SearchGameActivity activity = Robolectric.buildActivity(SearchGameActivity.class).create().get();
        final HotSearchFragment hot = (HotSearchFragment) activity.getFragmentManager()
                .findFragmentById(R.id.search_game_everyone_search_fragment);
        ListView hotList = (ListView) hot.getView().findViewById(R.id.search_game_everyone_search_listview);
        // The bundled hot searches show before any answer, and stay when the server fails.
        assertEquals(6, hotList.getAdapter().getCount());
        assertEquals("拳皇", row(hotList, 0));
        server.replyJson = "{\"status\":1,\"message\":\"busy\"}";
        hot.onResume();
        LocalApiServer.idleUntil(() -> server.requests.size() == 1);
        assertEquals("拳皇", row(hotList, 0));

        // Each resume asks the server again; its keywords replace the list.
        server.replyJson = "{\"status\":0,\"data\":{\"lang_id\":2,\"total\":2,\"keywords_list\":"
                + "[{\"id\":31,\"name\":\"合金弹头\"},{\"id\":32,\"name\":\"侍魂\"}]}}";
        hot.onResume();
        LocalApiServer.idleUntil(() -> hot.adapter.getCount() == 2);
        assertEquals("合金弹头", row(hotList, 0));
        assertEquals(2, hot.adapter.items[1].sortOrder);

        // Choosing a keyword searches it and shows the games under the count.
        server.replyJson = games("合金弹头", 3, "合金弹头", "合金弹头2", "合金弹头X");
        final SearchResultFragment results = (SearchResultFragment) activity.getFragmentManager()
                .findFragmentById(R.id.search_game_result_fragment);
        hotList.performItemClick(null, 0, 0);
        LocalApiServer.idleUntil(() -> results.resultList.getAdapter().getCount() == 3);
        View root = results.getView();
        assertEquals("搜索结果（3）", ((TextView) root.findViewById(R.id.search_game_result_title_tv)).getText().toString());
        assertEquals("合金弹头2", row(results.resultList, 1));
        assertEquals(View.GONE, root.findViewById(R.id.search_game_no_result_layout).getVisibility());

        server.replyJson = games("无此游戏", 0);
        activity.searchKeyword("无此游戏", 0);
        LocalApiServer.idleUntil(() -> results.resultList.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.search_game_no_result_layout).getVisibility());
        assertEquals("搜索结果（0）", ((TextView) root.findViewById(R.id.search_game_result_title_tv)).getText().toString());
    }
}
