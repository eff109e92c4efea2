/*
 * Extends the nick name reply handling so that, after the base class logs, an error reports a
 * timed-out update to the activity and a failure reports a failed update.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.bnet.model.UserBrief;
import cn.elreza.ko.download.ApiResponse;

/**
 * Modify nick name request callback
 *
 * @see cn.elreza.tv.gamebox.ModifyNickNameCallback
 */
class ModifyNickNameRequestCallback extends ModifyNickNameCallback {
    final ModifyNickNameActivity activity;

    /**
     * Two activities are taken: one for the weak base reference, and this strong field, which the
     * error paths use without a null check.
     */
    ModifyNickNameRequestCallback(ModifyNickNameActivity activity, ModifyNickNameActivity modifyActivity) {
        super(modifyActivity);
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);

        //Update Failed
        activity.onUpdateTimedOut();
    }

    @Override
    public void onFailure(ApiResponse<UserBrief> resp) {
        super.onFailure(resp);

        //Update Failed
        activity.onUpdateFailed();
    }
}
