/*
 * Shows the modify-error toast, then finishes the nick name activity. The toast is raised before
 * finish, while the activity can still be its context.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

/**
 * Error runnable
 */
class ModifyNickNameErrorRunnable implements Runnable {
    final ModifyNickNameActivity activity;

    ModifyNickNameErrorRunnable(ModifyNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.showResource(activity, R.string.ko_modify_error);
        activity.finish();
    }
}
