/*
 * Remote contract of the gamepad service as GamePadManager3 uses it. Game entry and exit and pad
 * events are reported to it, and the pad list is read from it. Event and change callbacks are
 * registered with it so it can call back into this process. Every method can throw RemoteException
 * when the binder call fails.
 */
package cn.elreza.ko.gp.aidl;

import android.os.IInterface;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyMap;
import cn.elreza.ko.gp.vo.KOMotionEvent;

import java.util.List;

public interface IGamePadService extends IInterface {

    void notifyGameEntered(String titleId, int assetId, int mode) throws RemoteException;

    void notifyGameExited() throws RemoteException;

    void notifyPadEvent(int eventType, int deviceId) throws RemoteException;

    List<GamePad> getGamePads() throws RemoteException;

    KOKeyMap getKeyMap(String gamePadName, String packageName) throws RemoteException;

    GamePad getGamePad(int padId) throws RemoteException;

    GamePad getGamePadByName(String gamePadName) throws RemoteException;

    /**
     * GamePadServiceConnection registers the callbacks on connect and unregisters the same objects
     * on disconnect.
     */
    void registerGamePadCallback(IGamePadChangeCallback callback) throws RemoteException;

    void unregisterGamePadCallback(IGamePadChangeCallback callback) throws RemoteException;

    void registerEventCallback(IEventCallback callback) throws RemoteException;

    void unregisterEventCallback(IEventCallback callback) throws RemoteException;

    void injectMotionEvent(MotionEvent motionEvent) throws RemoteException;

    void injectKeyEvent(KeyEvent keyEvent) throws RemoteException;

    void sendMotionEvent(KOMotionEvent motionEvent) throws RemoteException;

}
