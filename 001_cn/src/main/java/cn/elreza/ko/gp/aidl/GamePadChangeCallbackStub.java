/*
 * Receiving-side binder for IGamePadChangeCallback, extended by GamePadChangeCallback. asInterface
 * returns the local object in the same process, or a GamePadChangeCallbackProxy otherwise.
 * onTransact turns each incoming transaction code back into a call on the abstract method, with
 * the arguments decoded.
 */
package cn.elreza.ko.gp.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.elreza.ko.gp.vo.GamePad;

import java.util.List;

public abstract class GamePadChangeCallbackStub extends Binder implements IGamePadChangeCallback {

    /**
     * Both attachInterface and enforceInterface use this string, and the proxy writes the same
     * literal, so changing one side alone makes every call fail the token check.
     */
    private static final String DESCRIPTOR = "cn.elreza.ko.gp.aidl.IGamePadChangeCallaback";

    /**
     * Codes are FIRST_CALL_TRANSACTION plus 0 to 4, in this order. The proxy refers to these
     * constants, so both sides stay in step.
     */
    static final int TRANSACTION_onGamePadAdded = IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_onGamePadRemoved = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_onGamePadChanged = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_onGamePadKeyMapChanged = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_onSuspectedGamePadFound = IBinder.FIRST_CALL_TRANSACTION + 4;

    public GamePadChangeCallbackStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder, and the object itself when queryLocalInterface finds it in
     * this process. For a remote binder it returns a new proxy.
     */
    public static IGamePadChangeCallback asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof IGamePadChangeCallback))) {
            return ((IGamePadChangeCallback) iin);
        }
        return new GamePadChangeCallbackProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // INTERFACE_TRANSACTION is the binder's descriptor query, and it is answered with
            // DESCRIPTOR.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onGamePadAdded: {
                data.enforceInterface(DESCRIPTOR);
                GamePad _arg0;
                // A nonzero flag means a GamePad was written after it; 0 yields null, which is
                // passed on to onGamePadAdded as is.
                if ((0 != data.readInt())) {
                    _arg0 = GamePad.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.onGamePadAdded(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onGamePadRemoved: {
                data.enforceInterface(DESCRIPTOR);
                GamePad _arg0;
                if ((0 != data.readInt())) {
                    _arg0 = GamePad.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.onGamePadRemoved(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onGamePadChanged: {
                data.enforceInterface(DESCRIPTOR);
                this.onGamePadChanged();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onGamePadKeyMapChanged: {
                data.enforceInterface(DESCRIPTOR);
                GamePad _arg0;
                if ((0 != data.readInt())) {
                    _arg0 = GamePad.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.onGamePadKeyMapChanged(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onSuspectedGamePadFound: {
                data.enforceInterface(DESCRIPTOR);
                // createTypedArrayList reads the size and then each pad written by writeTypedList;
                // a size of -1 yields null.
                List paddingPadList = data.createTypedArrayList(GamePad.CREATOR);
                this.onSuspectedGamePadFound(paddingPadList);
                reply.writeNoException();
                return true;
            }
        }
        // Unknown codes go to Binder.onTransact, which handles the standard system codes and
        // returns false for anything else.
        return super.onTransact(code, data, reply, flags);
    }

}
