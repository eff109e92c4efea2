/*
 * Asks the activity for the next page of search results once the selected row is the last loaded
 * item and the adapter's totalCount shows that more results exist.
 */
package cn.elreza.ko.tv.fragments;

import android.widget.AbsListView;

class SearchResultScrollListener implements AbsListView.OnScrollListener {
    final SearchResultFragment fragment;

    SearchResultScrollListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visitableItemCount, int totalItemCount) {
        int index = this.fragment.resultList.getSelectedItemPosition();
        SearchResultAdapter adapter = (SearchResultAdapter) view.getAdapter();
        // Load the next page once the last loaded item is selected
        if (index == totalItemCount - 1) {
            // Example: with 20 of 45 results loaded and row 19 selected, loadSearchPage is called
            // with 20, the number already loaded.
            if (adapter.totalCount > totalItemCount) {
                this.fragment.activity.loadSearchPage(totalItemCount);
            }
        }
    }
}
