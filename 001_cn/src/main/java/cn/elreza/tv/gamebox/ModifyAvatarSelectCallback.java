/*
 * Adds a network-error toast to the avatar reply handling for errors and failures, after the base
 * class has re-applied the blurred background. Success is handled as in the base class.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.bnet.model.AvatarInfo;
import cn.elreza.ko.core.R;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.util.ToastUtils;

/**
 * SelectCallback
 *
 * @see cn.elreza.tv.gamebox.ModifyAvatarRequestCallback
 */
class ModifyAvatarSelectCallback extends ModifyAvatarRequestCallback {
    final ModifyAvatarItemClickListener parent;

    ModifyAvatarSelectCallback(ModifyAvatarItemClickListener parent, ModifyAvatarActivity activity) {
        super(activity);
        this.parent = parent;
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        // The toast uses the listener's strong activity field, not the weak reference, so it has
        // no null check.
        ToastUtils.showResource(parent.activity, R.string.ko_worse_network);
    }

    @Override
    public void onFailure(ApiResponse<AvatarInfo> response) {
        super.onFailure(response);
        ToastUtils.showResource(parent.activity, R.string.ko_worse_network);
    }
}
