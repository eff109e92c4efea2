/*
 * Contract for pad added, removed, general change, key-map change and suspected-pad notifications
 * across binder. GamePadChangeCallbackStub receives them and GamePadChangeCallbackProxy sends
 * them.
 */
package cn.elreza.ko.gp.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import cn.elreza.ko.gp.vo.GamePad;

import java.util.List;

public interface IGamePadChangeCallback extends IInterface {

    void onGamePadChanged() throws RemoteException;

    void onGamePadAdded(GamePad gamePad) throws RemoteException;

    void onSuspectedGamePadFound(List<GamePad> paddingPadList) throws RemoteException;

    void onGamePadRemoved(GamePad gamePad) throws RemoteException;

    void onGamePadKeyMapChanged(GamePad gamePad) throws RemoteException;

}
