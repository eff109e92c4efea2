/*
 * Decides whether an AnimationGridView is scrolling, stores the answer in its scrolling flag, then
 * relays events to the grid's own scroll listener. onScroll detects motion itself and tells the
 * grid callback only while scrolling; onScrollStateChanged sets the flag from the reported state.
 */
package cn.elreza.ko.widget.list;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class GridScrollListener implements OnScrollListener {
	
	/**
	 * Both start at -1, so the first onScroll with a first visible item of 0 or more counts as
	 * scrolling.
	 */
	private int lastFirstVisible;
	private int lastTop;
	
	final AnimationGridView grid;
	
	
	GridScrollListener(AnimationGridView grid){
		this.grid = grid;
		lastFirstVisible = -1;
		lastTop = -1;
		
	}
	

	private void checkScrollState(AbsListView absListView, int firstVisibleItem){
		// A change of first visible item counts as scrolling; lastTop is left as is, so it is
		// compared again only on a later call.
		if(lastFirstVisible != firstVisibleItem){
			grid.scrolling = true;
			lastFirstVisible = firstVisibleItem;
			return;
		} 
		View v = absListView.getChildAt(0);
		Rect visibleRect = new Rect();
		Point globalOffset = new Point();
		if(v == null || !v.getGlobalVisibleRect(visibleRect, globalOffset)){ 
			grid.scrolling = false;
			return;
		}
		// With the same first item, the grid counts as scrolling only if that item's top moved
		// since the last recorded value.
		if(lastTop != -1 && lastTop != v.getTop()){
			grid.scrolling = true;
		} else {
			grid.scrolling = false;
		}
		lastTop = v.getTop();
	}
	
	
	@SuppressLint("NewApi")
	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	
		checkScrollState(listView,  firstVisibleItem);
		if (grid.scrolling) {
			if (grid.gridCallback != null) {
				grid.gridCallback.onGridScrolled(grid, firstVisibleItem,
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
		AnimationGridView.log.debug("onScrollStateChanged " + scrollState);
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
