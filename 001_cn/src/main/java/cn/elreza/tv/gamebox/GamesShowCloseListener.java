/*
 * Click listener that finishes the game list activity it was built with, whichever view was
 * clicked.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

/**
 * Finishes the game list activity on click
 */
class GamesShowCloseListener implements View.OnClickListener {
    final GamesShowActivity activity;

    GamesShowCloseListener(GamesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
