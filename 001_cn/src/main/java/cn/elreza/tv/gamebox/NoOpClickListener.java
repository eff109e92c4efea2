/*
 * Ignores every click; the stored manager activity is never read.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final GameManagerActivity activity;

    NoOpClickListener(GameManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
