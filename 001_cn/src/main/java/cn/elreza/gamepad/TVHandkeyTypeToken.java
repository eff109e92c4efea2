package cn.elreza.gamepad;

import cn.elreza.gamepad.bean.GamePadMappings;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for reading a GamePadMappings; the manager reference is only stored.
 */
class TVHandkeyTypeToken extends TypeToken<GamePadMappings>{
    final GamePadManager manager;

    TVHandkeyTypeToken(GamePadManager manager) {
        this.manager = manager;
    }
}
