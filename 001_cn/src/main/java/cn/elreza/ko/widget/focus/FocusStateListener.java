package cn.elreza.ko.widget.focus;

import android.view.View;

public interface FocusStateListener {
    /**
     * Called before the focus frame starts moving.
     * @param focusNewView the float focus frame view
     */
    void onFocusMoveStart(View focusOldView, View focusNewView);

    void onFocusMoveEnd(View focusOldView, View focusNewView);
}
