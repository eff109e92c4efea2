/*
 * Binder interface of the virtual gamepad service. Clients use it to register and unregister
 * player and data-request listeners, and to report when a game is entered or exited.
 * Stub.onTransact checks the interface token, unpacks arguments in the order the caller wrote them
 * and calls the matching method. asInterface yields the local Stub in-process, or a new
 * VGPAidlProxy across processes. IVGPSImp hands out one static binder of this type from onAPPBind.
 */
package cn.elreza.gamepad.virtual;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVGPAidl extends IInterface {
    void notifyGameEntered(String name, int first, int second) throws RemoteException;

    void notifyGameExited() throws RemoteException;

    void registListener(IOnPlayerListenerAidl listener) throws RemoteException;

    void registVGPRequestDataListener(IOnVGPRequestDataListenerAidl listener) throws RemoteException;

    void unregistListrener(IOnPlayerListenerAidl listener) throws RemoteException;

    void unregistVGPRequestDataListrener(IOnVGPRequestDataListenerAidl listener) throws RemoteException;

    public static abstract class Stub extends Binder implements IVGPAidl {
        private static final String DESCRIPTOR = "cn.elreza.gamepad.virtual.IVGPAidl";
        /**
         * These codes must match the ones the proxy sends. Registration calls take codes 1 to 4;
         * the game notifications take 5 and 6.
         */
        static final int TRANSACTION_notifyGameEntered = 5;
        static final int TRANSACTION_notifyGameExited = 6;
        static final int TRANSACTION_registListener = 1;
        static final int TRANSACTION_registVGPRequestDataListener = 3;
        static final int TRANSACTION_unregistListrener = 2;
        static final int TRANSACTION_unregistVGPRequestDataListrener = 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static cn.elreza.gamepad.virtual.IVGPAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof cn.elreza.gamepad.virtual.IVGPAidl)) {
                return new VGPAidlProxy(obj);
            }
            return (cn.elreza.gamepad.virtual.IVGPAidl) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // The listener arrives as a binder and is wrapped by asInterface, so a null
                    // binder gives a null listener. A remote listener gets a new proxy object on
                    // every call, so register and unregister of the same listener see distinct
                    // wrapper objects.
                    registListener(IOnPlayerListenerAidl.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    unregistListrener(IOnPlayerListenerAidl.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    registVGPRequestDataListener(IOnVGPRequestDataListenerAidl.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    unregistVGPRequestDataListrener(IOnVGPRequestDataListenerAidl.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the string is read first and then
                    // the two ints, matching the order the caller wrote them.
                    notifyGameEntered(data.readString(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    notifyGameExited();
                    reply.writeNoException();
                    return true;
                // Equals IBinder.INTERFACE_TRANSACTION; replies with the descriptor string.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
