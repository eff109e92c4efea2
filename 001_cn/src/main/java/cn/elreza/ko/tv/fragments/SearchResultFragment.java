/*
 * Fragment that shows paged game search results, or a no-result panel, with a title carrying the
 * total count. onAttach casts the host to SearchGameActivity and creates the adapter with the
 * device's Chinese flag; initViews binds the list to that adapter with click and scroll listeners.
 * showSearchResult replaces the rows for the page at offset 0 and appends rows for later pages.
 * pendingFocus is a package-visible flag, cleared on resume and by resetFocusFlag; the scroll
 * listener receives this fragment.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseFragment;
import cn.elreza.ko.tv.app2.SearchResult;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.tv.gamebox.SearchGameActivity;

public class SearchResultFragment extends KoCoreBaseFragment {

    final static Logger log = Logger.getLogger(SearchResultFragment.class);
    ListView resultList;
    private TextView titleText;
    private View noResultLayout;
    private SearchResultAdapter adapter;
    private SearchResultItemClickListener itemClickListener = new SearchResultItemClickListener(this);
    SearchGameActivity activity;
    /** 更多列表焦点 */
    boolean pendingFocus;

    private void initViews(ViewGroup v) {
        // Turns off automatic view-state saving for the root view; onSaveInstanceState stores the
        // list selection itself.
        v.setSaveEnabled(false);
        titleText = (TextView) v.findViewById(R.id.search_game_result_title_tv);
        resultList = (ListView) v.findViewById(R.id.search_game_result_listview);
        // Lets focus enter the contents of a row, not only the whole row.
        resultList.setItemsCanFocus(true);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(itemClickListener);
        noResultLayout = v.findViewById(R.id.search_game_no_result_layout);
        resultList.setOnScrollListener(new SearchResultScrollListener(this));
    }

    private void releaseResources() {

    }

    /** 重置LV焦点 */
    public void resetFocusFlag() {
        pendingFocus = false;
    }

    public void showSearchResult(SearchResult result, boolean isPendingFocus) {
        // A null or empty game list shows the no-result panel and a total of 0.
        if (result.gamesList == null || result.gamesList.length == 0) {
            noResultLayout.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
            titleText.setText(getString(R.string.ko_search_result, String.valueOf(0)));
        } else {
            noResultLayout.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            // Offset 0 starts a new result: the rows are replaced and the first one is selected. A
            // positive offset is a further page: the last existing row is selected before
            // appending. For example, with a total of 25 and a first page of 10, a page at start
            // 10 selects row 9 and then adds rows 10 to 19. A negative offset changes no rows.
            if (result.start.getValue() == 0) {
                adapter.setItems(result.total.getValue(), result.gamesList);
                resultList.setSelection(0);
            } else if (result.start.getValue() > 0) {
                resultList.setSelection(adapter.getCount() - 1);
                adapter.appendItems(result.gamesList);
            }
            adapter.notifyDataSetChanged();
            titleText.setText(getString(R.string.ko_search_result, String.valueOf(result.total.getValue())));
        }
        // Focus moves to the list only when the caller asks for it.
        if (isPendingFocus) {
            resultList.requestFocus();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        log.debug("onAttach()");
        super.onAttach(activity);
        adapter = new SearchResultAdapter(activity, R.layout.ko_search_game_result_item_layout, DeviceTypeUtil.isChinese(activity));
        this.activity = (SearchGameActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        log.debug("onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log.debug("onCreateView()");
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.ko_search_game_result_layout, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onDestroy() {
        log.debug("onDestroy()");
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onDestroyView() {
        log.debug("onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        log.debug("onDetach()");
        super.onDetach();
        activity = null;
    }

    @Override
    public void onPause() {
        log.debug("onPause()");
        super.onPause();
    }

    @Override
    public void onResume() {
        log.debug("onResume()");
        super.onResume();
        // Each resume discards any focus request left over from before.
        pendingFocus = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        log.debug("onSaveInstanceState() ");
        if (outState != null) {
            boolean isFocused = resultList.isFocused();
            int selectedIndex = resultList.getSelectedItemPosition();
            // The selected index is stored under "listview_selected_index" only while the list has
            // focus.
            if (isFocused) {
                outState.putInt("listview_selected_index", selectedIndex);
            }
        }
    }
}
