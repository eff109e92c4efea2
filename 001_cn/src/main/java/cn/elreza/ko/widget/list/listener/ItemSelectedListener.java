package cn.elreza.ko.widget.list.listener;

import android.view.View;

/**
 * Selection callback of FocusedGridView.
 */
public interface ItemSelectedListener {
    /**
     * @param parent    the grid
     * @param position  adapter position of the selected item
     * @param hasFocus  whether the grid holds focus
     * @param focusView the selected item view
     */
    void onItemSelected(View parent, int position, boolean hasFocus, View focusView);
}
