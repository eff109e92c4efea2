/*
 * Plays back the emulator core's callbacks on the game screen without keeping that screen alive.
 * Each callback fetches the activity from a weak reference and calls the matching activity method
 * only if it still exists. Events that arrive after the activity has been collected are dropped
 * without notice. isGameRunning reads a static flag of FBAEmulatorActivity rather than the
 * reference, and getSlotList returns null.
 */
package cn.elreza.arc;

import android.util.SparseArray;

import cn.elreza.emulator.EmulatorCallback;
import cn.elreza.emulator.model.SaveInfo;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * 用弱引用包装activity
 */
class WeakActivityCallback implements EmulatorCallback{
    /**
     * Weak so that a core holding this callback does not keep a finished activity in memory; get()
     * returns null once the activity has been collected.
     */
    private WeakReference<FBAEmulatorActivity> activityRef;

    public WeakActivityCallback(FBAEmulatorActivity emulatorActivity) {
        activityRef = new WeakReference<FBAEmulatorActivity>(emulatorActivity);
    }

    @Override
    public boolean[] getSlotList() {
        // Always null; this callback provides no slot list.
        return null;
    }

    @Override
    public void startScreenShot() {
        // The core's screenshot request is delivered to the activity as onGameLoaded.
        FBAEmulatorActivity activity = activityRef.get();
        if (activity != null) {
            activity.onGameLoaded();
        }
    }

    @Override
    public void save(SaveInfo info) {
        FBAEmulatorActivity activity = activityRef.get();
        if (activity != null) {
            activity.saveScreenshotState(info);
        }
    }

    @Override
    public void load(SaveInfo info) {
        FBAEmulatorActivity activity = activityRef.get();
        if (activity != null) {
            activity.loadStateSlot(info);
        }
    }

    @Override
    public void loadComplete(int aInt) {
        FBAEmulatorActivity activity = activityRef.get();
        if (activity != null) {
            activity.onLoadFinished(aInt);
        }
    }

    @Override
    public void pause() {
        FBAEmulatorActivity activity = activityRef.get();
        if (activity != null) {
            activity.pauseGame2();
        }
    }

    @Override
    public void resume() {
        FBAEmulatorActivity activity = activityRef.get();
        if (activity != null) {
            activity.resumeGame2();
        }
    }

    @Override
    public void entrySetting() {
        FBAEmulatorActivity activity = activityRef.get();
        if (activity != null) {
            activity.openPreferences();
        }
    }

    @Override
    public void showToast(String message) {
        FBAEmulatorActivity activity = activityRef.get();
        if (activity != null) {
            ToastUtils.show(activity, message);
        }
    }

    @Override
    public void exit() {
        FBAEmulatorActivity activity = activityRef.get();
        if (activity != null) {
            activity.exitActivity();
        }
    }

    @Override
    public boolean isGameRunning() {
        // Read from a static field, so this still answers after the activity reference has
        // cleared.
        return FBAEmulatorActivity.glReady;
    }

    @Override
    public void onKeyInput(int player, int keyCode, int action) {
        FBAEmulatorActivity activity = activityRef.get();
        if (activity != null) {
            activity.onPlayerKey(player, keyCode, action);
        }
    }

    @Override
    public void onMotionInput(int player, float x, float y, SparseArray<Float> values) {
        FBAEmulatorActivity activity = activityRef.get();
        if (activity != null) {
            activity.onAxisEvent(player, x, y, values);
        }
    }

    @Override
    public void onUDPError(int errorCode, String message) {
        FBAEmulatorActivity activity = activityRef.get();
        if (activity != null) {
            // UDP error codes and messages go to the activity's general status-message hook.
            activity.onStatusMessage(errorCode, message);
        }
    }
}
