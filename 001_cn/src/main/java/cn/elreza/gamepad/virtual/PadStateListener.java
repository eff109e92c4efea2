/*
 * Keeps the owner's input-device table and GamePadManager in step with virtual game pads as they
 * appear and disappear, and reports the matching player to the service binder. On add, the device
 * is registered and a player added before the lookup, so the lookup can find it. On remove, the
 * exit is reported before removeDevice runs, while the device is still registered.
 */
package cn.elreza.gamepad.virtual;

import android.os.RemoteException;

import cn.elreza.gamepad.GamePadConfig;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.server.OnVGPChangeListener;
import cn.elreza.gamepad.util.InputDeviceHelper;
import cn.elreza.gamepad.util.Logger;
import cn.elreza.gamepad.vo.GamePad;

class PadStateListener implements OnVGPChangeListener
{


    final IVGPSImp owner;

    PadStateListener(IVGPSImp owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPadAdded(GamePad pad)
    {
        if (GamePadConfig.debug)
            Logger.debug("onVGPAdded: " + pad);

        // Register an input device for the virtual game pad
        owner.inputDevices.put(pad.deviceId, InputDeviceHelper.createInputDevice(pad.deviceId, pad.name,
                pad.descriptor, 9528));

        Player padPlayer = new Player();
        padPlayer.setGamePad(pad);
        // The service is told about the player found again through getPlayers by identifier, not
        // about this local object.
        GamePadManager.requireInstance().addVirtualPlayer(padPlayer);

        Player[] players = GamePadManager.requireInstance().getPlayers();


        for (Player player : players)
        {
            // Players are matched by identifier, not by device id. Only the first successful call
            // stops the loop, because break is skipped when the call throws, so a later match is
            // then tried.
            if (player.getGamePad().getIdentifier().equals(pad.getIdentifier()))
            {
                try
                {
                    IVGPSImp.mBinder.OnPlayerEnter(player);
                    break;
                } catch (RemoteException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPadRemoved(GamePad pad)
    {
        if (GamePadConfig.debug)
            Logger.debug("onVGPRemoved: " + pad);

        // The input device is dropped first, while the player lookup below still runs against
        // GamePadManager.
        owner.inputDevices.remove(pad.deviceId);

        Player[] players = GamePadManager.requireInstance().getPlayers();

        // Notify listeners
        for (Player player : players)
        {
            if (player.getGamePad().getIdentifier().equals(pad.getIdentifier()))
            {
                try
                {
                    IVGPSImp.mBinder.OnPlayerExit(player);
                    break;
                } catch (RemoteException e)
                {
                    e.printStackTrace();
                }
            }
        }

        // The device is removed after the notification, so the loop above still sees the leaving
        // player.
        GamePadManager.requireInstance().removeDevice(pad.deviceId);
    }
}
