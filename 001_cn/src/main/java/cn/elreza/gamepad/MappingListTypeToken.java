/*
 * Gson type token for ArrayList<MappingList>, so mappingList is parsed with its element type kept.
 */
package cn.elreza.gamepad;

import cn.elreza.gamepad.bean.MappingList;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MappingListTypeToken extends TypeToken<ArrayList<MappingList>> {
    final KeyMapFetchCallback callback;

    MappingListTypeToken(KeyMapFetchCallback callback) {
        this.callback = callback;
    }
}
