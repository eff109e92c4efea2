/*
 * Receives the online-user response for a BattleHallFragment held through a WeakReference. On
 * success it installs the new RankEntry array, refreshes the online list and marks the list as
 * loaded. It then starts the fragment's pollTimer if it is not already running, which begins the
 * card rotation and list scrolling. A collected fragment or null data drops the response, and the
 * other callbacks only pass on to the default handling.
 */
package cn.elreza.ko.tv.fragments;

import java.lang.ref.WeakReference;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.RankEntry;

class OnlineUserCallback extends DefaultResponseCallback<RankEntry[]>{

    private WeakReference<BattleHallFragment> fragmentRef;

    public OnlineUserCallback(BattleHallFragment fragment){
        this.fragmentRef  = new WeakReference<BattleHallFragment>(fragment);
    }
    @Override
    public void onStart(){
        super.onStart();
    }
    @Override
    public void onError(int httpCode, String errorMsg){
        super.onError(httpCode,errorMsg);
    }
    @Override
    public void onSuccess(ApiResponse<RankEntry[]> response){
        BattleHallFragment.LOG.debug("OnlineUserRquestCallback onResponseSucceed() " + response.rawData);
        BattleHallFragment fragment = this.fragmentRef.get();
        RankEntry[] onlineUsers = response.data;
        if (fragment == null || onlineUsers == null) {
            return;
        }
        fragment.onlineUsers = onlineUsers;
        // The adapter is notified after the array is replaced, so the list recounts and rebinds
        // its rows from the new data.
        fragment.onlineAdapter.notifyDataSetChanged();
        fragment.onlineLoaded = true;
        if (!fragment.pollTimer.isRunning()) {
            if (fragment.battleInfoLoaded || fragment.onlineLoaded) {
                fragment.pollTimer.start();
            }
        }
    }
    @Override
    public void onFinish(){
        super.onFinish();
    }
    @Override
    public void onFailure(ApiResponse<RankEntry[]> response){
        super.onFailure(response);
    }
}
