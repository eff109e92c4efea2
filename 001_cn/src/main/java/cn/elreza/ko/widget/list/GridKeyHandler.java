/*
 * Moves a grid's selectedPosition one cell per D-pad key and returns the child view for the new
 * position. It treats the items as rows of getNumColumns cells each. When a move would leave the
 * grid, focus search in that direction picks the next view instead; other keys return null.
 */
package cn.elreza.ko.widget.list;

import android.view.KeyEvent;
import android.view.View;
import cn.elreza.ko.widget.focus.FocusNavigator;

class GridKeyHandler implements FocusNavigator {

	final AnimationGridView grid;

	GridKeyHandler(AnimationGridView grid) {
		this.grid = grid;
	}

	@Override
	public View getDefaultFocusView() {
		grid.setSelection(grid.selectedPosition);
		// The child index is the adapter position minus the first visible position.
		return grid.getChildAt(grid.selectedPosition
				- grid.getFirstVisiblePosition());
	}

	@Override
	public View getNextFocusView(View view, KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_DPAD_UP:
			// Example with 4 columns: moving up from 5 goes to 1; from 2 there is no row above.
			if (grid.selectedPosition - grid.getNumColumns() >= 0) {
				grid.selectedPosition = grid.selectedPosition
						- grid.getNumColumns();
				grid.setSelection(grid.selectedPosition);
				return grid.getChildAt(grid.selectedPosition
						- grid.getFirstVisiblePosition());
			} else{
				return grid.focusSearch(View.FOCUS_UP);
			}
		case KeyEvent.KEYCODE_DPAD_DOWN:{
			if (grid.selectedPosition + grid.getNumColumns() <= grid.getCount() - 1) {
				grid.selectedPosition = grid.selectedPosition
						+ grid.getNumColumns();
				grid.setSelection(grid.selectedPosition);
				return grid.getChildAt(grid.selectedPosition
						- grid.getFirstVisiblePosition());
			} else{
				// last row is only partly filled: jump to the last item
				int row = grid.selectedPosition/grid.getNumColumns();
				int maxRow = (grid.getCount() - 1)/grid.getNumColumns();
				if(maxRow > row){
					grid.selectedPosition = grid.getCount() - 1;
					grid.setSelection(grid.selectedPosition);
					return grid.getChildAt(grid.selectedPosition - grid.getFirstVisiblePosition());
				} else {
					return grid.focusSearch(View.FOCUS_DOWN);
				}
					
		}
		}
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Column 0 has no left neighbour: from 4 with 4 columns, focus leaves the grid.
			if (grid.selectedPosition > 0 && grid.selectedPosition % grid.getNumColumns() != 0) {
				grid.selectedPosition = grid.selectedPosition
						- 1 ;
				grid.setSelection(grid.selectedPosition);
				return grid.getChildAt(grid.selectedPosition
						- grid.getFirstVisiblePosition());
			} else{
				return grid.focusSearch(View.FOCUS_LEFT);
			}
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// The right edge is the last column or the last item: from 7 with 4 columns, 8 % 4 ==
			// 0, so focus leaves.
			if (grid.selectedPosition < (grid.getCount() - 1) && (grid.selectedPosition + 1) % grid.getNumColumns() != 0) {
				grid.selectedPosition = grid.selectedPosition
						+ 1 ;
				grid.setSelection(grid.selectedPosition);
				return grid.getChildAt(grid.selectedPosition
						- grid.getFirstVisiblePosition());
			} else{
				return grid.focusSearch(View.FOCUS_RIGHT);
			}
		default:
			return null;
		}
	}

}
