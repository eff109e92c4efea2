/*
 * Shows the network-error toast, then finishes the nick name activity it holds strongly. The toast
 * is raised while the activity is still alive.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

/**
 * Network error runnable
 */
class ModifyNickNameNetworkErrorRunnable implements Runnable {
    final ModifyNickNameActivity activity;

    ModifyNickNameNetworkErrorRunnable(ModifyNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.showResource(activity, R.string.ko_worse_network);
        activity.finish();
    }
}
