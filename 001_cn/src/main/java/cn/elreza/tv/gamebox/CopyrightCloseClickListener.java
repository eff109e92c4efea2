package cn.elreza.tv.gamebox;

import android.view.View;

/**
 * Click listener.
 */
class CopyrightCloseClickListener implements View.OnClickListener {
    final SettingCopyrightActivity activity;

    CopyrightCloseClickListener(SettingCopyrightActivity activity) {
        this.activity = activity;
    }

    /**
     * Closing only finishes this screen; there is no result to return.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
