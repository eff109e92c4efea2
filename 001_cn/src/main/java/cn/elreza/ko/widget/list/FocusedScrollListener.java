/*
 * Forwards scroll events to the grid's outer scroll listener, if one is set, and mirrors the
 * scroll state into the grid's scrolling flag.
 */
package cn.elreza.ko.widget.list;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class FocusedScrollListener implements OnScrollListener {
    final FocusedGridView grid;

    FocusedScrollListener(FocusedGridView grid) {
        this.grid = grid;
    }


    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.grid.scrollListener != null) {
            this.grid.scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.grid.scrollListener != null) {
            this.grid.scrollListener.onScrollStateChanged(view, scrollState);
        }

        // The outer listener is called before the flag changes. States follow AbsListView: 0
        // (idle) clears the flag; 1 (touch scroll) and 2 (fling) both set it, though both log as
        // fling; any other value changes nothing.
        switch (scrollState) {
            case 0:
                FocusedGridView.log.debug("onScrollStateChanged idle");
                this.grid.setScrolling(false);
                return;
            case 1:
            case 2:
                FocusedGridView.log.debug("onScrollStateChanged fling");
                this.grid.setScrolling(true);
                return;
            default:
        }

    }
}
