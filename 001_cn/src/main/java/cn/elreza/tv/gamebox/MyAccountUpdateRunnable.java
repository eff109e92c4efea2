/*
 * Shows the network manager's user account in the name view, stores it as the current nick name
 * and toasts success. It touches views, so it must run on the UI thread.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

/**
 * Updates the shown account name
 */
class MyAccountUpdateRunnable implements Runnable {
    final MyAccountActivity activity;

    MyAccountUpdateRunnable(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.nameView.setText(BnetManager.getInstance().getUserAccount());
        activity.currentNickName = BnetManager.getInstance().getUserAccount();
        //Modify Success
        ToastUtils.showResource(activity, R.string.ko_modify_success);
    }
}
