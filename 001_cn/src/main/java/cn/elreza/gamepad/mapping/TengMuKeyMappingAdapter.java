/*
 * Rebuilds a standard key table by copying fixed positions out of a raw key array of at least 25
 * entries, clamps negative codes to 0 and saves the result through GamePadManager. The device is
 * identified by uid, or by deviceName when uid is empty.
 */
package cn.elreza.gamepad.mapping;

import android.text.TextUtils;
import android.util.Log;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.filter.IKeyEventFilter;

public class TengMuKeyMappingAdapter {

    public static void main(String[] args) {
        TengMuKeyMappingAdapter ad = new TengMuKeyMappingAdapter();
        int[] koKeys = new int[] {
                -2, -2, 1, 1, 0, -2, 16, 16, 15, 15,
                -2, -2, -2, -2, -2, 23, -2, 22, 14, 14,
                11, 11, -2, -2, -2
        };
        ad.importKey(null, "", new int[] {}, koKeys);
    }

    /**
     * 将外部按键表转换为标准映射表并保存，负值置为0
     */
    public boolean importKey(String deviceName, String uid, int[] rawKeys, int[] koKeys) {
        if (TextUtils.isEmpty(deviceName) && TextUtils.isEmpty(uid)) {
            Log.w("TengMuKeyMappingAdapter", "name and deviceDescriptor is null");
            return false;
        }
        // With uid empty, deviceName becomes the key handed to saveMapping.
        if (TextUtils.isEmpty(uid)) {
            uid = deviceName;
        }
        try {
            // Slots not copied below stay 0. A rawKeys shorter than 25 entries, or a standard
            // table shorter than 12, throws into the catch, and the method returns false.
            int[] keys = new int[IKeyEventFilter.STAND_MAPPING_KEY_DEFINE.length];
            keys[0] = rawKeys[10];
            keys[1] = rawKeys[11];
            keys[2] = rawKeys[12];
            keys[3] = rawKeys[13];
            keys[6] = rawKeys[14];
            keys[7] = rawKeys[15];
            keys[8] = rawKeys[16];
            keys[9] = rawKeys[17];

            keys[4] = rawKeys[23];
            keys[5] = rawKeys[24];

            keys[10] = rawKeys[22];
            keys[11] = rawKeys[5];

            // For example, a rawKeys[23] of -2 ends as keys[4] = 0.
            for (int i = 0; i < keys.length; i++) {
                if (keys[i] < 0) {
                    keys[i] = 0;
                }
            }
            return saveMapping(-1, "TimBoxImport", uid, keys);
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("TengMuKeyMappingAdapter", e.getMessage());
            return false;
        }
    }

    /**
     * The name argument goes no further: only id, uid and the keys reach saveKeyMapping, and its
     * result is returned.
     */
    public boolean saveMapping(int id, String name, String uid, int[] gameKeys) {
        return GamePadManager.requireInstance().saveKeyMapping(id, uid, gameKeys);
    }

}
