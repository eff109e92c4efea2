/*
 * Takes the direction key events produced by PadDirectionMapper and sends each one to the service
 * binder as a player key event.
 */
package cn.elreza.gamepad.virtual;

import android.os.RemoteException;
import android.view.KeyEvent;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.core.KeyEventSink;

class KeyEventForwarder implements KeyEventSink
{

    final VirtualInputDispatcher owner;

    KeyEventForwarder(VirtualInputDispatcher owner)
    {
        this.owner = owner;
    }

    @Override
    public void dispatchKeyEvent(int pid, KeyEvent ev)
    {
        try
        {
            // The player is looked up by the event's device id and the pid argument is ignored; a
            // RemoteException is only printed.
            IVGPSImp.mBinder.onPlayerKeyEvent(GamePadManager.requireInstance().getPlayer(ev.getDeviceId()), ev);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }
}
