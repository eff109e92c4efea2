/*
 * Callbacks to a list's owner; ListScrollListener calls onListScrolled only while the list counts
 * as scrolling.
 */
package cn.elreza.ko.widget.list;

public interface ListCallback {
	public boolean isReady();
	/**
	 * Position changed
	 */
	public void onPositionChanged(int oldPosition, int newPosition);
	/**
	 * list scrolled
	 */
	public void onListScrolled(AnimationListView grid, int firstVisibleItem,
			int visibleItemCount, int totalItemCount);
}
