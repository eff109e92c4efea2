package cn.elreza.tv.gamebox;

import android.widget.ImageView;

/**
 * View Holder object for avatar items
 */
class ModifyAvatarViewHolder {
    /**
     * Set once when the item view is inflated, then reused when the view is recycled.
     */
    public ImageView icon;
}
