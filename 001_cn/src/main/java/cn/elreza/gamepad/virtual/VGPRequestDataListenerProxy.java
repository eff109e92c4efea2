/*
 * Client-side proxy that forwards game-list and game-launch requests to a remote request-data
 * listener over the stored IBinder. Each call writes the interface token and sends a synchronous
 * transaction (1 list games, 2 start by id, 3 start the game box). It rethrows any remote
 * exception and recycles both parcels in finally.
 */
package cn.elreza.gamepad.virtual;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.elreza.ko.gp.vo.KoGame;


import java.util.List;

class VGPRequestDataListenerProxy implements IOnVGPRequestDataListenerAidl{
    private IBinder binder;

    VGPRequestDataListenerProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public List<KoGame> onRequestMyGameList() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl");
            binder.transact(1, _data, _reply, 0);
            _reply.readException();
            // Reads a length-prefixed list built with KoGame.CREATOR; a negative length in the
            // reply yields null instead of a list.
            List<KoGame> _result = _reply.createTypedArrayList(KoGame.CREATOR);
            // Returning inside try is allowed because the list is already read out of the reply
            // before finally recycles it.
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void startMyGameById(int gameid) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl");
            // The game id is the only argument after the token.
            _data.writeInt(gameid);
            binder.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void startKoTvGamebox() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl");
            binder.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
