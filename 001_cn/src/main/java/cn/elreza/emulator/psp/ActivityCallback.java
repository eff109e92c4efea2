/*
 * Adapts the EmulatorCallback interface onto a PpssppActivity, forwarding game control (pause,
 * resume, exit, save and load state, screenshot, settings) and player input to the matching
 * activity methods. The activity is held only through a weak reference, so each forwarding method
 * first dereferences it and does nothing, or returns a default, once the activity has been
 * collected.
 */
package cn.elreza.emulator.psp;

import android.util.SparseArray;

import cn.elreza.emulator.EmulatorCallback;
import cn.elreza.emulator.model.SaveInfo;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

class ActivityCallback implements EmulatorCallback {
    /**
     * Weak so this callback does not keep the activity alive after it is gone; get() can return
     * null on any call.
     */
    private WeakReference<PpssppActivity> activityRef;

    public ActivityCallback(PpssppActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public boolean[] getSlotList() {
        PpssppActivity activity = this.activityRef.get();
        // With no activity, a one-element array marking a single slot as unused is returned rather
        // than null.
        return activity != null ? activity.getSlotList() : new boolean[]{false};
    }

    @Override
    public boolean isGameRunning() {
        PpssppActivity activity = this.activityRef.get();
        // A collected activity reports the game as not running.
        if (activity != null) {
            return activity.isGameRunning();
        }
        return false;
    }

    @Override
    public void exit() {
        // Exit, save, load, resume and pause all use the same guard, so a collected activity turns
        // the call into a silent no-op.
        PpssppActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.exitGame();
        }
    }

    @Override
    public void save(SaveInfo saveInfo) {
        PpssppActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.saveState(saveInfo);
        }
    }

    @Override
    public void load(SaveInfo saveInfo) {
        PpssppActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.loadState(saveInfo);
        }
    }

    @Override
    public void loadComplete(int slot) {
    }

    @Override
    public void resume() {
        PpssppActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.resumeGame();
        }
    }

    @Override
    public void pause() {
        PpssppActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.pauseGame();
        }
    }

    @Override
    public void onKeyInput(int playerId, int keyCode, int action) {
        // Player id, key code and action reach the activity unchanged.
        PpssppActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.handleKeyInput(playerId, keyCode, action);
        }
    }

    @Override
    public void onMotionInput(int playerId, float xAxis, float yAxis, SparseArray<Float> axisValues) {
        // The axis map is handed over as is, not copied.
        PpssppActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.handleMotionInput(playerId, xAxis, yAxis, axisValues);
        }
    }

    @Override
    public void onUDPError(int playerIndex, String udpIp) {
    }

    @Override
    public void showToast(String msg) {
        PpssppActivity activity = this.activityRef.get();
        // The activity is the toast's context, so nothing is shown once it has been collected.
        if (activity != null) {
            ToastUtils.show(activity, msg);
        }
    }

    @Override
    public void startScreenShot() {
        PpssppActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.takeScreenShot();
        }
    }

    @Override
    public void entrySetting() {
        PpssppActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.enterSetting();
        }
    }
}
