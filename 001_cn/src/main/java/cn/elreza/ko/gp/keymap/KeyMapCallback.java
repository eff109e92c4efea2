package cn.elreza.ko.gp.keymap;

import android.content.Context;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.gp.vo.KOKeyMap;

/**
 * Result of KeyMapManager.downloadKeyMapAsync: a key map that arrives is kept locally.
 */
public abstract class KeyMapCallback extends DefaultResponseCallback<KOKeyMap> {
    protected final Context context;

    public KeyMapCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(ApiResponse<KOKeyMap> response) {
        if (response.data != null) {
            KeyMapManager.saveKeyMapLocal(context, response.data);
        }
    }
}
