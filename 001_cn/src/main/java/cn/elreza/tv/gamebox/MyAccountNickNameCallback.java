/*
 * Handles a nick name change started from the account page. A reply with data updates the network
 * manager, then notifies the activity that the game pad has resumed. Errors and failures are only
 * logged.
 */
package cn.elreza.tv.gamebox;

import java.lang.ref.WeakReference;

import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.model.UserBrief;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;

/**
 * Nick name request callback
 */
class MyAccountNickNameCallback extends DefaultResponseCallback<UserBrief> {
    private WeakReference<MyAccountActivity> activityRef;

    public MyAccountNickNameCallback(MyAccountActivity activity) {
        activityRef = new WeakReference<MyAccountActivity>(activity);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        MyAccountActivity.LOG.debug("Modify nick name failed code:" + code + " msg:" + msg);
    }

    @Override
    public void onSuccess(ApiResponse<UserBrief> resp) {
        MyAccountActivity activity = activityRef.get();
        // The manager update is skipped when the activity is gone or the reply is empty.
        if (activity != null && resp.data != null) {
            // update user info
            UserBrief info = resp.data;
            // The manager is updated before the activity is notified.
            BnetManager.getInstance().onNickNameChanged(info);

            if (activity != null) {
                activity.notifyGamePadResumed();
            }
        }
    }

    @Override
    public void onFailure(ApiResponse<UserBrief> resp) {
        super.onFailure(resp);
        MyAccountActivity.LOG.debug("Modify nick name failed status:" + resp.code);
    }
}
