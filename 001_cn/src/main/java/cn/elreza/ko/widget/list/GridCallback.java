/*
 * Callbacks to a grid's owner; GridScrollListener calls onGridScrolled only while the grid counts
 * as scrolling.
 */
package cn.elreza.ko.widget.list;

public interface GridCallback {
	public boolean isReady();
	/**
	 * Position changed
	 */
	public void onPositionChanged(int oldPosition, int newPosition);
	/**
	 * grid scrolled
	 */
	public void onGridScrolled(AnimationGridView grid, int firstVisibleItem,
			int visibleItemCount, int totalItemCount);
}
