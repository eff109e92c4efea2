/*
 * Caches the four views of one online-user row so OnlineUserAdapter looks them up only once.
 */
package cn.elreza.ko.tv.fragments;

import android.widget.ImageView;
import android.widget.TextView;

class OnlineUserViewHolder {
    public ImageView avatarView;
    public TextView nameView;
    public TextView winsView;
    public TextView losesView;
}
