/*
 * Turns messages posted to the service's handler into listener broadcasts, so every Callback runs
 * on this handler's thread rather than the poster's. Each handled code maps to one
 * BattleNetService broadcast method, with arg1, arg2 or obj supplying arguments. Codes that carry
 * an object are skipped when obj is null or of the wrong type, and unhandled codes are ignored.
 * The service is referenced weakly, so after it is collected, pending messages do nothing.
 */
package cn.elreza.ko.bnet.core;

import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.bnet.model.NetStats;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.Rect2;
import cn.elreza.ko.bnet.model.RoomConfig;

import java.lang.ref.WeakReference;

final class ServiceHandler extends Handler {

    /**
     * Weak so that queued messages do not keep a destroyed service reachable.
     */
    private WeakReference<BattleNetService> serviceRef;

    public ServiceHandler(BattleNetService service) {
        this.serviceRef = new WeakReference<BattleNetService>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        BattleNetService service = serviceRef.get();
        if (service == null) {
            return;
        }
        switch (msg.what) {
            case 1100:
                service.broadcastEngineStartEvent();
                break;
            case 1101:
                // Codes 1101 and 1108 pass arg1 on as their only argument.
                service.broadcastEnterLobbyEvent(msg.arg1);
                break;
            case 1102:
                service.broadcastEnterRoomEvent();
                break;
            case 1103:
                service.broadcastStartGameEvent();
                break;
            case 1105:
                if (msg.obj instanceof PlayerInfo) {
                    // Argument order is shifted: arg2 becomes playerId and arg1 becomes flag.
                    service.broadcastPlayerExitEvent(msg.arg2, (PlayerInfo) msg.obj, msg.arg1);
                }
                break;
            case 1104:
                service.broadcastShowGameResultEvent();
                break;
            case 1106:
                service.broadcastExitLobbyEvent();
                break;
            case 1107:
                if (msg.obj instanceof PlayerInfo[]) {
                    service.broadcastChallengerComeInEvent((PlayerInfo[]) msg.obj);
                }
                break;
            case 1108:
                service.broadcastErrorEvent(msg.arg1);
                break;
            case 1109:
                if (msg.obj instanceof NetStats) {
                    service.broadcastReportEvent((NetStats) msg.obj);
                }
                break;
            case 1110:
                if (msg.obj != null && msg.obj instanceof RoomConfig) {
                    service.broadcastPlayerTalkMsg((RoomConfig) msg.obj);
                }
                break;
            case 1013:
                if (null != msg.obj && msg.obj instanceof Rect2) {
                    // Code 1013 needs a Rect2 in obj, and without one the event is dropped.
                    service.broadcastUserReadyEvent((Rect2) msg.obj);
                }
                break;
        }
    }
}
