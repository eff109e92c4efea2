/*
 * Client-side proxy for the gamepad service: each method writes the interface token and its
 * arguments into a Parcel and sends it synchronously through the stored IBinder under its own
 * transaction code. The register and unregister methods send the listener's binder rather than
 * data, so the service receives a live reference it can call back through. The game notifications
 * send plain strings and ints. No method reads a return value; each only checks the reply for a
 * remote exception and recycles both parcels in finally.
 */
package cn.elreza.gamepad.virtual;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class VGPAidlProxy implements IVGPAidl {
    /**
     * Every transaction goes through this binder; asBinder returns it unchanged.
     */
    private IBinder binder;

    VGPAidlProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public void registListener(IOnPlayerListenerAidl listener)
            throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.elreza.gamepad.virtual.IVGPAidl");
            // A null listener is sent as a null binder reference, so the service receives null
            // rather than the call failing here.
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            // Codes used by this proxy: 1 register player listener, 2 unregister it, 3 register
            // request-data listener, 4 unregister it, 5 game entered, 6 game exited.
            binder.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void registVGPRequestDataListener(IOnVGPRequestDataListenerAidl listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.elreza.gamepad.virtual.IVGPAidl");
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            binder.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void notifyGameEntered(String gameName, int status, int gameId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.elreza.gamepad.virtual.IVGPAidl");
            // The service reads name, status and id in this order, so the write order must stay
            // the same.
            _data.writeString(gameName);
            _data.writeInt(status);
            _data.writeInt(gameId);
            binder.transact(5, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void notifyGameExited() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.elreza.gamepad.virtual.IVGPAidl");
            // Only the interface token is sent; the call carries no arguments.
            binder.transact(6, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void unregistListrener(IOnPlayerListenerAidl listener)
            throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.elreza.gamepad.virtual.IVGPAidl");
            // Unregistering sends the same listener's binder that registration sent.
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            binder.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void unregistVGPRequestDataListrener(IOnVGPRequestDataListenerAidl listener)
            throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.elreza.gamepad.virtual.IVGPAidl");
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            binder.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }


}
