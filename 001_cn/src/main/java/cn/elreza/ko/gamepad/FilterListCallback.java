/*
 * Receives the server's gamepad name-prefix filter list. On success it saves the raw JSON to prefs
 * and passes the array to the manager's current provider. When the request ends, it falls back to
 * the manager's locally derived list if nothing was stored, then refreshes the provider.
 */
package cn.elreza.ko.gamepad;

import android.content.Context;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.util.PrefUtil;

import java.lang.ref.WeakReference;

/**
 * 处理 game_forbiddendevice.fcg 返回的过滤列表
 */
public class FilterListCallback extends DefaultResponseCallback<String[]> {

    final GamePadManager2 manager;
    private boolean loaded = false;
    /**
     * A weak reference does not keep the Context reachable, so each use rechecks get() and skips
     * the pref work once the Context is collected.
     */
    private WeakReference<Context> contextRef;

    public FilterListCallback(GamePadManager2 manager, Context context) {
        this.manager = manager;
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void onSuccess(ApiResponse<String[]> response) {
        if (response.data != null) {
            GamePadManager2.LOG.debug("onResponseSucceed, Device Filter List: " + response.rawData);
            if (this.contextRef.get() != null) {
                PrefUtil.putString(this.contextRef.get(), "gamepad_filter_list", response.rawData);
                loaded = true;
            }
            if (this.manager.provider != null) {
                this.manager.provider.setNamePrefixes(response.data);
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // loaded stays false after a failed request, a null data array or a collected Context, and
        // in every such case applyFilterList supplies the list instead.
        if (!loaded && this.contextRef.get() != null) {
            this.manager.applyFilterList(this.contextRef.get());
        }
        if (this.manager.provider != null) {
            GamePadManager2.LOG.debug("restart GamePad Manager....");
            this.manager.provider.refresh();
        }
    }
}
