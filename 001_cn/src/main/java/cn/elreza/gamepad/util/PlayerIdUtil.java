/*
 * Picks a player id for a new device from the players already held: one above the largest id when
 * the count says the ids could fill 0 to the maximum, otherwise the lowest gap.
 */
package cn.elreza.gamepad.util;

import android.util.Log;
import android.util.SparseArray;

import cn.elreza.gamepad.GamePadConfig;
import cn.elreza.gamepad.bean.Player;

public class PlayerIdUtil {
    private static String tag = "PlayerUtil";
    /**
     * Copied once when the class initializes, so later changes to GamePadConfig.debug are not seen
     * here.
     */
    private static boolean debugEnabled = GamePadConfig.debug;

    /**
     * Returns -1 for a null holder. An empty holder gives 0, because maxId starts at 0, so the
     * size test fails and the gap scan finds nothing.
     */
    public static int generatePlayerId(SparseArray<Player> deviceHolder) {
        int tempPlayId = -1;
        if (deviceHolder != null) {
            int[] ids = new int[deviceHolder.size()];
            int maxId = 0;
            for (int i = 0; i < deviceHolder.size(); i++) {
                Player player = deviceHolder.valueAt(i);
                ids[i] = player.getId();
                if (player.getId() > maxId) {
                    maxId = player.getId();
                }
                if (debugEnabled) {
                    Log.i(tag, "genPlayerId[]" + i + ":" + ids[i]);
                }
            }
            // With ids {0,1,2}, the size 3 reaches the maximum 2 plus 1, so 3 is returned. With
            // {0,2,3}, the size 3 is below 4, the sorted scan stops at index 1 where ids[1] is 2,
            // and 1 is returned.
            if (deviceHolder.size() >= maxId + 1) {
                tempPlayId = maxId + 1;
                if (debugEnabled) {
                    Log.i(tag, "tempPlayId++" + tempPlayId + ":");
                }
            } else {
                tempPlayId = 0;
                sortArray(ids);
                for (int i = 0; i < ids.length; i++) {
                    if (i != ids[i]) {
                        tempPlayId = i;
                        if (debugEnabled) {
                            Log.i(tag, "tempPlayId[?]" + tempPlayId + ":");
                        }
                        break;
                    }
                }
            }
        }
        return tempPlayId;
    }

    /**
     * Bubble sort, ascending and in place.
     */
    public static void sortArray(int[] arr) {
        int temp;
        for (int i = arr.length - 1; i > 0; i--) {
            for (int j = 0; j < i; j++) {
                if (arr[j + 1] < arr[j]) {
                    temp = arr[j];
                    arr[j] = arr[j + 1];
                    arr[j + 1] = temp;
                }
            }
        }
    }
}
