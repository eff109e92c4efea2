/*
 * Puts focus on the details screen back on the view whose id the activity saved in focusId. A
 * focusId of 0 means nothing was saved, and the runnable does nothing.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

class GameDetailsFocusRunnable implements Runnable {


  final GameDetailsActivity activity;

  GameDetailsFocusRunnable(final GameDetailsActivity parent) {
    activity=parent;
  }

  @Override
  public void run() {
    if (activity.focusId != 0 && activity.getWindow().getDecorView() != null) {
      View currentView = activity.getWindow().getDecorView().findViewById(activity.focusId);
      if (currentView != null) {
        // The requestFocus result is only logged; a view that refuses focus is left as it is.
        boolean haveFocus = currentView.requestFocus();
        GameDetailsActivity.log.debug("onResume view.requestFocus()view:" + haveFocus + currentView);

      }
    }

  }
}
