/*
 * Client-side Binder proxy that sends player listener callbacks to a remote object through the
 * stored IBinder. Each method writes the interface token and then each object argument as a 1/0
 * presence flag, followed by its parcelled form when present. It then calls transact with a fixed
 * code (1 enter, 2 exit, 3 motion, 4 key), rethrows any remote exception, and recycles both
 * parcels. Calls use flags 0, so each blocks until the remote side replies.
 */
package cn.elreza.gamepad.virtual;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.bean.Player;

class OnPlayerListenerProxy  implements IOnPlayerListenerAidl{
    /**
     * The remote endpoint every call goes through; asBinder hands it back so this proxy can itself
     * be passed across processes.
     */
    private IBinder binder;

    OnPlayerListenerProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public boolean onPlayerKeyEvent(Player paramPlayer, KeyEvent paramKeyEvent)
            throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            // The receiving stub checks this token before it reads any arguments, so it must name
            // the same interface.
            _data.writeInterfaceToken("cn.elreza.gamepad.virtual.IOnPlayerListenerAidl");
            // The flag lets the receiver tell a null Player from a real one; Player must come
            // before the event because the receiver reads in this order.
            if (paramPlayer != null) {
                _data.writeInt(1);
                paramPlayer.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (paramKeyEvent != null) {
                _data.writeInt(1);
                paramKeyEvent.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // Code 4 selects the key-event handler on the remote side; flags 0 make it a two-way
            // call that waits for the reply.
            binder.transact(4, _data, _reply, 0);
            // Rethrows an exception raised by the remote implementation before any result is read
            // from the reply.
            _reply.readException();
            // The result travels as an int, e.g. 1 becomes true and 0 becomes false.
            _result = _reply.readInt() != 0;
        } finally {
            // Runs even when transact or readException throws, so the parcels always go back to
            // the pool.
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public boolean onPlayerMotionEvent(Player paramPlayer, MotionEvent paramMotionEvent) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken("cn.elreza.gamepad.virtual.IOnPlayerListenerAidl");
            if (paramPlayer != null) {
                _data.writeInt(1);
                paramPlayer.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (paramMotionEvent != null) {
                _data.writeInt(1);
                paramMotionEvent.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // Code 3 selects the motion-event handler; the parcel layout matches the key-event
            // call.
            binder.transact(3, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public void OnPlayerEnter(Player paramPlayer)
            throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.elreza.gamepad.virtual.IOnPlayerListenerAidl");
            if (paramPlayer != null) {
                _data.writeInt(1);
                paramPlayer.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // Code 1 is the enter callback; no result is read, but readException still surfaces
            // remote failures.
            binder.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void OnPlayerExit(Player paramPlayer)
            throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.elreza.gamepad.virtual.IOnPlayerListenerAidl");
            if (paramPlayer != null) {
                _data.writeInt(1);
                paramPlayer.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // Code 2 is the exit callback.
            binder.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

}
