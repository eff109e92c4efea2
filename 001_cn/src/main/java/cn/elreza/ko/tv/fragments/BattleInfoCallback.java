/*
 * Receives the room-list response for a BattleHallFragment and, on success, swaps the new array
 * into the fragment and restarts the rotation at the first entry. The fragment is held through a
 * WeakReference, so a pending request does not keep a destroyed fragment reachable. If the
 * fragment is gone or the data is null, the result is dropped. The other callbacks only log or
 * pass on to the default handling.
 */
package cn.elreza.ko.tv.fragments;

import java.lang.ref.WeakReference;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.RoomPlayers;

class BattleInfoCallback extends DefaultResponseCallback<RoomPlayers[]> {

    private WeakReference<BattleHallFragment> fragmentRef;

    public BattleInfoCallback(BattleHallFragment fragment){
        this.fragmentRef = new WeakReference<BattleHallFragment>(fragment);
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onError(int httpCode, String errorMsg){
        BattleHallFragment.LOG.debug("BattleInfoRequestCallback onRequestError() " + httpCode + "msg:" +errorMsg);
        super.onError(httpCode, errorMsg);
    }

    @Override
    public void onSuccess(ApiResponse<RoomPlayers[]> response){
        BattleHallFragment.LOG.debug("BattleInfoRequestCallback onResponseSucceed() " + response.rawData);
        BattleHallFragment.LOG.debug("BattleInfoRequestCallback " + response.data);
        BattleHallFragment.LOG.debug("BattleInfoRequestCallback " + (response.data==null?0: response.data.length));
        BattleHallFragment fragment = this.fragmentRef.get();
        RoomPlayers[] battleInfos = response.data;
        // A null data array leaves the previous entries and index as they were.
        if (fragment == null || battleInfos == null) {
            return;
        }
        fragment.battleInfos = battleInfos;
        // Resetting the index keeps it inside the new array, which may be shorter than the old
        // one.
        fragment.battleIndex = 0;
        fragment.battleInfoLoaded = true;
    }
    @Override
    public void onFinish(){
        super.onFinish();
    }
    @Override
    public void onFailure(ApiResponse<RoomPlayers[]> response){
        super.onFailure(response);
    }
}
