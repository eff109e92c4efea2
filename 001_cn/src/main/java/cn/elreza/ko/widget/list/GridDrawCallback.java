package cn.elreza.ko.widget.list;

import android.graphics.Canvas;

/**
 * Canvas hooks; drawAfterChildren runs after the focus helper repaints its target.
 */
public interface GridDrawCallback {
	public void drawBeforeChildren(Canvas canvas);
	public void drawAfterChildren(Canvas canvas);
}
