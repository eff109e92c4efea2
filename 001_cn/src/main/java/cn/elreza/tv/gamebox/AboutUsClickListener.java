/*
 * Click handler on the settings screen that opens SettingAboutUsActivity through the activity's
 * startActivityWithBlur instead of plain startActivity.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

/**
 * Start about us.
 */
class AboutUsClickListener implements View.OnClickListener {
    final SettingActivity activity;

    AboutUsClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SettingAboutUsActivity.class);
        activity.startActivityWithBlur(intent);
    }
}
