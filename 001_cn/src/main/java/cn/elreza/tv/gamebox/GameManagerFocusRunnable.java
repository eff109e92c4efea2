/*
 * Puts focus on the game manager screen back on the view saved in focusId and, once that view is
 * found, reselects the saved row in the game list. A focusId of 0 leaves focus unchanged.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

class GameManagerFocusRunnable implements Runnable {
  final GameManagerActivity activity;

  GameManagerFocusRunnable(final GameManagerActivity parent) {
    this.activity = parent;
  }

  @Override
  public void run() {
    if (activity.focusId != 0 && activity.getWindow().getDecorView() != null) {
      View currentView = activity.getWindow().getDecorView().findViewById(activity.focusId);
      if (currentView != null) {
        boolean haveFocus = currentView.requestFocus();
        GameManagerActivity.log.debug("onResume view.requestFocus()view:" + haveFocus + currentView);
        if (activity.gameListView != null) {
          // The row is reselected even when requestFocus returns false. Only a missing view or a
          // missing list skips it.
          activity.gameListView.setSelection(activity.selectedPosition);
        }
      }
    }
  }
}
