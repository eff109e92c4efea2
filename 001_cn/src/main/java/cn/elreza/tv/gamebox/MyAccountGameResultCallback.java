/*
 * Receives the user's game list for the account page and logs the raw reply. It shows the list as
 * battle cards when the activity is still alive and the reply has data.
 */
package cn.elreza.tv.gamebox;

import java.lang.ref.WeakReference;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.UserGameList;

/**
 * show battle cards callback
 */
class MyAccountGameResultCallback extends DefaultResponseCallback<UserGameList> {
    private WeakReference<MyAccountActivity> activityRef;

    public MyAccountGameResultCallback(MyAccountActivity activity) {
        activityRef = new WeakReference<MyAccountActivity>(activity);
    }

    @Override
    public void onSuccess(ApiResponse<UserGameList> resp) {
        MyAccountActivity.LOG.debug("MyGameResultRequestCallback onResponseSucceed() " + resp.rawData);
        MyAccountActivity activity = activityRef.get();
        UserGameList info = resp.data;
        // An empty reply or a collected activity is skipped without notice; errors and failures
        // keep the base behaviour.
        if (activity != null && info != null) {
            activity.showBattleCards(info);
        }
    }
}
