/*
 * Passes EmulatorManager callbacks to GBAEmulatorActivity through a weak reference, so registering
 * the callback does not keep the activity alive. Each method looks up the activity and does
 * nothing, or returns a fallback value, once the activity has been collected. Saving, loading,
 * pausing, input and screenshots are each forwarded to the matching activity method.
 */
package cn.elreza.emulator.gba;

import android.graphics.Bitmap;
import android.util.SparseArray;

import cn.elreza.emulator.model.SaveInfo;
import cn.elreza.emulator.EmulatorConfig;
import cn.elreza.emulator.EmulatorCallback;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

class GBAOperator implements EmulatorCallback {

    /**
     * Cleared once the activity is garbage collected; every method checks it for null.
     */
    private WeakReference<GBAEmulatorActivity> mRef;

    public GBAOperator(GBAEmulatorActivity activity) {
        mRef = new WeakReference<GBAEmulatorActivity>(activity);
    }

    /**
     * Ignores a null config or one that is not a GBAConfig. activity.configuration then rebuilds
     * mConfig from preferences, so the assigned object is replaced.
     */
    public void configration(EmulatorConfig config) {
        if (config == null || !(config instanceof GBAConfig)) {
            return;
        }
        GBAEmulatorActivity activity = mRef.get();
        if (activity != null) {
            activity.mConfig = (GBAConfig) config;
            activity.configuration();
        }
    }

    @Override
    public void entrySetting() {
        GBAEmulatorActivity activity = mRef.get();
        if (activity != null)
            activity.entrySetting();
    }

    @Override
    public void exit() {
        GBAEmulatorActivity activity = mRef.get();
        if (activity != null)
            activity.exit();
    }

    /**
     * Gives no save list; callers get null.
     */
    public List<SaveInfo> getSaveFiles() {
        return null;
    }

    public Bitmap getScreenShot() {
        GBAEmulatorActivity activity = mRef.get();
        if (activity != null)
            return activity.getScreenBitmap();
        return null;
    }

    /**
     * Gives no slot list; callers get null.
     */
    @Override
    public boolean[] getSlotList() {
        return null;
    }

    /**
     * With no activity it reports paused, which matches isGameRunning reporting false.
     */
    public boolean isGamePause() {
        GBAEmulatorActivity activity = mRef.get();
        if (activity != null)
            return !activity.runningFlag;
        return true;
    }

    @Override
    public boolean isGameRunning() {
        GBAEmulatorActivity activity = mRef.get();
        if (activity != null)
            return activity.runningFlag;
        return false;
    }

    @Override
    public void load(SaveInfo saveInfo) {
        GBAEmulatorActivity activity = mRef.get();
        if (activity != null)
            activity.loadState(saveInfo.getFilePath());
    }

    @Override
    public void loadComplete(int slotDesc) {
    }

    /**
     * The arguments are player, key code and action, passed through to processKeyInput.
     */
    @Override
    public void onKeyInput(int i, int i2, int i3) {
        GBAEmulatorActivity activity = mRef.get();
        if (activity != null)
            activity.processKeyInput(i, i2, i3);
    }

    @Override
    public void onMotionInput(int i, float i2, float i3, SparseArray<Float> sparseArray) {
        GBAEmulatorActivity activity = mRef.get();
        if (activity != null)
            activity.processMotionEvent(i, i2, i3, sparseArray);
    }

    @Override
    public void onUDPError(int i, String s) {
    }

    @Override
    public void pause() {
        GBAEmulatorActivity activity = mRef.get();
        if (activity != null)
            activity.pause();
    }

    @Override
    public void resume() {
        GBAEmulatorActivity activity = mRef.get();
        if (activity != null)
            activity.resume();
    }

    @Override
    public void save(SaveInfo saveInfo) {
        GBAEmulatorActivity activity = mRef.get();
        if (activity != null)
            activity.saveState(saveInfo);
    }

    @Override
    public void showToast(String str) {
        GBAEmulatorActivity activity = mRef.get();
        if (activity != null)
            ToastUtils.show(activity, str);
    }

    @Override
    public void startScreenShot() {
        GBAEmulatorActivity activity = mRef.get();
        if (activity != null)
            activity.startShotScreen();
    }


}
