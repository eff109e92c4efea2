package cn.elreza.gamepad.bean;

import com.google.gson.reflect.TypeToken;

import java.util.Stack;

/**
 * Gson type token for a combo's event sequence; the combo is only stored.
 */
class ComboTypeToken extends TypeToken<Stack<Combo.Event>> {
    final Combo combo;

    ComboTypeToken(Combo combo) {
        this.combo = combo;
    }
}
