/*
 * Caches one online row's avatar, name and score views for reuse.
 */
package cn.elreza.ko.tv.fragments;

import android.widget.ImageView;
import android.widget.TextView;

class OnlinePersonHolder {

    public ImageView icon = null;
    public TextView nameView = null;
    public TextView scoreView = null;
}
