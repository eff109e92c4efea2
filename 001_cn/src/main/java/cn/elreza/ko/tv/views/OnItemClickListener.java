/*
 * Callback for a confirmed item, given its view, index and id.
 */
package cn.elreza.ko.tv.views;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position, long id);

}
