/*
 * Gson type token naming GamePadKeyTable for serialization in toString; the converter is only
 * stored.
 */
package cn.elreza.gamepad;

import cn.elreza.gamepad.bean.GamePadKeyTable;

import com.google.gson.reflect.TypeToken;

class KeyTableWriteType extends TypeToken<GamePadKeyTable>{
    final KeyEventValueConverter converter;

    KeyTableWriteType(KeyEventValueConverter converter){
        this.converter = converter;
    }
}
