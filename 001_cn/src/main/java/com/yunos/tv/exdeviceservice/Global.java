/*
 * Shared constants and log helpers for the external-device SDK. It defines a log tag, mic and
 * vibrator codes, device type numbers and bit-flag feature codes. The text helpers call
 * android.util.Log under the single tag and are gated by ENABLE_LOG_PRINT.
 */
package com.yunos.tv.exdeviceservice;

import android.util.Log;

public class Global {

    /**
     * Log print tag
     */
    public static final String LOG_TAG = "EXDeviceServiceSDK";

    public static boolean ENABLE_LOGD = false;

    public static boolean ENABLE_LOGI = false;

    public static boolean ENABLE_LOGE = false;

    /**
     * Enable print log
     */
    public static final boolean ENABLE_LOG_PRINT = true;

    /**
     * ENABLE_LOG_PRINT is a constant true, so these helpers always log; setting it false silences
     * all four.
     */
    public static void logD(String logMsg) {
        if (ENABLE_LOG_PRINT)
            Log.d(LOG_TAG, logMsg);
    }

    public static void logE(String logMsg) {
        if (ENABLE_LOG_PRINT)
            Log.e(LOG_TAG, logMsg);
    }

    public static void logE(String logMsg, Throwable tr) {
        if (ENABLE_LOG_PRINT)
            Log.e(LOG_TAG, logMsg, tr);
    }

    public static void logI(String logMsg) {
        if (ENABLE_LOG_PRINT) {
            Log.i(LOG_TAG, logMsg);
        }
    }

    /**
     * Dumps at most bufLength bytes in hex at debug level, without checking ENABLE_LOG_PRINT.
     */
    public static void logD(String logTitle, byte buf[], int bufLength) {
        if (buf == null)
            return;

        // Uses the smaller of the array length and bufLength. For example, a 10-byte buffer with
        // bufLength 4 dumps 4 bytes, and a zero or negative bufLength logs nothing.
        int logSize = buf.length > bufLength ? bufLength : buf.length;
        if (logSize <= 0)
            return;

        String bufIntes = " the buf length is: " + logSize + ", buf items are: ";
        for (int i = 0; i < logSize; ++i) {
            // Masking with 0xff maps signed bytes to 0–255, so byte -1 prints "ff" rather than
            // "ffffffff". There is no zero padding, so 0x05 prints "5".
            bufIntes += Integer.toHexString(buf[i] & 0xff);
            if (i < logSize - 1) {
                bufIntes += ", ";
            }
        }
        Log.d(LOG_TAG, logTitle + bufIntes);
    }

    /**
     * Mic operation values define
     */
    public static final int MIC_OPEN = 0;
    public static final int MIC_CLOSE = 1;

    /**
     * Vibrator index values define
     */
    public static final int VIBRATOR_LEFT = 1;
    public static final int VIBRATOR_RIGHT = 2;

    public static final int DEV_TV_HELPER = 0x20;

    /* device type definition */
    public static final int DEV_SINGLE_HAND_HANDLE = 0;
    public static final int DEV_PAIR_HAND_HANDLE = 1;
    public static final int DEV_DANCE_MAT = 2;
    public static final int DEV_YOGA_BLANKET = 3;
    public static final int DEV_STEERING_WHEEL = 4;
    public static final int DEV_TOY_GUN = 5;
    public static final int DEV_SOMATOSENSORY_STICK = 6;
    public static final int DEV_ANALOG_GUITAR = 7;

    /* Device features code definition */
    public static final long DEV_FEA_KEYBOARD = 0x00000001;
    public static final long DEV_FEA_AMOUSE = 0x00000002;
    public static final long DEV_FEA_TOUCHPAD = 0x00000004;
    public static final long DEV_FEA_MOTIONSTICK = 0x00000008;
    public static final long DEV_FEA_MSENSOR = 0x00000010;
    public static final long DEV_FEA_VIBRATOR = 0x00000020;
    public static final long DEV_FEA_MIC = 0x00000040;

}
