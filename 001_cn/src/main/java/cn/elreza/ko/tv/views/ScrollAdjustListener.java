package cn.elreza.ko.tv.views;

import android.widget.AbsListView;

/**
 * Set by CustomGridView before it moves the selection onto a partly visible item: keys are
 * blocked while the grid scrolls, and once the scroll comes to rest the item is selected again
 * and the listener removes itself.
 */
class ScrollAdjustListener implements AbsListView.OnScrollListener {
    final CustomGridView grid;
    private final int position;

    /**
     * @param fromTop whether the move goes up; the item is selected the same way in both directions
     */
    ScrollAdjustListener(CustomGridView grid, int position, boolean fromTop) {
        this.grid = grid;
        this.position = position;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            grid.keyBlocked = true;
            return;
        }
        grid.keyBlocked = false;
        grid.setOnScrollListener(null);
        grid.setSelection(position);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
