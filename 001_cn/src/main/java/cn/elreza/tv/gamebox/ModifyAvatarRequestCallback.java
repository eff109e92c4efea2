/*
 * Handles the reply to a figure change. A reply with data is passed to the network manager and the
 * blurred bitmap is recycled. An error, a failure or an empty reply re-applies the blurred
 * background. The activity is held weakly and checked in each branch.
 */
package cn.elreza.tv.gamebox;

import java.lang.ref.WeakReference;

import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.model.AvatarInfo;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;

/**
 * Request callback
 *
 * @see cn.elreza.ko.download.DefaultResponseCallback
 */
class ModifyAvatarRequestCallback extends DefaultResponseCallback<AvatarInfo> {
    private WeakReference<ModifyAvatarActivity> activityRef;

    public ModifyAvatarRequestCallback(ModifyAvatarActivity activity) {
        activityRef = new WeakReference<ModifyAvatarActivity>(activity);
    }

    @Override
    public void onError(int code, String msg) {
        // The base handling runs first, then the screen is updated.
        super.onError(code, msg);
        ModifyAvatarActivity activity = activityRef.get();
        if (activity != null) activity.applyBlurBackground();

    }

    @Override
    public void onSuccess(ApiResponse<AvatarInfo> resp) {
        ModifyAvatarActivity activity = activityRef.get();
        // The data check comes before the activity check, so onFigureChanged runs even after the
        // activity is collected.
        if (resp.data != null) {
            AvatarInfo info = resp.data;
            BnetManager.getInstance().onFigureChanged(info);
            if (activity != null) activity.recycleBlurBitmap();
        } else if (activity != null) {
            activity.applyBlurBackground();
        }
    }

    @Override
    public void onFailure(ApiResponse<AvatarInfo> resp) {
        super.onFailure(resp);
        ModifyAvatarActivity activity = activityRef.get();
        if (activity != null) activity.applyBlurBackground();
    }
}
