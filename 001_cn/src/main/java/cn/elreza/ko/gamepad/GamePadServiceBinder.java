/*
 * Binder endpoint of the gamepad service: each remote call is forwarded to the GamePadManager2
 * singleton, KeyMapManager, or the service's callback lists. Game entry and exit switch the event
 * mode between 1 and 0, and entry also gives the service's input listener accessory focus.
 * Injection and notification calls catch every exception and log it, so errors do not reach the
 * remote caller.
 */
package cn.elreza.ko.gamepad;

import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.ko.gp.aidl.IEventCallback;
import cn.elreza.ko.gp.aidl.IGamePadChangeCallback;
import cn.elreza.ko.gp.keymap.KeyMapManager;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyMap;
import cn.elreza.ko.gp.vo.KOMotionEvent;

import java.util.List;

class GamePadServiceBinder extends cn.elreza.ko.gp.aidl.GamePadServiceStub {

    /**
     * Provides the application context for key-map lookups and owns the callback lists and input
     * listener used below.
     */
    final GamePadService service;

    GamePadServiceBinder(GamePadService gamePadService) {
        this.service = gamePadService;
    }

    @Override
    public GamePad getGamePad(int deviceId) {
        return GamePadManager2.getInstance().getGamePad(deviceId);
    }

    @Override
    public GamePad getGamePadByName(String name) {
        return null;
    }

    @Override
    public KOKeyMap getKeyMap(String name, String deviceName) {
        return KeyMapManager.getKeyMap(this.service.getApplicationContext(), name, deviceName);
    }

    @Override
    public List<GamePad> getGamePads() {
        return GamePadManager2.getInstance().getAllGamePads();
    }

    @Override
    public void notifyPadEvent(int active, int emuFlag) {
        try {
            GamePadService.LOG.debug("notifyActivityStatus: " + active);
            // Only emuFlag reaches the manager; active appears in the log alone.
            GamePadManager2.getInstance().setEventMode(emuFlag);
        } catch (Exception e) {
            e.printStackTrace();
            GamePadService.LOG.error("notifyActivityStatus", e);
        }
    }

    @Override
    public void injectKeyEvent(KeyEvent event) {
        try {
            // A missing event handler or any dispatch error ends in the catch, so the caller gets
            // no exception and the event is dropped.
            GamePadManager2.getInstance().getEventDelivery().dispatchKeyEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            GamePadService.LOG.error("deliverKeyEvent", e);
        }
    }

    @Override
    public void injectMotionEvent(MotionEvent event) {
        try {
            GamePadManager2.getInstance().getEventDelivery().dispatchMotionEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            GamePadService.LOG.error("deliverKeyEvent", e);
        }
    }

    @Override
    public void sendMotionEvent(KOMotionEvent event) {
        try {
            GamePadManager2.getInstance().getEventDelivery().dispatchMotionEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            GamePadService.LOG.error("deliverKeyEvent", e);
        }
    }

    @Override
    public void registerEventCallback(IEventCallback cb) {
        // These lists are the ones KeyEventDispatcher and RemoteGamePadNotifier walk when
        // broadcasting events and device changes.
        this.service.eventCallbacks.register(cb);
    }

    @Override
    public void unregisterEventCallback(IEventCallback cb) {
        this.service.eventCallbacks.unregister(cb);
    }

    @Override
    public void registerGamePadCallback(IGamePadChangeCallback cb) {
        this.service.gamePadCallbacks.register(cb);
    }

    @Override
    public void unregisterGamePadCallback(IGamePadChangeCallback cb) {
        this.service.gamePadCallbacks.unregister(cb);
    }

    @Override
    public void notifyGameEntered(String gameId, int engineType, int providerId) {
        try {
            GamePadService.LOG.debug("notifyGameEntered: " + gameId + ", EmuType = " + providerId);
            // Order matters: the accessory manager learns about the game first, then the service
            // listener receives accessory events, and finally mode 1 is set on both handlers.
            GamePadManager2.getInstance().notifyGameEntered(gameId, engineType, providerId);
            GamePadManager2.getInstance().pushAccessory(this.service.inputListener);
            GamePadManager2.getInstance().setEventMode(1);
        } catch (Exception e) {
            e.printStackTrace();
            GamePadService.LOG.error("notifyGameEntered", e);
        }
    }

    @Override
    public void notifyGameExited() {
        try {
            GamePadService.LOG.debug("notifyGameExited: ");
            // Exit stops the accessory game and returns both handlers to mode 0. It does not pop
            // the listener pushed on entry.
            GamePadManager2.getInstance().stopGame();
            GamePadManager2.getInstance().setEventMode(0);
        } catch (Exception e) {
            e.printStackTrace();
            GamePadService.LOG.error("notifyGameExited", e);
        }
    }
}
