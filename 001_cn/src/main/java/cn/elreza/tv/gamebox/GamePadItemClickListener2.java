/*
 * Handles clicks on the first four pad slots of MyGamePadActivity, matching slot idx0 to idx3 with
 * pads[0] to pads[3] by list position. A slot holding a physical pad opens key mapping for it. A
 * slot holding a virtual pad only shows a connected toast. An empty slot shows a hint toast for
 * the first two slots and does nothing for the third and fourth.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.util.ToastUtils;

import java.util.List;

class GamePadItemClickListener2 implements View.OnClickListener {
    final MyGamePadActivity activity;

    GamePadItemClickListener2(MyGamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final int clickViewId = v.getId();

        final int gPadListSize = activity.pads == null ? 0 : activity.pads.size();
        final List<GamePad> lists = activity.pads;

        // This runs before the null check, so a null or empty list still gets the USB/Bluetooth
        // hint for the first slot. The click then returns at the null check or finds nothing more
        // to do.
        if (gPadListSize == 0 && clickViewId == R.id.my_game_pad_item_idx0) {
            ToastUtils.showResource(activity, R.string.ko_please_use_usb_bluetooth_game_pad);
        }
        if (lists == null) {
            return;
        }

        if (clickViewId == R.id.my_game_pad_item_idx0) {
            // A null entry at index 0 ends the click with no further action.
            if (gPadListSize > 0) {
                GamePad gp = lists.get(0);
                if (gp != null) {
                    if (!gp.isVirtual) {
                        activity.openPadKeyMapping(gp);
                    } else {
                        ToastUtils.showResource(activity, R.string.ko_connected_to_ko_tv_pad); // connected_to_ko_tv_pad
                    }
                    return;
                }
            }
        } else if (clickViewId == R.id.my_game_pad_item_idx1) {
            if (gPadListSize > 1) {
                GamePad gp = lists.get(1);
                if (gp != null) {
                    if (!gp.isVirtual) {
                        activity.openPadKeyMapping(gp);
                    } else {
                        ToastUtils.showResource(activity, R.string.ko_connected_to_ko_tv_pad); // connected_to_ko_tv_pad
                    }
                    return;
                }
            }
            // ko_please_use_usb_bluetooth_game_pad
            if (gPadListSize == 1) {
                ToastUtils.showResource(activity, R.string.ko_please_use_usb_bluetooth_game_pad);
                return;
            }
            GamePad gp = null;
            if (gPadListSize == 1) {
                gp = lists.get(0);
            }
            if (gp == null || !gp.isVirtual) {
                ToastUtils.showResource(activity, R.string.ko_please_download_connect_TV_GAMEPAD); // please_download_connect_TV_GAMEPAD
            }
        } else if (clickViewId == R.id.my_game_pad_item_idx2) {
            // The third and fourth slots have no empty-slot message; a click there with too few
            // pads does nothing.
            if (gPadListSize > 2) {
                GamePad gp = lists.get(2);
                if (gp != null) {
                    if (!gp.isVirtual) {
                        activity.openPadKeyMapping(gp);
                    } else {
                        ToastUtils.showResource(activity, R.string.ko_connected_to_ko_tv_pad); // connected_to_ko_tv_pad
                    }
                    return;
                }
            }
        } else if (clickViewId == R.id.my_game_pad_item_idx3) {
            if (gPadListSize > 3) {
                GamePad gp = lists.get(3);
                if (gp != null) {
                    if (!gp.isVirtual) {
                        activity.openPadKeyMapping(gp);
                    } else {
                        ToastUtils.showResource(activity, R.string.ko_connected_to_ko_tv_pad); // connected_to_ko_tv_pad
                    }
                    return;
                }
            }
        }
    }
}
