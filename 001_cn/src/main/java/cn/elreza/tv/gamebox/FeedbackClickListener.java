/*
 * Feedback entry click handler: it opens SettingFeedbackActivity through startActivityWithBlur,
 * but only when a network is available.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.NetworkUtil;
import cn.elreza.ko.util.ToastUtils;

/**
 * Start feedback view.
 */
class FeedbackClickListener implements View.OnClickListener {
    final SettingActivity activity;

    FeedbackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a network the feedback screen is never opened, and the user sees the
        // connect-failure toast instead.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.showResource(activity, R.string.ko_network_connect_fail);
            return;
        }
        // Start to feedback view. 
        Intent intent = new Intent();
        intent.setClass(activity, SettingFeedbackActivity.class);
        activity.startActivityWithBlur(intent);
    }
}
