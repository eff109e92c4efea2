/*
 * Contract for delivering key and motion events across binder; EventCallbackStub receives the
 * calls and EventCallbackProxy sends them.
 */
package cn.elreza.ko.gp.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;

public interface IEventCallback extends IInterface {

    void onKeyEvent(KOKeyEvent keyEvent) throws RemoteException;

    void onMotionEvent(KOMotionEvent motionEvent) throws RemoteException;

}
