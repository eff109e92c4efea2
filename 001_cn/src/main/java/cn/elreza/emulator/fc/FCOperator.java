/*
 * Forwards emulator callbacks from EmulatorManager to FCEmulatorActivity, which registers an
 * instance in onCreate. The activity is held through a WeakReference so the registered callback
 * does not keep it reachable. Each forwarding method fetches the activity and does nothing, or
 * returns null, once it has been collected. Game state is read from the activity's static
 * runningFlag and needs no reference.
 */
package cn.elreza.emulator.fc;

import android.graphics.Bitmap;
import android.util.SparseArray;

import cn.elreza.emulator.EmulatorCallback;
import cn.elreza.emulator.EmulatorConfig;
import cn.elreza.emulator.model.SaveInfo;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

class FCOperator implements EmulatorCallback {
    private WeakReference<FCEmulatorActivity> mRef;

    public FCOperator(FCEmulatorActivity fcEmulatorActivity) {
        this.mRef = new WeakReference<FCEmulatorActivity>(fcEmulatorActivity);
    }

    public void configration(EmulatorConfig config) {
        // Only an FCConfig is accepted. It replaces the activity's settings, and configuration()
        // then applies it to the emulator and view without rereading preferences, since mConfig is
        // no longer null.
        if (config != null && config instanceof FCConfig) {
            FCEmulatorActivity emulator = mRef.get();
            if (emulator != null) {
                FCConfig fc = (FCConfig) config;
                emulator.mConfig = fc;
                emulator.configuration();
            }
        }

    }


    @Override
    public void entrySetting() {
        FCEmulatorActivity emulator = mRef.get();
        if (emulator != null) {
            emulator.entrySetting();
        }
    }

    @Override
    public void exit() {
        FCEmulatorActivity emulator = mRef.get();
        if (emulator != null) {
            emulator.exit();
        }
    }

    public List<SaveInfo> getSaveFiles() {
        return null;
    }

    public Bitmap getScreenShot() {
        FCEmulatorActivity emulator = mRef.get();
        if (emulator != null) {
            return emulator.getScreenShot();
        } else {
            return null;
        }
    }

    public boolean isGamePause() {
        // The inverse of isGameRunning; both read the same static flag.
        return FCEmulatorActivity.runningFlag ? false : true;

    }

    @Override
    public boolean isGameRunning() {
        return FCEmulatorActivity.runningFlag;

    }

    @Override
    public void load(SaveInfo info) {
        FCEmulatorActivity emulator = mRef.get();
        if (emulator != null) {
            // Only the save's file path is used; the slot is ignored.
            emulator.loadState(info.getFilePath());
        }
    }

    @Override
    public void loadComplete(int index) {

    }

    @Override
    public void onKeyInput(int player, int keyCode, int action) {
        FCEmulatorActivity emulator = mRef.get();
        if (emulator != null) {
            emulator.processKeyInput(player, keyCode, action);
        }

    }

    @Override
    public void onMotionInput(int player, float lx, float ly, SparseArray<Float> motions) {
        FCEmulatorActivity emulator = mRef.get();
        if (emulator != null) {
            emulator.processMotionInput(player, lx, ly, motions);
        }
    }

    @Override
    public void onUDPError(int playerIndex, String address) {
        //nothing to do
    }

    @Override
    public void pause() {
        FCEmulatorActivity emulator = mRef.get();
        if (emulator != null) {
            emulator.pause();
        }
    }

    @Override
    public void resume() {
        FCEmulatorActivity emulator = mRef.get();
        if (emulator != null) {
            emulator.resume();
        }
    }

    @Override
    public void save(SaveInfo info) {
        FCEmulatorActivity emulator = mRef.get();
        if (emulator != null) {
            // The activity pauses, writes a screenshot and the state, then resumes.
            emulator.saveState(info);
        }
    }

    @Override
    public void showToast(String str) {
        FCEmulatorActivity emulator = mRef.get();
        if (emulator != null) {
            ToastUtils.show(emulator, str);
        }

    }

    @Override
    public void startScreenShot() {
        FCEmulatorActivity emulator = mRef.get();
        if (emulator != null) {
            // The bitmap stays with the activity and is fetched later through getScreenShot.
            emulator.startShotScreen();
        }

    }

    @Override
    public boolean[] getSlotList() {
        return null;
    }

}
