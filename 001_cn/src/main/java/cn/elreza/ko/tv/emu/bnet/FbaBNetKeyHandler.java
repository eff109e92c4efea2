/*
 * Filters key input for a battle-net emulator screen before it reaches the general emulator input
 * handler. While the activity reports an overlay as showing, back is swallowed and every key is
 * consumed. Direction keys move focus inside a visible result view and other keys go to the
 * activity's result dispatcher. During an active battle in run type 2 keys are reported as
 * unhandled; otherwise, or once the activity is collected, the base handler processes them.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.KeyEvent;

import cn.elreza.arc.Emulator;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.resource.KeyCodes;
import cn.elreza.ko.tv.emu.EmuInputHandler;
import cn.elreza.ko.tv.alibaba.FocusNavigator;

import java.lang.ref.WeakReference;

class FbaBNetKeyHandler extends EmuInputHandler {

    private WeakReference<FbaBNetActivity> activityRef;

    public FbaBNetKeyHandler(FbaBNetActivity activity, GameInfo gameInfo, int player) {
        super(activity, gameInfo, player, true);
        activityRef = new WeakReference<FbaBNetActivity>(activity);
    }

    @Override
    public boolean onKeyEvent(KOKeyEvent event) {
        FbaBNetActivity activity = activityRef.get();
        if (activity != null) {
            boolean isViewShowing = activity.isViewShowing();
            if (isViewShowing) {
                if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                // Direction keys use focus navigation only when the result view is actually on
                // screen; otherwise they go through dispatchResultKey like any other key.
                if (KeyCodes.isDirectionKey(event.keyCode) && activity.resultView.isShown()) {
                    FocusNavigator.handleKeyEvent(event.toKeyEvent(), activity.resultView);
                } else {
                    activity.dispatchResultKey(event.toKeyEvent());
                }
                return true;
            }
            if (Emulator.isBattleActive() && activity.runType == 2) {
                return false;
            }
        }
        return super.onKeyEvent(event);
    }
}
