/*
 * Handles the reply to a nick name change. A reply with data passes the new brief to the network
 * manager and hides the system UI. An empty reply is logged and reported to the activity as a
 * failed update. Errors and failures are only logged here; the screen handling is left to
 * subclasses.
 */
package cn.elreza.tv.gamebox;

import java.lang.ref.WeakReference;

import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.model.UserBrief;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;

/**
 * Nick name callback
 */
class ModifyNickNameCallback extends DefaultResponseCallback<UserBrief> {
    private WeakReference<ModifyNickNameActivity> activityRef;

    public ModifyNickNameCallback(ModifyNickNameActivity activity) {
        activityRef = new WeakReference<ModifyNickNameActivity>(activity);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        ModifyNickNameActivity.LOG.debug("Modify nick name failed code:" + code + " msg:" + msg);
    }

    @Override
    public void onSuccess(ApiResponse<UserBrief> resp) {
        ModifyNickNameActivity activity = activityRef.get();
        // Once the activity is collected, a success does nothing, not even the manager update.
        if (activity != null) {
            if (resp.data == null) {
                ModifyNickNameActivity.LOG.debug("Modify nick name after refresh");
                activity.onUpdateFailed();
                return;
            }

            // update user info
            if (activity != null) {
                UserBrief info = resp.data;
                BnetManager.getInstance().onNickNameChanged(info);
                activity.hideSystemUi();
            }
        }
    }

    @Override
    public void onFailure(ApiResponse<UserBrief> resp) {
        super.onFailure(resp);
        ModifyNickNameActivity.LOG.debug("Modify nick name failed status:" + resp.code);
    }

}
