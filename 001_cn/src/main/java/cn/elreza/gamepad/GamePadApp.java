package cn.elreza.gamepad;

import android.content.Context;

/**
 * Start-up of the gamepad library in a process of its own, such as the virtual gamepad service's.
 */
public class GamePadApp {

    /**
     * Creates the process's GamePadManager, which the virtual pad classes reach through
     * requireInstance().
     */
    public static void init(Context context) {
        GamePadManager.getInstance2(context);
    }
}
