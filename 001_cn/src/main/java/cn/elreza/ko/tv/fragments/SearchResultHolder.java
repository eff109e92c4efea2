/*
 * Keeps one search row's five child views so recycled rows rebind without lookups.
 */
package cn.elreza.ko.tv.fragments;

import android.widget.ImageView;
import android.widget.TextView;

class SearchResultHolder {

    public ImageView icon = null;

    public TextView chineseNameView = null;

    public TextView englishNameView = null;

    public TextView platformView = null;

    public ImageView tagIcon = null;

}
