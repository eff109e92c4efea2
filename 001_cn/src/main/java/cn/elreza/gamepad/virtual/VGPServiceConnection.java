/*
 * Connects the manager to the remote virtual-gamepad service. On connect it wraps the binder,
 * registers the player listener and the request-data stub, then creates MainHandler, which starts
 * the instrumentation thread. On disconnect it unregisters both and clears the manager's
 * references.
 */
package cn.elreza.gamepad.virtual;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import cn.elreza.gamepad.GamePadConfig;
import cn.elreza.gamepad.util.Logger;

class VGPServiceConnection implements ServiceConnection {
    private final PlayerListener listener;
    final VirtualGamePadManger manager;

    VGPServiceConnection(VirtualGamePadManger manager, PlayerListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    public void onServiceConnected(ComponentName className, IBinder binder) {
        if (GamePadConfig.debug)
            Logger.debug("onServiceConnected:ComponentName:"+className);
        try {
            manager.mReceiveBinder = IVGPAidl.Stub.asInterface(binder);
            manager.mReceiveBinder.registListener(listener);
            manager.mReceiveBinder.registVGPRequestDataListener(manager.mVGPRequestDataListenerStub);
            // An exception from either registration skips this line, so manager.handler keeps its
            // previous value.
            manager.handler = new MainHandler(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onServiceDisconnected(ComponentName className) {

        if (GamePadConfig.debug)
            Logger.debug("onServiceDisconnected:ComponentName:"+className);
        // With no binder there is nothing to unregister, and every field is left as it is.
        if (manager.mReceiveBinder != null) {
            try {
                manager.mReceiveBinder.unregistListrener(listener);
                // The stub can already be null after an earlier clean disconnect, so its
                // unregistration is guarded.
                if (manager.mVGPRequestDataListenerStub != null) {
                    manager.mReceiveBinder.unregistVGPRequestDataListrener(manager.mVGPRequestDataListenerStub);
                }
                // These fields are cleared when both unregister calls succeed. After a
                // RemoteException only the dead binder is dropped; the stub stays for the reconnect.
                manager.mVGPRequestDataListenerStub = null;
                manager.mReceiveBinder = null;
            } catch (RemoteException e) {
                e.printStackTrace();
                manager.mReceiveBinder = null;
            }
        }
    }
}
