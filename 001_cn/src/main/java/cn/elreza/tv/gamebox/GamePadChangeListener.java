/*
 * Keeps MyGamePadActivity's pad slots in step with gamepad events. Every event except a key-map
 * change first reloads the activity's pads list and then redraws the slots from it. On an add, the
 * reloaded list size picks the slot that plays the zoom-out animation; on a removal, it picks the
 * slot to clear. A suspected-pad report also shows a toast with the name of each pad whose mode is
 * not supported.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;
import cn.elreza.ko.gamepad.GamePadListener;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.util.ToastUtils;

import java.util.List;

class GamePadChangeListener implements GamePadListener {
    final MyGamePadActivity activity;

    GamePadChangeListener(MyGamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGamePadChanged() {
        MyGamePadActivity.logger.debug("MyGamePadActivity", "onGamePadChanged()");
        activity.loadPads();
        activity.refreshPadSlots(activity.pads);
    }

    @Override
    public void onGamePadAdded(GamePad gamePad) {
        MyGamePadActivity.logger.debug("MyGamePadActivity", "onGamePadAdded() GamePad = " + gamePad);
        activity.loadPads();
        activity.refreshPadSlots(activity.pads);
        // Size after the reload: two pads animate slot idx1 (skipped on devices DeviceTypeUtil
        // marks special), three animate idx2 and four animate idx3. One pad, or five or more,
        // animates nothing.
        final int padSize = activity.pads == null ? 0 : activity.pads.size();
        if (!DeviceTypeUtil.isSpecialDevice(activity) && padSize == 2) {
            activity.playZoomOut(R.id.my_game_pad_item_idx1);
        }
        if (padSize == 3) {
            activity.playZoomOut(R.id.my_game_pad_item_idx2);
        }
        if (padSize == 4) {
            activity.playZoomOut(R.id.my_game_pad_item_idx3);
        }
    }

    @Override
    public void onSuspectedGamePadFound(List<GamePad> gamePadList) {
        MyGamePadActivity.logger.debug("MyGamePadActivity", "onSuspectedGamePadFound() lists = " + gamePadList);
        activity.loadPads();
        activity.refreshPadSlots(activity.pads);
        if (gamePadList != null && gamePadList.size() > 0) {
            for (GamePad lostPad : gamePadList) {
                if (!lostPad.isModeSupported) {
                    ToastUtils.showFormatted(activity, R.string.ko_game_pad_mode_not_support, new Object[]{lostPad.name});
                }
            }
        }
    }

    @Override
    public void onGamePadRemoved(GamePad gamePad) {
        MyGamePadActivity.logger.debug("MyGamePadActivity", "onGamePadRemoved() GamePad = " + gamePad.toString());
        activity.loadPads();
        // Read after the reload, so this counts the remaining pads. One left clears idx1 unless
        // the device is special, two clear idx2 and three clear idx3. The slots are redrawn only
        // after that.
        final int padSize = activity.pads == null ? 0 : activity.pads.size();
        if (!DeviceTypeUtil.isSpecialDevice(activity) && padSize == 1) {
            activity.removePadAt(R.id.my_game_pad_item_idx1);
        }
        if (padSize == 2) {
            activity.removePadAt(R.id.my_game_pad_item_idx2);
        }
        if (padSize == 3) {
            activity.removePadAt(R.id.my_game_pad_item_idx3);
        }
        activity.refreshPadSlots(activity.pads);
    }

    @Override
    public void onGamePadKeyMapChanged(GamePad gamePad) {
        MyGamePadActivity.logger.debug("MyGamePadActivity", "onGamePadKeyMapChanged() gamepad = " + gamePad);
        // Pads are not reloaded here; the slots are redrawn from the list already held.
        activity.refreshPadSlots(activity.pads);
    }
}
