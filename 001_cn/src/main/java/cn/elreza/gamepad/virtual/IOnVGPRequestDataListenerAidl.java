/*
 * Binder interface through which a listener supplies the list of games and starts either a game by
 * id or the game box. Stub.onTransact checks the interface token, calls the matching method and
 * writes the reply. asInterface returns the local Stub within this process, or a new
 * VGPRequestDataListenerProxy otherwise.
 */
package cn.elreza.gamepad.virtual;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.elreza.ko.gp.vo.KoGame;


import java.util.List;

public interface IOnVGPRequestDataListenerAidl extends IInterface {
    List<KoGame> onRequestMyGameList() throws RemoteException;

    void startKoTvGamebox() throws RemoteException;

    void startMyGameById(int gameId) throws RemoteException;

    public static abstract class Stub extends Binder implements IOnVGPRequestDataListenerAidl {
        private static final String DESCRIPTOR = "cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl";
        /**
         * Codes are not in declaration order: 2 starts a game by id and 3 starts the game box. The
         * proxy and the stub must agree on these values.
         */
        static final int TRANSACTION_onRequestMyGameList = 1;
        static final int TRANSACTION_startKoTvGamebox = 3;
        static final int TRANSACTION_startMyGameById = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl)) {
                return new VGPRequestDataListenerProxy(obj);
            }
            return (cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl) iin;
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
                    List<KoGame> _result = onRequestMyGameList();
                    reply.writeNoException();
                    // writeTypedList writes the element count and then each KoGame, or -1 for a
                    // null list, so the caller can tell a null list from an empty one.
                    reply.writeTypedList(_result);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    // The game id is the single int that follows the interface token.
                    startMyGameById(data.readInt());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    startKoTvGamebox();
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
