/*
 * Watches the grid's child hierarchy and calls onFirstChildAdded on the grid callback once,
 * setting the grid's notified flag so later additions stay silent until that flag is cleared.
 */
package cn.elreza.ko.widget.list;

import android.view.View;
import android.view.ViewGroup;

class ChildAddedListener implements ViewGroup.OnHierarchyChangeListener{
	
	final AnimationGridView grid;
	
	ChildAddedListener(AnimationGridView grid){
		this.grid = grid;
	}
	@Override
	public void onChildViewAdded(View parent, View child) {
		// Children 64 pixels wide or narrower are ignored, as are any added while the grid is
		// detached.
		if(grid.callback != null && grid.attached && !grid.notified && child != null && child.getWidth() > 64){
			AnimationGridView.log.debug("onChildViewAdded " + child.getClass().getSimpleName());
			grid.notified = true;
			grid.callback.onFirstChildAdded();
		}
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
	}

}
