/*
 * Makes a view that gains focus the selected item of its ItemListLayout; losing focus is ignored.
 */
package cn.elreza.ko.tv.views;

import android.view.View;

public class ChildFocusListener implements View.OnFocusChangeListener {

    ItemListLayout parent;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            parent.selectView(v);
        }
    }

}
