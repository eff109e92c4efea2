/*
 * Receives the today-detail stats reply for BattleHallFragment2. It holds the fragment weakly, so
 * once the fragment is collected, success and error handling do nothing. On success it passes the
 * parsed UserStats to showPersonalInfo; an error retries through requestPersonalDetail, and a
 * failure response is only logged.
 */
package cn.elreza.ko.tv.fragments;

import java.lang.ref.WeakReference;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.UserStats;

class PersonalDetailCallback extends DefaultResponseCallback<UserStats> {
    private WeakReference<BattleHallFragment2> fragmentRef;

    public PersonalDetailCallback(BattleHallFragment2 fragment) {
        this.fragmentRef = new WeakReference<BattleHallFragment2>(fragment);
    }

    /**
     * 请求失败
     *
     * @param errorCode 请求异常错误码
     * @param errorMsg  请求异常文本描述
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        BattleHallFragment2.LOG18.debug("onRequestError() pErrorMsg = " + errorMsg);
        BattleHallFragment2 fragment = this.fragmentRef.get();
        // 错误码219时不再重试
        if (fragment == null || errorCode == 219) {
            return;
        }
        fragment.requestPersonalDetail();
    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(ApiResponse<UserStats> response) {
        BattleHallFragment2.LOG18.debug("onResponseSucceed() json string = " + response.rawData);
        BattleHallFragment2 fragment = fragmentRef.get();
        if (fragment == null || response == null) {
            return;
        }
        // A null data field is handled by showPersonalInfo, which shows default stats.
        UserStats data = response.data;
        fragment.showPersonalInfo(data);
    }

    @Override
    public void onFailure(ApiResponse<UserStats> response) {
        super.onFailure(response);
        BattleHallFragment2.LOG18.debug("onRequestFailure() json string = " + response.rawData);
    }
}
