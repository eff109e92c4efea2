/*
 * Feeds view-tree focus changes into the manager. It records the newly focused view, defers views
 * that are not laid out yet, unwraps FocusedContentProvider views to their inner content and asks
 * the manager to move the frame there.
 */
package cn.elreza.ko.widget.focus;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

class GlobalFocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    final FocusFrameManager manager;

    GlobalFocusChangeListener(FocusFrameManager manager) {
        this.manager = manager;
    }

    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        FocusFrameManager.logger.debug(manager.hashCode() + " oldFocus = " + oldFocus + ", " +
                "newFocus = " + newFocus);
        if (oldFocus != null) {
            // The layout listener is added only to a zero-sized target, so it is removed from
            // whichever view loses focus.
            oldFocus.removeOnLayoutChangeListener(manager.layoutChangeListener);
        }

        if (null == newFocus) {
            return;
        }
        // scroll containers are not framed
        if (newFocus instanceof HorizontalScrollView || newFocus instanceof ScrollView) {
            return;
        }
        // Stored before unwrapping, so currentFocusView stays the outer view while the frame goes
        // to the inner content. A zero width or height defers the move to layoutChangeListener.
        manager.currentFocusView = newFocus;

        if (null != manager.currentFocusView) {
            if (manager.currentFocusView.getWidth() == 0 || manager.currentFocusView.getHeight() == 0) {
                FocusFrameManager.logger.debug("Width, height of FocusView is not ready, postpone to OnViewLayoutChangeListener...");
                manager.currentFocusView.addOnLayoutChangeListener(manager.layoutChangeListener);
                return;
            }
        }
        if (newFocus instanceof FocusedContentProvider) {
            // 内部控件的聚焦判断
            newFocus = ((FocusedContentProvider) newFocus).getFocusedContent();
        }
        manager.moveFocus(oldFocus, newFocus);
    }
}
