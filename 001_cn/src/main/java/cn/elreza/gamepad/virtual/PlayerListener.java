/*
 * Receives player callbacks from the bound service over AIDL and caches each player by device id
 * in the manager's mPlayers. Events are queued in the manager's deques, and message codes are
 * posted to MainHandler so the work runs on its thread. Key events use code 1, motion events 4,
 * entry 2 and exit 3.
 */
package cn.elreza.gamepad.virtual;

import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.GamePadConfig;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.util.Logger;

import java.util.Locale;

class PlayerListener extends IOnPlayerListenerAidl.Stub {
    final VirtualGamePadManger manager;

    PlayerListener(VirtualGamePadManger manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void OnPlayerEnter(Player player) {
        manager.mPlayers.put(player.gamePad.deviceId, player);
        // The device id travels in msg.obj, which MainHandler casts to Integer.
        manager.handler.sendMessage(Message.obtain(manager.handler, 2,player.getGamePad().deviceId));
    }

    @Override
    public void OnPlayerExit(Player player) {
        // The exit also caches the player, so MainHandler case 3 can still find it by device id.
        manager.mPlayers.put(player.gamePad.deviceId, player);
        manager.handler.sendMessage(Message.obtain(manager.handler, 3,player.getGamePad().deviceId));
    }

    @Override
    public boolean onPlayerKeyEvent(Player player, KeyEvent event) {
        manager.mPlayers.put(player.gamePad.deviceId, player);
        // Exactly one message is posted per queued event, and the handlers poll from the tail, so
        // events are used oldest first.
        manager.mKeyEventDeque.push(event);
        manager.handler.sendEmptyMessage(1);
        if (GamePadConfig.debug)
            Logger.debug(String.format(Locale.getDefault(),
                    "onPlayerKeyEvent:Instrumentation[%d]->%s", player.id, event));
        return true;
    }

    @Override
    public boolean onPlayerMotionEvent(Player player, MotionEvent event) {
        manager.mPlayers.put(player.gamePad.deviceId, player);
        manager.mMotionEventDeque.push(event);
        manager.handler.sendEmptyMessage(4);

        // Every cached player is re-added to GamePadManager on each motion event, not only the
        // sender.
        for (int index=0;index<manager.mPlayers.size();index++){
            Player players=manager.mPlayers.valueAt(index);
            GamePadManager.requireInstance().addVirtualPlayer(players);
        }
        return true;
    }
}
