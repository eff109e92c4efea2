/*
 * Handles the user list request on the account page. With data, it stores the list in the static
 * battleRecords and opens the avatar editor with it. An empty reply or a failure shows the
 * data-error toast, and an error is only logged. The activity is held weakly and checked before
 * any screen work.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.bnet.model.UserList;
import cn.elreza.ko.core.R;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * user data request callback
 */
class MyAccountInfoCallback extends DefaultResponseCallback<UserList> {
    private WeakReference<MyAccountActivity> activityRef;

    public MyAccountInfoCallback(MyAccountActivity activity) {
        activityRef = new WeakReference<MyAccountActivity>(activity);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        MyAccountActivity.LOG.debug("onRequestError:" + code + " msg:" + msg);
    }

    @Override
    public void onSuccess(ApiResponse<UserList> resp) {
        MyAccountActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (resp.data != null) {
            // battleRecords is static, so the list outlives this activity and is replaced on each
            // successful reply.
            MyAccountActivity.battleRecords = resp.data.users;
            activity.startAvatarEditor(MyAccountActivity.battleRecords);
        } else {
            ToastUtils.showResource(activity, R.string.ko_get_data_error);
        }
    }

    @Override
    public void onFailure(ApiResponse<UserList> resp) {
        super.onFailure(resp);
        MyAccountActivity.LOG.debug("onResponseFailure Status:" + resp.code);
        MyAccountActivity activity = activityRef.get();
        if (activity != null) {
            ToastUtils.showResource(activity, R.string.ko_get_data_error);
        }
    }
}
