package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.tv.views.FileBrowserItemView;

/**
 * The file browser's grid selection: keeps the selected position, which the open and delete
 * options act on, and highlights the selected item's name.
 */
class ItemSelectedListener implements cn.elreza.ko.widget.list.listener.ItemSelectedListener {
    final FileBrowserActivity activity;

    ItemSelectedListener(FileBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View parent, int position, boolean hasFocus, View focusView) {
        View item = activity.gridView.getChildAt(activity.selectedPosition);
        if (item instanceof FileBrowserItemView) {
            ((FileBrowserItemView) item).getFileNameView().setSelected(false);
        }
        activity.selectedPosition = position;
        item = activity.gridView.getChildAt(position);
        if (item instanceof FileBrowserItemView) {
            ((FileBrowserItemView) item).getFileNameView().setSelected(true);
        }
    }
}
