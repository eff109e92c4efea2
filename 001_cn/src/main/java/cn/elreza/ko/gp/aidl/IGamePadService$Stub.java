/*
 * Binder-side base for the gamepad service interface. onTransact maps each code to an abstract
 * method, such as pad lookups, key-map lookup, event delivery, game and activity notices, and
 * callback registration. Arguments are read in the order the sender wrote them. Results go back
 * after writeNoException: single parcelables sit behind a presence int, and the pad list is
 * written as a typed list. Callback binders are turned into interfaces through the matching stub's
 * asInterface. asInterface here returns the local service when in-process and a
 * GamePadServiceProxy otherwise.
 */
package cn.elreza.ko.gp.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyMap;
import cn.elreza.ko.gp.vo.KOMotionEvent;

import java.util.List;

public abstract class IGamePadService$Stub extends Binder
  implements IGamePadService
{
  private static final String DESCRIPTOR = "cn.elreza.ko.gp.aidl.IGamePadService";
  /**
   * Codes run 1 to 14 and must agree with the caller's numbering; the declaration order here is
   * alphabetical, not numeric.
   */
  static final int TRANSACTION_deliverKOMotionEvent = 7;
  static final int TRANSACTION_deliverKeyEvent = 5;
  static final int TRANSACTION_deliverMotionEvent = 6;
  static final int TRANSACTION_findGamePad = 2;
  static final int TRANSACTION_getGamePad = 1;
  static final int TRANSACTION_getGamePadList = 3;
  static final int TRANSACTION_getKeyMapInfo = 4;
  static final int TRANSACTION_notifyActivityStatus = 10;
  static final int TRANSACTION_notifyGameEntered = 8;
  static final int TRANSACTION_notifyGameExited = 9;
  static final int TRANSACTION_registerEventCallback = 11;
  static final int TRANSACTION_registerGamePadChangeCallback = 13;
  static final int TRANSACTION_unregisterEventCallback = 12;
  static final int TRANSACTION_unregisterGamePadChangeCallback = 14;

  public IGamePadService$Stub()
  {
    attachInterface(this, "cn.elreza.ko.gp.aidl.IGamePadService");
  }

  public static IGamePadService asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface iin = binder.queryLocalInterface("cn.elreza.ko.gp.aidl.IGamePadService");
    if ((iin != null) && ((iin instanceof IGamePadService)))
      return (IGamePadService)iin;
    return new GamePadServiceProxy(binder);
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
    // The interface-descriptor query returns the descriptor string.
    case 1598968902:
      reply.writeString("cn.elreza.ko.gp.aidl.IGamePadService");
      return true;
    case 1:
      data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadService");
      GamePad gamePad = getGamePad(data.readInt());
      reply.writeNoException();
      // A reply of 1 followed by the pad, or 0 alone, tells the caller whether a result exists.
      // Flag value 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
      if (gamePad != null)
      {
        reply.writeInt(1);
        gamePad.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    case 2:
      data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadService");
      GamePad foundPad = findGamePad(data.readString());
      reply.writeNoException();
      if (foundPad != null)
      {
        reply.writeInt(1);
        foundPad.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    case 3:
      data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadService");
      List gamePads = getGamePadList();
      reply.writeNoException();
      // writeTypedList writes -1 for a null list, so the caller can tell null apart from empty
      // without a separate flag.
      reply.writeTypedList(gamePads);
      return true;
    case 4:
      data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadService");
      // Java evaluates arguments left to right, so the first string read becomes the first
      // parameter.
      KOKeyMap keyMap = getKeyMapInfo(data.readString(), data.readString());
      reply.writeNoException();
      if (keyMap != null)
      {
        reply.writeInt(1);
        keyMap.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      return true;
    case 5:
      data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadService");
      KeyEvent keyEvent = null;
      // Platform KeyEvent and MotionEvent use the same null-flag convention as the custom event
      // types.
      if (data.readInt() != 0)
        keyEvent = (KeyEvent)KeyEvent.CREATOR.createFromParcel(data);
      deliverKeyEvent(keyEvent);
      reply.writeNoException();
      return true;
    case 6:
      data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadService");
      MotionEvent motionEvent = null;
      if (data.readInt() != 0)
        motionEvent = (MotionEvent)MotionEvent.CREATOR.createFromParcel(data);
      deliverMotionEvent(motionEvent);
      reply.writeNoException();
      return true;
    case 7:
      data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadService");
      KOMotionEvent koMotionEvent = null;
      if (data.readInt() != 0)
        koMotionEvent = (KOMotionEvent)KOMotionEvent.CREATOR.createFromParcel(data);
      deliverKOMotionEvent(koMotionEvent);
      reply.writeNoException();
      return true;
    case 8:
      data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadService");
      // Read order gives the package name, then resId, then gameId, matching the call made in
      // GamePadServiceAgent.notifyGameEntered2.
      notifyGameEntered(data.readString(), data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    case 9:
      data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadService");
      notifyGameExited();
      reply.writeNoException();
      return true;
    case 10:
      data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadService");
      // The first int is the status (the agent sends 1 for visible and 2 for hidden) and the
      // second is the activity id.
      notifyActivityStatus(data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    case 11:
      data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadService");
      // readStrongBinder returns the caller's callback binder. asInterface turns it into a proxy
      // when it comes from another process, or returns the stub itself when it is local.
      registerEventCallback(IEventCallback$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 12:
      data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadService");
      unregisterEventCallback(IEventCallback$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 13:
      data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadService");
      registerGamePadChangeCallback(IGamePadChangeCallaback$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    // Code 14 falls out of the empty case and is handled after the switch, unregistering the
    // change callback.
    case 14:
    }
    data.enforceInterface("cn.elreza.ko.gp.aidl.IGamePadService");
    unregisterGamePadChangeCallback(IGamePadChangeCallaback$Stub.asInterface(data.readStrongBinder()));
    reply.writeNoException();
    return true;
  }
}
