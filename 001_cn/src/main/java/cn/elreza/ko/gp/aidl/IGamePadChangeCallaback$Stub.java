/*
 * Binder-side base for gamepad change notifications. Each transaction code selects one callback.
 * Single pads arrive behind a null flag, the suspected-pad case as a typed list, and the change
 * notice carries no data. After the handler returns, a no-exception header is written to the
 * reply. asInterface returns the local object for an in-process binder and a
 * GamePadChangeCallbackProxy otherwise.
 */
package cn.elreza.ko.gp.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.elreza.ko.gp.vo.GamePad;

import java.util.List;

public abstract class IGamePadChangeCallaback$Stub extends Binder
  implements IGamePadChangeCallaback
{
  private static final String DESCRIPTOR = "cn.elreza.ko.gp.aidl.IGamePadChangeCallaback";
  /**
   * These codes must match the ones the sending side uses. Note that removed is 2 and changed is
   * 3, which is not declaration order.
   */
  static final int TRANSACTION_onGamePadAdded = 1;
  static final int TRANSACTION_onGamePadChanged = 3;
  static final int TRANSACTION_onGamePadKeyMapChanged = 4;
  static final int TRANSACTION_onGamePadRemoved = 2;
  static final int TRANSACTION_onSuspectedGamePadFound = 5;

  public IGamePadChangeCallaback$Stub()
  {
    attachInterface(this, "cn.elreza.ko.gp.aidl.IGamePadChangeCallaback");
  }

  public static IGamePadChangeCallaback asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface iin = binder.queryLocalInterface("cn.elreza.ko.gp.aidl.IGamePadChangeCallaback");
    if ((iin != null) && ((iin instanceof IGamePadChangeCallaback)))
      return (IGamePadChangeCallaback)iin;
    return new GamePadChangeCallbackProxy(binder);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
  {
    switch (code)
    {
    default:
      return super.onTransact(code, data, reply, flags);
    // The interface-descriptor query is answered with the descriptor.
    case 1598968902:
      reply.writeString("cn.elreza.ko.gp.aidl.IGamePadChangeCallaback");
      return true;
    case 1:
      data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadChangeCallaback");
      GamePad addedPad = null;
      // Flag 0 passes null to the handler; nonzero means a GamePad parcel follows.
      if (data.readInt() != 0)
        addedPad = (GamePad)GamePad.CREATOR.createFromParcel(data);
      onGamePadAdded(addedPad);
      reply.writeNoException();
      return true;
    case 2:
      data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadChangeCallaback");
      GamePad removedPad = null;
      if (data.readInt() != 0)
        removedPad = (GamePad)GamePad.CREATOR.createFromParcel(data);
      onGamePadRemoved(removedPad);
      reply.writeNoException();
      return true;
    case 3:
      data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadChangeCallaback");
      onGamePadChanged();
      reply.writeNoException();
      return true;
    case 4:
      data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadChangeCallaback");
      GamePad changedPad = null;
      if (data.readInt() != 0)
        changedPad = (GamePad)GamePad.CREATOR.createFromParcel(data);
      onGamePadKeyMapChanged(changedPad);
      reply.writeNoException();
      return true;
    // Code 5 leaves the switch empty, so the code after it reads the suspected-pad list. Unknown
    // codes have already returned through default.
    case 5:
    }
    data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadChangeCallaback");
    // The list has no null flag of its own. createTypedArrayList yields null when the written
    // length is negative, so the handler can receive null.
    List pads = data.createTypedArrayList(GamePad.CREATOR);
    onSuspectedGamePadFound(pads);
    reply.writeNoException();
    return true;
  }
}
