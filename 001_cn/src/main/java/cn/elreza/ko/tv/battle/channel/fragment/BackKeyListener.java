/*
 * Handles the back key on the loading screen's retry layout. The key is swallowed while the
 * fragment's interceptBack flag is set; otherwise the app leaves the battle flow.
 */
package cn.elreza.ko.tv.battle.channel.fragment;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

    final LoadingFragment fragment;

    BackKeyListener(LoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LoadingFragment.LOG.debug("onKey  KeyEvent.KEYCODE_BACK");
            // The flag starts true and becomes false only in showRetryView.
            if (fragment.interceptBack) {
                LoadingFragment.LOG.debug("onKey  isInterceptKeyEvent");
                return true;
            } else {
                // The event is still reported as unhandled after finishing.
                fragment.finishWithBattle();
            }
        }
        return false;
    }

}
