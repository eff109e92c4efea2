/*
 * Receives the battle record list for BattleCardFragment and, when the fragment is still alive and
 * the data is non-null, stores it in battleComments and sets onlineLoaded. The fragment is held
 * through a weak reference, so an outstanding request does not keep it alive. The other overrides
 * only delegate to DefaultResponseCallback.
 */
package cn.elreza.ko.tv.fragments;

import java.lang.ref.WeakReference;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.BattleRecord;

class BattleInfoRequestCallback extends DefaultResponseCallback<BattleRecord[]> {

    private WeakReference<BattleCardFragment> fragmentRef;

    public BattleInfoRequestCallback(BattleCardFragment fragment) {
        fragmentRef = new WeakReference<BattleCardFragment>(fragment);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        super.onError(errorCode, errMsg);
    }

    @Override
    public void onSuccess(ApiResponse<BattleRecord[]> response) {
        BattleCardFragment.LOG.debug("BattleInfoRequestCallback onResponseSucceed() " + response.rawData);
        BattleCardFragment fragment = fragmentRef.get();
        BattleRecord[] battles = response.data;

        if (fragment == null || battles == null) {
            return;
        }
        fragment.battleComments = battles;
        // Restarts the position at 0 so it always points inside the newly stored array.
        fragment.battleIndex = 0;
        fragment.onlineLoaded = true;
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onFailure(ApiResponse<BattleRecord[]> response) {
        super.onFailure(response);
    }
}
