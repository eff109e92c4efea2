/*
 * Restores focus on the games screen when focusId is non-zero and a view with that id is found in
 * the window. It requests focus on that view and then reselects selectedPosition in the grid, so
 * focus and grid selection return together.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

/**
 * 列表焦点重设
 */
class ShowFocusRunnable implements Runnable {

    final GamesShowActivity activity;

    ShowFocusRunnable(GamesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.focusId != 0 && activity.getWindow().getDecorView() != null) {
            View v = activity.getWindow().getDecorView().findViewById(activity.focusId);
            if (null != v) {
                boolean result = v.requestFocus();
                GamesShowActivity.log.debug("onResume view.requestFocus()view:" + result + v);
                if (null != activity.gridView) {
                    activity.gridView.setSelection(activity.selectedPosition);
                }
            }
        }
    }
}
