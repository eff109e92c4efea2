/*
 * Watches gamepad events for PadKeyMappingActivity and acts only on removals. When the removed
 * pad's deviceId equals the activity's gamePadId, the key-mapping screen is finished. Other pads
 * and all other events are ignored.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.gamepad.GamePadListener;
import cn.elreza.ko.gp.vo.GamePad;

import java.util.List;

class GamePadRemovalListener implements GamePadListener {
    final PadKeyMappingActivity activity;

    GamePadRemovalListener(PadKeyMappingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGamePadChanged() {
    }

    @Override
    public void onGamePadAdded(GamePad gamePad) {
    }

    @Override
    public void onSuspectedGamePadFound(List<GamePad> gamePadList) {
    }

    @Override
    public void onGamePadRemoved(GamePad gamePad) {
        if (gamePad.deviceId == activity.gamePadId) {
            activity.finish();
        }
    }

    @Override
    public void onGamePadKeyMapChanged(GamePad gamePad) {
    }
}
