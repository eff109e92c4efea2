/*
 * Handles the binding lifecycle for GamePadManager3. On connect it wraps the binder, registers
 * both callbacks, loads pads and fires the ready listener. On disconnect it pauses GamePadManager2
 * and unregisters the callbacks, and it writes gamePadService on the manager directly.
 */
package cn.elreza.ko.gamepad;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import cn.elreza.ko.gp.aidl.GamePadServiceStub;
import cn.elreza.ko.util.ChannelUtil;

class GamePadServiceConnection implements ServiceConnection {

    final GamePadManager3 manager;

    GamePadServiceConnection(GamePadManager3 manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        GamePadManager3.LOG.debug("GamePadService is connected.");
        // Callbacks are registered before the first load, so changes made after that load are
        // still reported. A RemoteException during registration skips both the load and the ready
        // callback.
        try {
            this.manager.gamePadService = GamePadServiceStub.asInterface(service);
            this.manager.gamePadService.registerEventCallback(this.manager.eventCallback);
            this.manager.gamePadService.registerGamePadCallback(this.manager.changeCallback);
            this.manager.loadGamePads();
            if (this.manager.readyListener != null) {
                this.manager.readyListener.onReady();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        GamePadManager3.LOG.debug("GamePadService is disconnected.");
        // gamePadService is left set here; only unbindGamePadService clears it. Local-channel
        // builds skip the pause because they never load pads from the service.
        if (this.manager.gamePadService != null) {
            try {
                boolean isLocalChannel = ChannelUtil.isLocalChannel(this.manager.context);
                if (!isLocalChannel) {
                    GamePadManager2.getInstance().pause();
                }
                this.manager.gamePadService.unregisterEventCallback(this.manager.eventCallback);
                this.manager.gamePadService.unregisterGamePadCallback(this.manager.changeCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
