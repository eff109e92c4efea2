/*
 * Gson type token for parsing JSON into a GamePadKeyTable; the converter is only stored.
 */
package cn.elreza.gamepad;

import cn.elreza.gamepad.bean.GamePadKeyTable;

import com.google.gson.reflect.TypeToken;

class KeyTableReadType extends TypeToken<GamePadKeyTable>{
    final KeyEventValueConverter converter;

    KeyTableReadType(KeyEventValueConverter converter){
        this.converter = converter;
    }
}
