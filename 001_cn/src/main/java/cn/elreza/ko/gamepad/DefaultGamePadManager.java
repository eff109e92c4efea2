package cn.elreza.ko.gamepad;

import android.content.Context;

/**
 * The pad manager of channels that are not TV channels: the system's input devices, as on TV.
 */
public class DefaultGamePadManager extends AndroidGamePadManager {

    public DefaultGamePadManager(Context context) {
        super(context);
    }
}
