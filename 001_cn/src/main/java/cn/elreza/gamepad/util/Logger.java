/*
 * Sends debug-level messages to the system log under the tag "LOG".
 */
package cn.elreza.gamepad.util;

import android.util.Log;

public class Logger {
    public static void debug(String msg) {
        Log.d("LOG", msg);
    }
}
