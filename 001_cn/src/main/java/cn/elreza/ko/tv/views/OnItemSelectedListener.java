/*
 * Callback when the selection moves, with whether the list holds focus.
 */
package cn.elreza.ko.tv.views;

import android.view.View;

public interface OnItemSelectedListener {

    void onItemSelected(View view, int position, long id, boolean hasFocus);

}
