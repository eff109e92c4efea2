/*
 * Opens the clicked game through the fragment's activity, using the id of the adapter item at the
 * clicked position. Clicks are ignored while the fragment's pendingFocus flag is set, and that
 * check runs before the adapter is touched.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.widget.AdapterView;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultFragment fragment;

    SearchResultItemClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchResultFragment.log.debug("onItemClick mIsEnteringDesActivity = " + this.fragment.pendingFocus);
        if (this.fragment.pendingFocus) {
            return;
        }
        int gameId = ((SearchResultAdapter) parent.getAdapter()).items[position].id.getValue();
        this.fragment.activity.launchGame(gameId);
    }
}
