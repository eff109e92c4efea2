/*
 * Handles the reply to the client-seed request. On success it copies the seed into
 * BnetManager.clientSeed and starts login. On error or failure it reports status 1 to the
 * listener.
 */
package cn.elreza.ko.bnet;

import android.content.Context;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;

import java.lang.ref.WeakReference;

class ClientSeedCallback extends DefaultResponseCallback<ClientSeed> {

    /**
     * A weak reference so a pending request does not keep an Activity alive; get() returns null
     * once the Context has been collected.
     */
    private WeakReference<Context> contextRef;

    public ClientSeedCallback(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }


    @Override
    public void onError(int httpStatus, String errorMsg) {
        super.onError(httpStatus, errorMsg);
        if (BnetManager.listener != null) {
            StringBuffer errBuilder = new StringBuffer();
            // For example, status 500 with message "timeout" becomes "(SError:[500] timeout)".
            errBuilder.append("(SError:").append("[").append(httpStatus).append("] ").append(errorMsg).append(")");
            BnetManager.listener.onStatus(1, errBuilder.toString());
        }
    }

    @Override
    public void onSuccess(ApiResponse<ClientSeed> response) {
        // With no data, login is not called and the listener hears nothing.
        if (response.data != null) {
            ClientSeed clientSeed = response.data;
            BnetManager.clientSeed.languageId = clientSeed.languageId;
            BnetManager.clientSeed.sessionId = clientSeed.sessionId;
            BnetManager.clientSeed.clientSeed = clientSeed.clientSeed;
            // Passes the freshly received seed object; after the copies above, its values match
            // the shared one.
            BnetManager.login(contextRef.get(), clientSeed);

        }
        BnetManager.LOG.debug("GetClientSeed success result:" + response.data);
    }

    @Override
    public void onFailure(ApiResponse<ClientSeed> response) {
        super.onFailure(response);
        if (BnetManager.listener != null) {

            StringBuffer errBuilder = new StringBuffer();
            // A null response is reported as code 0, giving "(SFailure:0)".
            errBuilder.append("(SFailure:").append(response != null ? response.code : 0).append(")");
            BnetManager.listener.onStatus(1, errBuilder.toString());
        }
    }


}
