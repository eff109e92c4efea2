/*
 * Runs the engine's internal steps on a Handler's thread. Each message code it handles, between
 * 1001 and 1016, maps to one BattleNetEngine call, with arg1 and obj supplying arguments where
 * needed. The engine is held weakly, so queued messages do not keep it reachable, and once it is
 * collected, incoming messages are dropped. Unhandled codes are ignored.
 */
package cn.elreza.ko.bnet.core;

import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.bnet.model.RoomAddress;
import cn.elreza.ko.bnet.model.RoomConfig;
import cn.elreza.ko.bnet.model.ServerAddress;

import java.lang.ref.WeakReference;

// 引擎消息处理器
final class EngineHandler extends Handler {

    /**
     * Cleared by the garbage collector once nothing else holds the engine; handleMessage checks
     * for that before every dispatch.
     */
    private WeakReference<BattleNetEngine> engineRef;

    public EngineHandler(BattleNetEngine engine) {
        this.engineRef = new WeakReference<BattleNetEngine>(engine);
    }

    @Override
    public void handleMessage(Message msg) {
        BattleNetEngine engine = engineRef.get();
        if (engine == null) {
            return;
        }
        switch (msg.what) {
            case 1001:
                engine.startTimer();
                break;
            case 1002:
                // Codes 1002 and 1008 need both arg1 and a typed address in obj. If obj is missing
                // or of another type, the engine call is skipped entirely.
                if (msg.obj instanceof RoomAddress) {
                    engine.reconnectRoom(msg.arg1, (RoomAddress) msg.obj);
                }
                break;
            case 1003:
                engine.reportInfo();
                break;
            case 1004:
                engine.updateEcu();
                break;
            case 1005:
                engine.handleExitRoom();
                break;
            case 1006:
                engine.handleEnterRoom();
                break;
            case 1007:
                engine.handleEnterLobby();
                break;
            case 1008:
                if (msg.obj instanceof ServerAddress) {
                    engine.reconnectHost(msg.arg1, (ServerAddress) msg.obj);
                }
                break;
            case 1009:
                engine.startGameReport();
                break;
            case 1010:
                engine.endGame();
                break;
            case 1011:
                engine.reportPlayersGameInfo();
                break;
            case 1012:
                BattleNetEngine.log.debug("Engine Handler : ENGINE_INTERNAL_RECONNECT_LOBBY " + msg.arg1);
                // Codes 1012 and 1015 carry their only argument in arg1.
                engine.reconnectLobby(msg.arg1);
                break;
            case 1015:
                engine.reconnectRoomAndEnter(msg.arg1);
                break;
            case 1014:
                engine.destroyTimer();
                break;
            case 1016:
                // The null check adds nothing beyond instanceof, which is already false for null.
                // A message without a RoomConfig is dropped.
                if (msg.obj != null && msg.obj instanceof RoomConfig) {
                    engine.reportPingValue((RoomConfig) msg.obj);
                }
                break;
        }
    }
}
