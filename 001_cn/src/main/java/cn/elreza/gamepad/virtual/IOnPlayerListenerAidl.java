/*
 * Binder callback interface for player events: a player entering or leaving, and key and motion
 * events that the receiver may consume by returning true. Stub is the receiving side: onTransact
 * checks the interface token, unpacks the Player and event parcelables, calls the matching method,
 * then writes the reply. asInterface gives callers either the local Stub, when the binder lives in
 * this process, or a new OnPlayerListenerProxy that sends the same transaction codes across the
 * binder.
 */
package cn.elreza.gamepad.virtual;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.bean.Player;

public interface IOnPlayerListenerAidl extends IInterface {
    void OnPlayerEnter(Player player) throws RemoteException;

    void OnPlayerExit(Player player) throws RemoteException;

    boolean onPlayerKeyEvent(Player player, KeyEvent keyEvent) throws RemoteException;

    boolean onPlayerMotionEvent(Player player, MotionEvent motionEvent) throws RemoteException;

    public static abstract class Stub extends Binder implements IOnPlayerListenerAidl {
        private static final String DESCRIPTOR = "cn.elreza.gamepad.virtual.IOnPlayerListenerAidl";
        static final int TRANSACTION_OnPlayerEnter = 1;
        static final int TRANSACTION_OnPlayerExit = 2;
        /**
         * Codes 3 and 4 are out of method order. The proxy must send these same values, or key
         * events would be dispatched as motion events and the reverse.
         */
        static final int TRANSACTION_onPlayerKeyEvent = 4;
        static final int TRANSACTION_onPlayerMotionEvent = 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. queryLocalInterface finds the Stub only within the same
         * process; otherwise a new proxy wrapper is made on each call.
         */
        public static cn.elreza.gamepad.virtual.IOnPlayerListenerAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof cn.elreza.gamepad.virtual.IOnPlayerListenerAidl)) {
                return new OnPlayerListenerProxy(obj);
            }
            return (cn.elreza.gamepad.virtual.IOnPlayerListenerAidl) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Player _arg0;

            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // Each parcelable is preceded by an int flag. 0 means null; any other value
                    // means the object follows and is read by its CREATOR.
                    if (data.readInt() != 0) {
                        _arg0 = (Player) Player.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    OnPlayerEnter(_arg0);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        _arg0 = (Player) Player.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    OnPlayerExit(_arg0);
                    reply.writeNoException();
                    return true;
                case 3:
                    MotionEvent _arg1;
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        _arg0 = (Player) Player.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // Values are read in the order they were written: player flag and player, then
                    // event flag and event. Reading them in any other order would misparse the
                    // parcel.
                    if (data.readInt() != 0) {
                        _arg1 = (MotionEvent) MotionEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    boolean _result = onPlayerMotionEvent(_arg0, _arg1);
                    reply.writeNoException();
                    // The boolean travels as int 1 or 0 after the no-exception header, and the
                    // caller must read them in that order.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case 4:
                    KeyEvent _keyEvent;
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        _arg0 = (Player) Player.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    if (data.readInt() != 0) {
                        _keyEvent = (KeyEvent) KeyEvent.CREATOR.createFromParcel(data);
                    } else {
                        _keyEvent = null;
                    }
                    boolean _keyResult = onPlayerKeyEvent(_arg0, _keyEvent);
                    reply.writeNoException();
                    reply.writeInt(_keyResult ? 1 : 0);
                    return true;
                // Equals IBinder.INTERFACE_TRANSACTION. It answers with the descriptor so a caller
                // can learn which interface this binder implements.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Any other code goes to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
