/*
 * Receiving-side binder for IEventCallback, which EventCallbackImpl extends. asInterface chooses
 * between the local object and an EventCallbackProxy. onTransact decodes the calls the proxy sends
 * and invokes the abstract methods.
 */
package cn.elreza.ko.gp.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;

public abstract class EventCallbackStub extends Binder implements IEventCallback {

    private static final String DESCRIPTOR = "cn.elreza.ko.gp.aidl.IEventCallback";

    /**
     * Proxy and stub share these codes. They start at FIRST_CALL_TRANSACTION and follow method
     * order: key event +0, motion event +1.
     */
    static final int TRANSACTION_onKeyEvent = IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_onMotionEvent = IBinder.FIRST_CALL_TRANSACTION + 1;

    public EventCallbackStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null. A binder from this process returns the object itself, found
     * through the constructor's attachInterface, so calls skip parceling. Any other binder is
     * wrapped in an EventCallbackProxy.
     */
    public static IEventCallback asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof IEventCallback))) {
            return ((IEventCallback) iin);
        }
        return new EventCallbackProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onKeyEvent: {
                data.enforceInterface(DESCRIPTOR);
                KOKeyEvent _arg0;
                // Reads the presence flag the proxy wrote: 0 means a null event, otherwise the
                // event follows. enforceInterface rejects parcels that lack the matching token.
                if ((0 != data.readInt())) {
                    _arg0 = KOKeyEvent.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.onKeyEvent(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onMotionEvent: {
                data.enforceInterface(DESCRIPTOR);
                KOMotionEvent _arg0;
                if ((0 != data.readInt())) {
                    _arg0 = KOMotionEvent.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.onMotionEvent(_arg0);
                reply.writeNoException();
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

}
