/*
 * Picks the view that focus moves to, either per key event or by default.
 */
package cn.elreza.ko.widget.focus;

import android.view.KeyEvent;
import android.view.View;

public interface FocusNavigator {
    /**
     * 获取下一个Focus Child View
     */
    View getNextFocusView(View currentFocus, KeyEvent event);

    View getDefaultFocusView();
}
