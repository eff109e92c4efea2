/*
 * Click listener shared by the storage row and the set-default button of a StorageSpaceItemView,
 * which it tells apart by view ID. It reads the item's package-private context, storage,
 * fileShowMode and defaultSelected fields.
 */
package cn.elreza.ko.tv.views;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.storage.StoragePathManager;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.tv.gamebox.FileBrowserActivity;

/**
 * Storage item的点击事件
 **/
class StorageItemClickListener implements View.OnClickListener {
    final StorageSpaceItemView itemView;

    StorageItemClickListener(StorageSpaceItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // A click on the storage row opens FileBrowserActivity with the storage's name, its path
        // and the item's file show mode as extras.
        if (id == R.id.storage_space_item_rly_storage) {
            Intent intent = new Intent();
            intent.setClass(this.itemView.context, FileBrowserActivity.class);
            intent.putExtra(PrefKeys.fileNameKey, this.itemView.storage.getName());
            intent.putExtra(PrefKeys.filePathKey, this.itemView.storage.getPath());
            intent.putExtra("file_show_mode", this.itemView.fileShowMode);
            this.itemView.context.startActivity(intent);

        } else if (id == R.id.storage_space_item_lyt_setdefaul) {
            // Nothing happens when the item is already marked as default. Otherwise
            // StoragePathManager is asked to make this storage's path the root, and a success
            // toast appears only when that call returns true.
            if (!this.itemView.defaultSelected) {
                boolean rst = StoragePathManager.getInstance(this.itemView.context).setRootPath(this.itemView.context,
                        this.itemView.storage.getPath());
                if (rst) {
                    ToastUtils.showResource(this.itemView.context, R.string.ko_set_default_location_succeed);
                }
            }
        }
    }
}
