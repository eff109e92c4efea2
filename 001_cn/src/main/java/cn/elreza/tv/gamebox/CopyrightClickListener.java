/*
 * Click handler on the settings screen that opens SettingCopyrightActivity through
 * startActivityWithBlur; the clicked view is ignored.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

/**
 * Start copy right declare view
 */
class CopyrightClickListener implements View.OnClickListener {
    final SettingActivity activity;

    CopyrightClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SettingCopyrightActivity.class);
        activity.startActivityWithBlur(intent);
    }
}
