package cn.elreza.tv.gamebox;

import android.view.View;

/**
 * Gives focus back to the view saved as focusId and the grid its selected position, after the
 * file browser resumes or reloads.
 */
class FocusRefreshTask2 implements Runnable {
    final FileBrowserActivity activity;

    FocusRefreshTask2(FileBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.focusId != 0 && activity.getWindow().getDecorView() != null) {
            View v = activity.getWindow().getDecorView().findViewById(activity.focusId);
            if (v != null) {
                v.requestFocus();
                activity.gridView.setSelection(activity.selectedPosition);
            }
        }
    }
}
