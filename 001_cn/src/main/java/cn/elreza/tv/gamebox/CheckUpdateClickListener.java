/*
 * Update entry click handler: without a network it shows the connect-failure toast and stops;
 * otherwise it marks a check as started and recycles the blur bitmap.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.NetworkUtil;
import cn.elreza.ko.util.ToastUtils;

/**
 * Check for updates.
 */
class CheckUpdateClickListener implements View.OnClickListener {
    final SettingActivity activity;

    CheckUpdateClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.showResource(activity, R.string.ko_network_connect_fail);
            return;
        }
        // UpdateCheckCallback clears this flag on check success or failure, so clicks in between
        // do nothing.
        if (!activity.updateChecked) {
            activity.updateChecked = true;
            activity.recycleBlurBitmap();
        }
    }
}
