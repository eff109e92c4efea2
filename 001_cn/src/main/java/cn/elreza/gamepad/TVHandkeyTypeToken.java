package cn.elreza.gamepad;

import cn.elreza.gamepad.bean.TVHandkeyJson;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for reading a TVHandkeyJson; the manager reference is only stored.
 */
class TVHandkeyTypeToken extends TypeToken<TVHandkeyJson>{
    final GamePadManager manager;

    TVHandkeyTypeToken(GamePadManager manager) {
        this.manager = manager;
    }
}
