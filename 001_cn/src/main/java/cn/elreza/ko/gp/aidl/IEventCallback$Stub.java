/*
 * Binder-side base for the event callback. Incoming transactions are unmarshalled into KOKeyEvent
 * or KOMotionEvent and passed to the abstract handlers that subclasses implement. asInterface
 * hands back the local object when the binder lives in this process and a proxy otherwise.
 */
package cn.elreza.ko.gp.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;

public abstract class IEventCallback$Stub extends Binder
  implements IEventCallback
{
  private static final String DESCRIPTOR = "cn.elreza.ko.gp.aidl.IEventCallback";
  static final int TRANSACTION_onKOKeyEvent = 1;
  static final int TRANSACTION_onKOMotionEvent = 2;

  public IEventCallback$Stub()
  {
    attachInterface(this, "cn.elreza.ko.gp.aidl.IEventCallback");
  }

  public static IEventCallback asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface iin = binder.queryLocalInterface("cn.elreza.ko.gp.aidl.IEventCallback");
    if ((iin != null) && ((iin instanceof IEventCallback)))
      return (IEventCallback)iin;
    return new EventCallbackProxy(binder);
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
    // Binder's interface-descriptor query, IBinder.INTERFACE_TRANSACTION, answered with the
    // descriptor string.
    case 1598968902:
      reply.writeString("cn.elreza.ko.gp.aidl.IEventCallback");
      return true;
    case 1:
      data.enforceInterface("cn.elreza.ko.gp.aidl.IEventCallback");
      KOKeyEvent keyEvent = null;
      // A leading int of 0 marks a null event; any other value means the parcelable follows.
      if (data.readInt() != 0)
        keyEvent = (KOKeyEvent)KOKeyEvent.CREATOR.createFromParcel(data);
      onKOKeyEvent(keyEvent);
      reply.writeNoException();
      return true;
    // Code 2 has no body, so it leaves the switch and is handled by the lines below. Every other
    // code has already returned above.
    case 2:
    }
    data.enforceInterface("cn.elreza.ko.gp.aidl.IEventCallback");
    KOMotionEvent motionEvent = null;
    if (data.readInt() != 0)
      motionEvent = (KOMotionEvent)KOMotionEvent.CREATOR.createFromParcel(data);
    onKOMotionEvent(motionEvent);
    reply.writeNoException();
    return true;
  }
}
