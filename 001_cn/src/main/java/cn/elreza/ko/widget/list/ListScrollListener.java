/*
 * Detects scrolling for an AnimationListView, reporting through its listCallback, in the same way
 * as the grid listener. Unlike the grid version, it tracks the first child's global screen offset
 * rather than its top. It records both that offset and the first visible item on every call where
 * the child is visible.
 */
package cn.elreza.ko.widget.list;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ListScrollListener implements OnScrollListener{

	final AnimationListView grid;
	private int lastFirstVisible;
	private int lastTop;
	
	ListScrollListener(AnimationListView grid){
		this.grid = grid;
		lastFirstVisible = -1;
		lastTop = -1;
	}
	
	private void checkScrollState(AbsListView absListView, int firstVisibleItem){
		View v = absListView.getChildAt(0);
		Rect visibleRect = new Rect();
		Point globalOffset = new Point();
		// Without a visible first child the flag is cleared and nothing is recorded.
		if(v == null || !v.getGlobalVisibleRect(visibleRect, globalOffset)){ 
			grid.scrolling = false;
			return;
		}
		// Either a moved offset or a changed first item means scrolling; the first measured call
		// has nothing to compare with and reports not scrolling.
		if(lastTop != -1 && lastTop != globalOffset.y){
			grid.scrolling = true;
		} else if(lastFirstVisible != -1 && lastFirstVisible != firstVisibleItem){
			grid.scrolling = true;
		} else {
			grid.scrolling = false;
		}
		lastTop = globalOffset.y;
		lastFirstVisible = firstVisibleItem;
	}
	

	
	@SuppressLint("NewApi")
	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	
		checkScrollState(listView,  firstVisibleItem);
		if (grid.scrolling) {
			if (grid.listCallback != null) {
				grid.listCallback.onListScrolled(grid, firstVisibleItem,
						visibleItemCount, totalItemCount);
			}
		}

		if (grid.scrollListener != null) {
			grid.scrollListener.onScroll(listView, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		AnimationListView.log.debug("onScrollStateChanged " + scrollState);
		// Touch scroll and fling set the flag and idle clears it, overriding whatever onScroll
		// decided last.
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
		case OnScrollListener.SCROLL_STATE_FLING:
			grid.scrolling = true;
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:
			grid.scrolling = false;
			break;
		}

		if (grid.scrollListener != null) {
			grid.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

}
