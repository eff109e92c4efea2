/*
 * Callbacks the gamepad service invokes to report pad arrivals, removals, general changes, key-map
 * changes and suspected pads; each may throw RemoteException across Binder.
 */
package cn.elreza.ko.gp.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import cn.elreza.ko.gp.vo.GamePad;

import java.util.List;

public abstract interface IGamePadChangeCallaback extends IInterface {
  public abstract void onGamePadAdded(GamePad pad) throws RemoteException;

  public abstract void onGamePadChanged() throws RemoteException;

  public abstract void onGamePadKeyMapChanged(GamePad pad) throws RemoteException;

  public abstract void onGamePadRemoved(GamePad pad) throws RemoteException;

  public abstract void onSuspectedGamePadFound(List<GamePad> pads) throws RemoteException;
}
