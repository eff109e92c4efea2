/*
 * Emulator input handler for level mode that intercepts keys while the battle-network view is
 * shown. Back closes a visible result view, direction keys move focus inside it, and other keys go
 * to the activity's result dispatch; all of these keys are consumed. During an active battle in
 * input mode 2, keys are returned unhandled, and in every other case the base handler processes
 * them.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.KeyEvent;
import android.view.View;

import cn.elreza.arc.Emulator;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.resource.KeyCodes;
import cn.elreza.ko.tv.alibaba.FocusNavigator;
import cn.elreza.ko.tv.emu.EmuInputHandler;

import java.lang.ref.WeakReference;

class LevelModeKeyHandler extends EmuInputHandler {

    private WeakReference<FbaBNetLevelModeActivity> activityRef;

    public LevelModeKeyHandler(FbaBNetLevelModeActivity activity, GameInfo game, int inputMode) {
        super(activity, game, inputMode, true);
        this.activityRef = new WeakReference<FbaBNetLevelModeActivity>(activity);
    }

    @Override
    public boolean onKeyEvent(KOKeyEvent event) {
        FbaBNetLevelModeActivity levelModeActivity = activityRef.get();
        if (null != levelModeActivity) {
            if (levelModeActivity.isBNetViewShown()) {
                FbaBNetLevelModeActivity.log4.debug("handleKOKeyEvent:" + event.toKeyEvent());
                // Back is consumed even when no result view is shown, so it never reaches the base
                // handler while the network view is up.
                if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    if (levelModeActivity.resultView.isShown()) {
                        levelModeActivity.resultView.setVisibility(View.GONE);
                    }
                } else if (KeyCodes.isDirectionKey(event.keyCode)) {
                    // With no visible result view, direction keys go to dispatchResultKey like any
                    // other key.
                    if (levelModeActivity.resultView.isShown()) {
                        FocusNavigator.handleKeyEvent(event.toKeyEvent(), levelModeActivity.resultView);
                        return true;
                    } else {
                        levelModeActivity.dispatchResultKey(event.toKeyEvent());
                    }
                } else {
                    levelModeActivity.dispatchResultKey(event.toKeyEvent());
                }
                return true;
            } else if (Emulator.isBattleActive() && levelModeActivity.inputMode == 2) {
                return false;
            }
        }
        return super.onKeyEvent(event);
    }
}
