/*
 * Bridges EmulatorManager requests to an SFCEmulatorActivity. Most methods fetch the activity from
 * a weak reference and call its matching package-level method, so save, load, pause, resume,
 * settings, exit, toast, screenshot and input all run through the activity. isGameRunning instead
 * reads the activity's static flag. The UDP error and load-complete methods do nothing, and the
 * slot list is null.
 */
package cn.elreza.emulator.sfc;

import android.util.SparseArray;

import cn.elreza.emulator.EmulatorCallback;
import cn.elreza.emulator.model.SaveInfo;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

class WeakActivityCallback implements EmulatorCallback {
    /**
     * Weak, so registration with the EmulatorManager singleton does not by itself keep the
     * activity reachable.
     */
    private WeakReference<SFCEmulatorActivity> activityRef;

    public WeakActivityCallback(SFCEmulatorActivity activity) {
        this.activityRef = new WeakReference<SFCEmulatorActivity>(activity);
    }

    @Override
    public void onKeyInput(int player, int keyCode, int action) {
        SFCEmulatorActivity activity = (SFCEmulatorActivity) this.activityRef.get();
        activity.dispatchKeyInput(player, keyCode, action);
    }

    @Override
    public void save(SaveInfo s) {
        SFCEmulatorActivity activity = (SFCEmulatorActivity) this.activityRef.get();
        activity.saveStateToSlot(s);
    }

    @Override
    public void load(SaveInfo s) {
        SFCEmulatorActivity activity = (SFCEmulatorActivity) this.activityRef.get();
        // Only the slot's file path is passed on.
        activity.loadState(s.getFilePath());
    }

    @Override
    public void pause() {
        SFCEmulatorActivity activity = (SFCEmulatorActivity) this.activityRef.get();
        activity.pauseGame();
    }

    @Override
    public void onUDPError(int errType, String msg) {
    }

    @Override
    public void resume() {
        SFCEmulatorActivity activity = (SFCEmulatorActivity) this.activityRef.get();
        activity.resumeGame();
    }

    @Override
    public boolean isGameRunning() {
        // Reads the static flag, so it answers without the referenced activity.
        return SFCEmulatorActivity.gameRunning;
    }

    @Override
    public void entrySetting() {
        SFCEmulatorActivity activity = (SFCEmulatorActivity) this.activityRef.get();
        activity.openPreferences();
    }

    @Override
    public void loadComplete(int errorType) {
    }

    @Override
    public void showToast(String s) {
        SFCEmulatorActivity activity = (SFCEmulatorActivity) this.activityRef.get();
        ToastUtils.show(activity, s);
    }

    @Override
    public void exit() {
        SFCEmulatorActivity activity = (SFCEmulatorActivity) this.activityRef.get();
        activity.exitGame();
    }

    @Override
    public void onMotionInput(int player, float x, float y, SparseArray<Float> motionEvents) {
        SFCEmulatorActivity activity = (SFCEmulatorActivity) this.activityRef.get();
        activity.dispatchMotionInput(player, x, y, motionEvents);
    }

    @Override
    public boolean[] getSlotList() {
        // No slot list is supplied.
        return null;
    }

    @Override
    public void startScreenShot() {
        SFCEmulatorActivity activity = (SFCEmulatorActivity) this.activityRef.get();
        // The returned bitmap is dropped here; the activity keeps it in its screenshot field.
        activity.captureScreenshot();
    }
}
