/*
 * Backs the service. The constructor initializes and starts GamePadManager, then registers three
 * listeners, each built around this object. onAPPBind returns the shared binder for matching
 * intents. destory clears the listeners by passing null to setListener and then stops the manager.
 */
package cn.elreza.gamepad.virtual;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.InputDevice;

import cn.elreza.gamepad.GamePadConfig;
import cn.elreza.gamepad.server.GameEnterInfo;
import cn.elreza.gamepad.server.GameListListener;
import cn.elreza.gamepad.server.GamePadEventListener;
import cn.elreza.gamepad.server.GamePadManager;
import cn.elreza.gamepad.server.OnVGPChangeListener;
import cn.elreza.gamepad.util.DeviceUtils;
import cn.elreza.gamepad.util.Logger;

public class IVGPSImp implements IVGPS {
    /**
     * Static, so every IVGPSImp and every bind receives the same binder object.
     */
    public static final VirtualGamePadBinder mBinder;
    private GameListListener mOnVGPRequestDataListener;
    private VirtualInputDispatcher mVGPEventListener;
    private PadStateListener mVirtualGamePadChangeListener;
    SparseArray<InputDevice> inputDevices;

    static {
        mBinder = new VirtualGamePadBinder();
    }

    public IVGPSImp(Context context) {
        this.inputDevices = new SparseArray();
        GamePadManager.getInstance().init(DeviceUtils.getDeviceInfo(), DeviceUtils.getDeviceInfo(context), new GameEnterInfo());
        GamePadManager.getInstance().start();
        if (this.mVirtualGamePadChangeListener == null) {
            this.mVirtualGamePadChangeListener = new PadStateListener(this);
        }
        GamePadManager.getInstance().setListener(this.mVirtualGamePadChangeListener);
        if (this.mOnVGPRequestDataListener == null) {
            this.mOnVGPRequestDataListener = new GameListProvider(this);
        }
        GamePadManager.getInstance().setListener(this.mOnVGPRequestDataListener);
        if (this.mVGPEventListener == null) {
            this.mVGPEventListener = new VirtualInputDispatcher(this);
        }
        GamePadManager.getInstance().setListener(this.mVGPEventListener);
    }

    @Override
    public void destory() {
        // The casts pick which setListener overload receives null, since a bare null would be an
        // ambiguous call.
        GamePadManager.getInstance().setListener((GamePadEventListener) null);
        GamePadManager.getInstance().setListener((OnVGPChangeListener) null);
        GamePadManager.getInstance().setListener((GamePadEventListener) null);
        GamePadManager.getInstance().setListener((GameListListener) null);
        GamePadManager.getInstance().stop();
    }

    @Override
    public IVGPAidl.Stub onAPPBind(Intent pIntent) {
        // Only intents carrying VGPIntent.ACTION get the binder. For any other action, onBind
        // returns null and the client receives no binder, so onServiceConnected is not called.
        if (!VGPIntent.ACTION.equals(pIntent.getAction())) {
            return null;
        }
        if (GamePadConfig.debug) {
            Logger.debug("onAPPBind: " + mBinder);
        }
        return mBinder;
    }
}
