/*
 * Sending side of IGamePadChangeCallback for a binder in another process. Each method writes the
 * interface token and its arguments to a Parcel, makes a blocking transact with the matching
 * GamePadChangeCallbackStub code, and rethrows any exception from the reply. The write order in
 * each method must match what GamePadChangeCallbackStub.onTransact reads.
 */
package cn.elreza.ko.gp.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.elreza.ko.gp.vo.GamePad;

import java.util.List;

class GamePadChangeCallbackProxy implements IGamePadChangeCallback {

    private IBinder remote;

    GamePadChangeCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onGamePadAdded(GamePad gamePad) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token string must equal the stub's DESCRIPTOR exactly, spelling included, or
            // enforceInterface on the receiving side rejects the call.
            _data.writeInterfaceToken("cn.elreza.ko.gp.aidl.IGamePadChangeCallaback");
            // A single pad is written as 1 followed by its fields, or as 0 alone when null. The
            // stub reads this flag to decide whether to create a GamePad.
            if (gamePad != null) {
                _data.writeInt(1);
                gamePad.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // Flags 0 makes this a two-way call that waits for the reply; readException rethrows
            // an exception raised by the receiver.
            remote.transact(GamePadChangeCallbackStub.TRANSACTION_onGamePadAdded, _data, _reply, 0);
            _reply.readException();
        } finally {
            // Both parcels come from the pool and are returned in finally, even if transact
            // throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onGamePadRemoved(GamePad gamePad) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.elreza.ko.gp.aidl.IGamePadChangeCallaback");
            if (gamePad != null) {
                _data.writeInt(1);
                gamePad.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            remote.transact(GamePadChangeCallbackStub.TRANSACTION_onGamePadRemoved, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onGamePadChanged() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // There are no arguments, so only the token is sent.
            _data.writeInterfaceToken("cn.elreza.ko.gp.aidl.IGamePadChangeCallaback");
            remote.transact(GamePadChangeCallbackStub.TRANSACTION_onGamePadChanged, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onGamePadKeyMapChanged(GamePad gamePad) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.elreza.ko.gp.aidl.IGamePadChangeCallaback");
            if (gamePad != null) {
                _data.writeInt(1);
                gamePad.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            remote.transact(GamePadChangeCallbackStub.TRANSACTION_onGamePadKeyMapChanged, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onSuspectedGamePadFound(List<GamePad> paddingPadList) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.elreza.ko.gp.aidl.IGamePadChangeCallaback");
            // writeTypedList records the size and then each element. A null list is written as -1
            // and read back as null by createTypedArrayList on the stub side.
            _data.writeTypedList(paddingPadList);
            remote.transact(GamePadChangeCallbackStub.TRANSACTION_onSuspectedGamePadFound, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

}
