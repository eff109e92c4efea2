package cn.elreza.ko.gp.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyMap;
import cn.elreza.ko.gp.vo.KOMotionEvent;

import java.util.List;

/**
 * Service side of IGamePadService; GamePadServiceProxy is the client side.
 */
public abstract class GamePadServiceStub extends Binder implements IGamePadService {

    static final String DESCRIPTOR = "cn.elreza.ko.gp.aidl.IGamePadService";

    /**
     * Shared with GamePadServiceProxy, in the order of IGamePadService's methods.
     */
    static final int TRANSACTION_notifyGameEntered = IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_notifyGameExited = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_notifyPadEvent = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_getGamePads = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_getKeyMap = IBinder.FIRST_CALL_TRANSACTION + 4;
    static final int TRANSACTION_getGamePad = IBinder.FIRST_CALL_TRANSACTION + 5;
    static final int TRANSACTION_getGamePadByName = IBinder.FIRST_CALL_TRANSACTION + 6;
    static final int TRANSACTION_registerGamePadCallback = IBinder.FIRST_CALL_TRANSACTION + 7;
    static final int TRANSACTION_unregisterGamePadCallback = IBinder.FIRST_CALL_TRANSACTION + 8;
    static final int TRANSACTION_registerEventCallback = IBinder.FIRST_CALL_TRANSACTION + 9;
    static final int TRANSACTION_unregisterEventCallback = IBinder.FIRST_CALL_TRANSACTION + 10;
    static final int TRANSACTION_injectMotionEvent = IBinder.FIRST_CALL_TRANSACTION + 11;
    static final int TRANSACTION_injectKeyEvent = IBinder.FIRST_CALL_TRANSACTION + 12;
    static final int TRANSACTION_sendMotionEvent = IBinder.FIRST_CALL_TRANSACTION + 13;

    public GamePadServiceStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * The local object in the service's own process, otherwise a proxy.
     */
    public static IGamePadService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof IGamePadService) {
            return (IGamePadService) iin;
        }
        return new GamePadServiceProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Parcelable arguments and results travel behind a 1 (present) or 0 (null) flag.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code < TRANSACTION_notifyGameEntered || code > TRANSACTION_sendMotionEvent) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case TRANSACTION_notifyGameEntered:
                notifyGameEntered(data.readString(), data.readInt(), data.readInt());
                break;
            case TRANSACTION_notifyGameExited:
                notifyGameExited();
                break;
            case TRANSACTION_notifyPadEvent:
                notifyPadEvent(data.readInt(), data.readInt());
                break;
            case TRANSACTION_getGamePads: {
                List<GamePad> result = getGamePads();
                reply.writeNoException();
                reply.writeTypedList(result);
                return true;
            }
            case TRANSACTION_getKeyMap: {
                KOKeyMap result = getKeyMap(data.readString(), data.readString());
                reply.writeNoException();
                writeOptional(reply, result);
                return true;
            }
            case TRANSACTION_getGamePad:
            case TRANSACTION_getGamePadByName: {
                GamePad result = code == TRANSACTION_getGamePad ? getGamePad(data.readInt())
                        : getGamePadByName(data.readString());
                reply.writeNoException();
                writeOptional(reply, result);
                return true;
            }
            case TRANSACTION_registerGamePadCallback:
                registerGamePadCallback(GamePadChangeCallbackStub.asInterface(data.readStrongBinder()));
                break;
            case TRANSACTION_unregisterGamePadCallback:
                unregisterGamePadCallback(GamePadChangeCallbackStub.asInterface(data.readStrongBinder()));
                break;
            case TRANSACTION_registerEventCallback:
                registerEventCallback(EventCallbackStub.asInterface(data.readStrongBinder()));
                break;
            case TRANSACTION_unregisterEventCallback:
                unregisterEventCallback(EventCallbackStub.asInterface(data.readStrongBinder()));
                break;
            case TRANSACTION_injectMotionEvent:
                injectMotionEvent(data.readInt() != 0 ? MotionEvent.CREATOR.createFromParcel(data) : null);
                break;
            case TRANSACTION_injectKeyEvent:
                injectKeyEvent(data.readInt() != 0 ? KeyEvent.CREATOR.createFromParcel(data) : null);
                break;
            default:
                sendMotionEvent(data.readInt() != 0 ? KOMotionEvent.CREATOR.createFromParcel(data) : null);
                break;
        }
        reply.writeNoException();
        return true;
    }

    private static void writeOptional(Parcel parcel, android.os.Parcelable value) {
        if (value != null) {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }
}
