/*
 * Receives the online player list for BattleCardFragment, holding the fragment through a weak
 * reference so a pending request does not keep it alive. On success, with a live fragment and
 * non-null data, it replaces onlineUsers, tells onlineAdapter to recount, sets commentLoaded and
 * starts pollTimer if it is not running. The other callbacks only delegate to
 * DefaultResponseCallback.
 */
package cn.elreza.ko.tv.fragments;

import java.lang.ref.WeakReference;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.PlayerRecord;

class OnlineUserRequestCallback extends DefaultResponseCallback<PlayerRecord[]> {

    private WeakReference<BattleCardFragment> fragmentRef;

    public OnlineUserRequestCallback(BattleCardFragment fragment) {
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
    public void onSuccess(ApiResponse<PlayerRecord[]> response) {
        BattleCardFragment.LOG.debug("OnlineUserRquestCallback onResponseSucceed() " + response.rawData);
        BattleCardFragment fragment = fragmentRef.get();
        PlayerRecord[] users = response.data;
        
        if (fragment == null || users == null) {
            return;
        }
        // Must be set before the notify, because OnlineUserAdapter reads this field on every
        // getCount and getView.
        fragment.onlineUsers = users;
        // 直接提示adapter数据已经发生了变化
        fragment.onlineAdapter.notifyDataSetChanged();
        fragment.commentLoaded = true;
        // commentLoaded has just been set, so the inner condition always holds here. The card
        // switcher (the poll timer) starts on the first successful response and is not restarted
        // afterwards.
        if(!fragment.pollTimer.isRunning()) {
            if (fragment.onlineLoaded || fragment.commentLoaded) {
                fragment.pollTimer.start();
                
            }
        }

    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onFailure(ApiResponse<PlayerRecord[]> response) {
        super.onFailure(response);
    }
}
