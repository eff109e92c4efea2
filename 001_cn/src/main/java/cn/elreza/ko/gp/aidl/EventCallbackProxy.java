/*
 * Sending side of IEventCallback for a binder in another process. It packs each event into a
 * Parcel and sends it through the binder to EventCallbackStub.onTransact, which unpacks it in the
 * same order.
 */
package cn.elreza.ko.gp.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;

class EventCallbackProxy implements IEventCallback {

    private IBinder remote;

    EventCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onKeyEvent(KOKeyEvent keyEvent) throws RemoteException {
        // Writes the interface token, then 1 followed by the event's fields, or just 0 for null.
        // transact with flags 0 blocks until the reply arrives, readException rethrows any
        // exception the receiver reported, and both parcels are recycled even on failure.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.elreza.ko.gp.aidl.IEventCallback");
            if (keyEvent != null) {
                _data.writeInt(1);
                keyEvent.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            remote.transact(EventCallbackStub.TRANSACTION_onKeyEvent, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }

    }

    /**
     * Same layout as onKeyEvent, but sent with the motion-event transaction code.
     */
    @Override
    public void onMotionEvent(KOMotionEvent motionEvent) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.elreza.ko.gp.aidl.IEventCallback");
            if (motionEvent != null) {
                _data.writeInt(1);
                motionEvent.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            remote.transact(EventCallbackStub.TRANSACTION_onMotionEvent, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }

    }

}
