package cn.elreza.ko.widget.focus;

import android.view.View;

/**
 * Moves the frame onto a focused view that had no size yet, once its layout gives it one.
 */
class FocusLayoutChangeListener implements View.OnLayoutChangeListener {
    final FocusFrameManager manager;

    FocusLayoutChangeListener(FocusFrameManager manager) {
        this.manager = manager;
    }

    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            return;
        }
        v.removeOnLayoutChangeListener(this);
        View target = v;
        if (v instanceof FocusedContentProvider) {
            target = ((FocusedContentProvider) v).getFocusedContent();
        }
        manager.moveFocus(null, target);
    }
}
