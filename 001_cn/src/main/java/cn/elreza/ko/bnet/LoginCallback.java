/*
 * Handles the login reply. On success it saves the nickname and avatar to preferences, stores the
 * user through BnetManager.updateUserInfo and reports status 0. Errors and failures report status
 * 2 with a bracketed message.
 */
package cn.elreza.ko.bnet;

import android.content.Context;

import cn.elreza.ko.bnet.model.UserInfo;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.util.PrefUtil;

import java.lang.ref.WeakReference;

class LoginCallback extends DefaultResponseCallback<UserInfo> {

    private WeakReference<Context> contextRef;

    public LoginCallback(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }


    @Override
    public void onError(int httpStatus, String errorMsg) {
        super.onError(httpStatus, errorMsg);
        if (BnetManager.listener != null) {
            StringBuffer errBuilder = new StringBuffer();
            errBuilder.append("(LError:").append("[").append(httpStatus).append("] ").append(errorMsg).append(")");
            BnetManager.listener.onStatus(2, errBuilder.toString());
        }
    }

    @Override
    public void onSuccess(ApiResponse<UserInfo> response) {
        if (response.data != null) {
            Context context = contextRef.get();
            BnetManager.LOG.debug("Login success result:" + response.data.toString());
            final UserInfo userInfo = response.data;
            // Preferences are written only while the Context still exists, but the in-memory user
            // is updated either way.
            if (context != null) {
                PrefUtil.putString(context, "user_account", userInfo.nickName);
                PrefUtil.putString(context, "user_avatar", userInfo.figureUrl);
            }
            BnetManager.updateUserInfo(userInfo);
        }

        // Status 0 is sent even when the response carried no data.
        if (BnetManager.listener != null) {

            BnetManager.listener.onStatus(0, "");
        }
    }

    @Override
    public void onFailure(ApiResponse<UserInfo> response) {
        super.onFailure(response);
        if (BnetManager.listener != null) {
            StringBuffer errBuilder = new StringBuffer();
            // A null response gives "(LFailure:0)".
            errBuilder.append("(LFailure:").append(response != null ? response.code : 0).append(")");
            BnetManager.listener.onStatus(2, errBuilder.toString());
        }
    }


}
