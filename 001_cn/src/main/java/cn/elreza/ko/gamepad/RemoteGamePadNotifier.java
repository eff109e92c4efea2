/*
 * Relays device-list events from the local managers to every registered remote gamepad callback.
 * Each method walks the service's callback list the same way, skipping callbacks that throw. Every
 * method except onSuspectedGamePadFound also wraps the whole broadcast in a catch that prints the
 * stack trace.
 */
package cn.elreza.ko.gamepad;

import android.os.RemoteException;

import cn.elreza.ko.gp.vo.GamePad;

import java.util.List;

class RemoteGamePadNotifier implements GamePadListener {

    /**
     * Owns the gamePadCallbacks list that the service binder registers into.
     */
    final GamePadService service;

    RemoteGamePadNotifier(GamePadService gamePadService) {
        this.service = gamePadService;
    }

    @Override
    public void onGamePadChanged() {
        try {
            // beginBroadcast returns the callback count and must be matched by finishBroadcast.
            // Items are walked from the last index down, and an exception from one callback
            // is logged and the loop moves on.
            int i = this.service.gamePadCallbacks.beginBroadcast();
            while (i > 0) {
                --i;
                try {
                    this.service.gamePadCallbacks.getBroadcastItem(i).onGamePadChanged();
                } catch (RemoteException | RuntimeException e) {
                    GamePadService.LOG.error("onGamePadChanged to remote: ", e);
                }
            }
            // finishBroadcast sits outside a finally. Because each callback's RemoteException or
            // RuntimeException is caught inside the loop, it is still reached unless an Error
            // escapes.
            this.service.gamePadCallbacks.finishBroadcast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGamePadAdded(GamePad device) {
        try {
            int i = this.service.gamePadCallbacks.beginBroadcast();
            while (i > 0) {
                --i;
                try {
                    this.service.gamePadCallbacks.getBroadcastItem(i).onGamePadAdded(device);
                } catch (RemoteException | RuntimeException e) {
                    GamePadService.LOG.error("onGamePadAdded to remote: ", e);
                }
            }
            this.service.gamePadCallbacks.finishBroadcast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuspectedGamePadFound(List<GamePad> connectedList) {
        // Unlike the other methods, there is no outer catch, so an exception from the broadcast
        // itself reaches the caller.
        int i = this.service.gamePadCallbacks.beginBroadcast();
        while (i > 0) {
            --i;
            try {
                this.service.gamePadCallbacks.getBroadcastItem(i).onSuspectedGamePadFound(connectedList);
            } catch (RemoteException | RuntimeException e) {
                GamePadService.LOG.error("onSuspectedGamePadFound to remote: ", e);
            }
        }
        this.service.gamePadCallbacks.finishBroadcast();
    }

    @Override
    public void onGamePadRemoved(GamePad device) {
        try {
            int i = this.service.gamePadCallbacks.beginBroadcast();
            while (i > 0) {
                --i;
                try {
                    this.service.gamePadCallbacks.getBroadcastItem(i).onGamePadRemoved(device);
                } catch (RemoteException | RuntimeException e) {
                    GamePadService.LOG.error("onGamePadRemoved to remote: ", e);
                }
            }
            this.service.gamePadCallbacks.finishBroadcast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGamePadKeyMapChanged(GamePad gamePad) {
        try {
            int i = this.service.gamePadCallbacks.beginBroadcast();
            while (i > 0) {
                --i;
                try {
                    this.service.gamePadCallbacks.getBroadcastItem(i).onGamePadKeyMapChanged(gamePad);
                } catch (RemoteException | RuntimeException e) {
                    GamePadService.LOG.error("onGamePadKeyMapChanged to remote: ", e);
                }
            }
            this.service.gamePadCallbacks.finishBroadcast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
