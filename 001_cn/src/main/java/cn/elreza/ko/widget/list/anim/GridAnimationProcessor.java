package cn.elreza.ko.widget.list.anim;

import android.view.View;

/**
 * Zooms the selected item of an AnimationGridView and returns the previous one to its size.
 */
public class GridAnimationProcessor {
    private static final int DURATION = 150;
    /** Scale of the selected item. */
    protected float scale = 1.1f;
    private View current;

    /**
     * Makes view the zoomed item; null zooms none. Calling again with the same view does nothing.
     */
    public void select(View view) {
        if (view == current) {
            return;
        }
        if (current != null) {
            current.animate().scaleX(1f).scaleY(1f).setDuration(DURATION);
        }
        if (view != null) {
            view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION);
        }
        current = view;
    }
}
