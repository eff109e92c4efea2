// Stand-in for com.yunos.tv.exdeviceservice.keyboard.CombKey of the Yunos exdevice-service client SDK
// (not available here): only the members the SDK copy in the tree uses.
package com.yunos.tv.exdeviceservice.keyboard;

/**
 * A key combination registered with EXDeviceManager.registerCombKey.
 */
public class CombKey {
    private final String mId;
    private final int[] mKeyCodes;

    public CombKey(String id, int... keyCodes) {
        mId = id;
        mKeyCodes = keyCodes;
    }

    public String getId() {
        return mId;
    }

    /**
     * @return true when the first count entries of keys hold exactly this combination's keys
     */
    public boolean equals(int[] keys, int count) {
        if (count != mKeyCodes.length) {
            return false;
        }
        for (int code : mKeyCodes) {
            boolean down = false;
            for (int i = 0; i < count && !down; i++) {
                down = keys[i] == code;
            }
            if (!down) {
                return false;
            }
        }
        return true;
    }
}
