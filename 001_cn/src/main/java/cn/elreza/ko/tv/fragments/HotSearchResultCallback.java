/*
 * Fills the hot search adapter with the keyword list from the server and refreshes it.
 */
package cn.elreza.ko.tv.fragments;

import java.lang.ref.WeakReference;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.KeywordItem;
import cn.elreza.ko.tv.app2.KeywordList;

class HotSearchResultCallback extends DefaultResponseCallback<KeywordList> {
    /**
     * Held weakly so a pending request does not keep the fragment alive; results that arrive after
     * it is collected are dropped.
     */
    private WeakReference<HotSearchFragment> fragmentRef;

    public HotSearchResultCallback(HotSearchFragment fragment) {
        fragmentRef = new WeakReference<HotSearchFragment>(fragment);
    }

    @Override
    public void onError(int errorType, String errorMsg) {
        super.onError(errorType, errorMsg);
    }

    @Override
    public void onSuccess(ApiResponse<KeywordList> response) {
        HotSearchFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return;
        }
        // The response's langId is copied into every item's sortOrder, which
        // HotSearchItemClickListener later reports on click.
        int len = response.data.langId.getValue();

        for (KeywordItem keywordItem : response.data.keywordsList) {
            keywordItem.sortOrder = len;
        }
        fragment.adapter.setItems(response.data.keywordsList);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ApiResponse<KeywordList> response) {
        super.onFailure(response);
    }
}
