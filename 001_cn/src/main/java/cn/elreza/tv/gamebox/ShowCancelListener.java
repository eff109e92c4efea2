/*
 * Finishes the games screen whenever the dialog it listens to is cancelled, so backing out of the
 * dialog also leaves the screen.
 */
package cn.elreza.tv.gamebox;

import android.content.DialogInterface;

/**
 * 取消时关闭页面
 */
class ShowCancelListener implements DialogInterface.OnCancelListener {

    final GamesShowActivity activity;

    ShowCancelListener(GamesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
