/*
 * Intent preset with the service's bind action and a role extra; bindServiceAsAPP sends it.
 */
package cn.elreza.gamepad.virtual;

import android.content.Intent;

public class VGPIntent extends Intent {
    public static String ACTION = "VirtualGamdPadService";
    public static final String KEY_ROLE = "ROLE";
    public static final String ROLE_RECEIVER = "reveiver";

    public VGPIntent() {
        setAction(ACTION);
        putExtra(KEY_ROLE, ROLE_RECEIVER);
    }
}
