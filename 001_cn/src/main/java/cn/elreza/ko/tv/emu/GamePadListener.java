/*
 * Reacts to gamepad events from the gamepad library. A start request begins game preparation for
 * that pad's device id. An added pad is reported to StatReporter: a physical pad with the pad
 * itself and a virtual pad by its host name. Removal, reset and suspected pads do nothing.
 */
package cn.elreza.ko.tv.emu;

import android.app.Activity;

import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.storage.GameLauncher;

import java.util.List;

public class GamePadListener implements cn.elreza.ko.gamepad.GamePadListener {

    private static final Logger LOG = Logger.getLogger(GamePadListener.class);
    private Activity activity;

    public GamePadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onGamePadRemoved(GamePad pGamePad) {
    }

    @Override
    public void onStartGameRequested(GamePad pGamePad) {
        GameLauncher.startGamePrepareForPad(activity, pGamePad.deviceId);
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onGamePadAdded(GamePad pPad) {
        if (pPad != null) {
            if (!pPad.isVirtual) {
                StatReporter.reportGamepadUp(activity, pPad);
            } else {
                StatReporter.reportVirtualGamepad(activity, pPad.hostName);
            }
        }
    }

    @Override
    public void onSuspectedGamePadFound(List<GamePad> pGamePads) {
    }
}
