package cn.elreza.ko.gp.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyMap;
import cn.elreza.ko.gp.vo.KOMotionEvent;

import java.util.List;

/**
 * Client side of IGamePadService: each call is one synchronous transaction with GamePadServiceStub.
 */
class GamePadServiceProxy implements IGamePadService {

    private IBinder remote;

    GamePadServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * A parcel that starts with the interface token, for the arguments.
     */
    private static Parcel begin() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(GamePadServiceStub.DESCRIPTOR);
        return data;
    }

    /**
     * Sends the arguments and returns the reply, past any exception, for the caller to read and
     * recycle.
     */
    private Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    private void callVoid(int code, Parcel data) throws RemoteException {
        call(code, data).recycle();
    }

    /**
     * A Parcelable behind a 1 (present) or 0 (null) flag.
     */
    private static Parcel withOptional(Parcel data, Parcelable value) {
        if (value != null) {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        return data;
    }

    private static Parcel withBinder(Parcel data, IInterface callback) {
        data.writeStrongBinder(callback != null ? callback.asBinder() : null);
        return data;
    }

    @Override
    public void notifyGameEntered(String titleId, int assetId, int mode) throws RemoteException {
        Parcel data = begin();
        data.writeString(titleId);
        data.writeInt(assetId);
        data.writeInt(mode);
        callVoid(GamePadServiceStub.TRANSACTION_notifyGameEntered, data);
    }

    @Override
    public void notifyGameExited() throws RemoteException {
        callVoid(GamePadServiceStub.TRANSACTION_notifyGameExited, begin());
    }

    @Override
    public void notifyPadEvent(int eventType, int deviceId) throws RemoteException {
        Parcel data = begin();
        data.writeInt(eventType);
        data.writeInt(deviceId);
        callVoid(GamePadServiceStub.TRANSACTION_notifyPadEvent, data);
    }

    @Override
    public List<GamePad> getGamePads() throws RemoteException {
        Parcel reply = call(GamePadServiceStub.TRANSACTION_getGamePads, begin());
        try {
            return reply.createTypedArrayList(GamePad.CREATOR);
        } finally {
            reply.recycle();
        }
    }

    @Override
    public KOKeyMap getKeyMap(String gamePadName, String packageName) throws RemoteException {
        Parcel data = begin();
        data.writeString(gamePadName);
        data.writeString(packageName);
        Parcel reply = call(GamePadServiceStub.TRANSACTION_getKeyMap, data);
        try {
            return reply.readInt() != 0 ? KOKeyMap.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public GamePad getGamePad(int padId) throws RemoteException {
        Parcel data = begin();
        data.writeInt(padId);
        return readGamePad(call(GamePadServiceStub.TRANSACTION_getGamePad, data));
    }

    @Override
    public GamePad getGamePadByName(String gamePadName) throws RemoteException {
        Parcel data = begin();
        data.writeString(gamePadName);
        return readGamePad(call(GamePadServiceStub.TRANSACTION_getGamePadByName, data));
    }

    private static GamePad readGamePad(Parcel reply) {
        try {
            return reply.readInt() != 0 ? GamePad.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void registerGamePadCallback(IGamePadChangeCallback callback) throws RemoteException {
        callVoid(GamePadServiceStub.TRANSACTION_registerGamePadCallback, withBinder(begin(), callback));
    }

    @Override
    public void unregisterGamePadCallback(IGamePadChangeCallback callback) throws RemoteException {
        callVoid(GamePadServiceStub.TRANSACTION_unregisterGamePadCallback, withBinder(begin(), callback));
    }

    @Override
    public void registerEventCallback(IEventCallback callback) throws RemoteException {
        callVoid(GamePadServiceStub.TRANSACTION_registerEventCallback, withBinder(begin(), callback));
    }

    @Override
    public void unregisterEventCallback(IEventCallback callback) throws RemoteException {
        callVoid(GamePadServiceStub.TRANSACTION_unregisterEventCallback, withBinder(begin(), callback));
    }

    @Override
    public void injectMotionEvent(MotionEvent motionEvent) throws RemoteException {
        callVoid(GamePadServiceStub.TRANSACTION_injectMotionEvent, withOptional(begin(), motionEvent));
    }

    @Override
    public void injectKeyEvent(KeyEvent keyEvent) throws RemoteException {
        callVoid(GamePadServiceStub.TRANSACTION_injectKeyEvent, withOptional(begin(), keyEvent));
    }

    @Override
    public void sendMotionEvent(KOMotionEvent motionEvent) throws RemoteException {
        callVoid(GamePadServiceStub.TRANSACTION_sendMotionEvent, withOptional(begin(), motionEvent));
    }
}
