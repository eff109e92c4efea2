/*
 * An Android bound Service that fronts the shared BattleNetEngine. Clients bind through
 * ServiceBinder, register Callback listeners and call the public methods, most of which forward
 * straight to one engine method. Events come back the other way: messages posted to the
 * ServiceHandler built in onCreate reach the package-private broadcast methods on that handler's
 * thread, and each broadcast fans one event out to every registered listener. The listener list is
 * guarded by the service's own monitor, which register, unregister and every broadcast share.
 * onCreate must run before any other method, since engine, handler, listeners and the Gson builder
 * are all assigned there.
 */
package cn.elreza.ko.bnet.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.elreza.ko.bnet.listener.Callback;
import cn.elreza.ko.bnet.model.CoinInfo;
import cn.elreza.ko.bnet.model.NetStats;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.Rect2;
import cn.elreza.ko.bnet.model.RoomConfig;
import cn.elreza.ko.bnet.model.RoomState;
import cn.elreza.ko.bnet.model.ServerTimeSlot;
import cn.elreza.ko.download.DoubleTypeAdapter;
import cn.elreza.ko.download.FloatTypeAdapter;
import cn.elreza.ko.download.IntTypeAdapter;
import cn.elreza.ko.download.LongTypeAdapter;
import cn.elreza.ko.net.param.DoubleValue;
import cn.elreza.ko.net.param.FloatValue;
import cn.elreza.ko.net.param.IntValue;
import cn.elreza.ko.net.param.LongValue;
import cn.elreza.ko.log.Logger;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class BattleNetService extends Service {

    private static final Logger log = Logger.getLogger(BattleNetService.class);

    /**
     * Created with the instance and returned unchanged by onBind for every bind, so all clients
     * reach this same service object.
     */
    private final IBinder binder = new ServiceBinder(this);

    /**
     * Taken from BattleNetEngine.getInstance() in onCreate and released in onDestroy; every
     * delegating method below reads it without a null check.
     */
    private BattleNetEngine engine;
    private ServiceHandler handler;
    /**
     * Notification order is registration order. Every read and write happens inside synchronized
     * (this).
     */
    private List<Callback> listeners;
    /**
     * Kept as a builder rather than a Gson so handleJson can create a parser that uses the four
     * adapters registered in onCreate.
     */
    private GsonBuilder gsonBuilder;

    /**
     * ServiceHandler calls this for code 1105, with msg.arg2 as playerId and msg.arg1 as flag, and
     * each listener gets onPlayerAction. Holding the service monitor stops another thread from
     * registering or unregistering during the loop. A listener that throws is logged and skipped,
     * so the rest still get the event.
     */
    final void broadcastPlayerExitEvent(int playerId, PlayerInfo player, int flag) {
        synchronized (this) {
            if (listeners.size() > 0) {
                // Size is read once. Other threads cannot change the list meanwhile because
                // register and unregister need the same lock.
                for (int i = 0, size = listeners.size(); i < size; i++) {
                    try {
                        listeners.get(i).onPlayerAction(playerId, player, flag);
                    } catch (Exception e) {
                        log.warn("broadcastPlayerExitEvent.error " + e.toString());
                    }
                }
            }
        }
    }

    /**
     * Reached through code 1109, which handleJson posts; the same NetStats object goes to every
     * listener's onNetStats.
     */
    void broadcastReportEvent(NetStats netStats) {
        synchronized (this) {
            if (listeners.size() > 0) {
                for (int i = 0, size = listeners.size(); i < size; i++) {
                    try {
                        listeners.get(i).onNetStats(netStats);
                    } catch (Exception e) {
                        log.warn("broadcastReportEvent.error " + e.toString());
                    }
                }
            }
        }
    }

    /**
     * Reached through code 1013 and delivers the Rect2 to onViewport. It uses the same
     * per-listener try/catch, so one failing listener does not stop the others.
     */
    void broadcastUserReadyEvent(Rect2 pos) {
        synchronized (this) {
            if (listeners != null && listeners.size() > 0) {
                for (Callback listener : listeners) {
                    try {
                        listener.onViewport(pos);
                    } catch (Exception e) {
                        log.warn("broadcastUserReadyEvent.error " + e.toString());
                    }
                }
            }
        }
    }

    /**
     * Reached through code 1107; the array from msg.obj is handed as is to each listener's
     * onPlayersUpdated.
     */
    void broadcastChallengerComeInEvent(PlayerInfo[] players) {
        synchronized (this) {
            if (listeners.size() > 0) {
                for (int i = 0, size = listeners.size(); i < size; i++) {
                    try {
                        listeners.get(i).onPlayersUpdated(players);
                    } catch (Exception e) {
                        log.warn("broadcastChallengerComeInEvent.error " + e.toString());
                    }
                }
            }
        }
    }

    /**
     * Reached through code 1110 and delivers the RoomConfig to onRoomConfig.
     */
    void broadcastPlayerTalkMsg(RoomConfig config) {
        synchronized (this) {
            if (listeners != null && listeners.size() > 0) {
                for (Callback listener : listeners) {
                    try {
                        listener.onRoomConfig(config);
                    } catch (Exception e) {
                        log.warn("broadcastPlayerTalkMsg.error " + e.toString());
                    }
                }
            }
        }
    }

    /**
     * Only onDestroy calls this.
     */
    private void destroyEngine() {
        engine.release();
    }

    /**
     * Reached through code 1101; msg.arg1 arrives as lobbyId and is passed to onErrorCode.
     */
    final void broadcastEnterLobbyEvent(int lobbyId) {
        synchronized (this) {
            if (listeners.size() > 0) {
                for (int i = 0, size = listeners.size(); i < size; i++) {
                    try {
                        listeners.get(i).onErrorCode(lobbyId);
                    } catch (Exception e) {
                        log.warn("broadcastEnterLobbyEvent.error " + e.toString());
                    }
                }
            }
        }
    }

    /**
     * Reached through code 1108; msg.arg1 is passed to onStateChanged.
     */
    final void broadcastErrorEvent(int code) {
        synchronized (this) {
            if (listeners.size() > 0) {
                for (int i = 0, size = listeners.size(); i < size; i++) {
                    try {
                        listeners.get(i).onStateChanged(code);
                    } catch (Exception e) {
                        log.warn("broadcastErrorEvent.error " + e.toString());
                    }
                }
            }
        }
    }

    /**
     * Reached through code 1100 and calls onConnected on each listener.
     */
    final void broadcastEngineStartEvent() {
        synchronized (this) {
            if (listeners.size() > 0) {
                for (int i = 0, size = listeners.size(); i < size; i++) {
                    try {
                        listeners.get(i).onConnected();
                    } catch (Exception e) {
                        log.warn("broadcastEngineStartEvent.error " + e.toString());
                    }
                }
            }
        }
    }

    /**
     * Reached through code 1102 and calls onDisconnected.
     */
    final void broadcastEnterRoomEvent() {
        synchronized (this) {
            if (listeners.size() > 0) {
                for (int i = 0, size = listeners.size(); i < size; i++) {
                    try {
                        listeners.get(i).onDisconnected();
                    } catch (Exception e) {
                        log.warn("broadcastEnterRoomEvent.error " + e.toString());
                    }
                }
            }
        }
    }

    /**
     * Reached through code 1103 and calls onStart.
     */
    final void broadcastStartGameEvent() {
        synchronized (this) {
            if (listeners.size() > 0) {
                for (int i = 0, size = listeners.size(); i < size; i++) {
                    try {
                        listeners.get(i).onStart();
                    } catch (Exception e) {
                        log.warn("broadcastStartGameEvent.error " + e.toString());
                    }
                }
            }
        }
    }

    /**
     * Reached through code 1104 and calls onStop.
     */
    final void broadcastShowGameResultEvent() {
        synchronized (this) {
            if (listeners.size() > 0) {
                for (int i = 0, size = listeners.size(); i < size; i++) {
                    try {
                        listeners.get(i).onStop();
                    } catch (Exception e) {
                        log.warn("broadcastShowGameResultEvent.error " + e.toString());
                    }
                }
            }
        }
    }

    /**
     * Reached through code 1106 and calls onReset.
     */
    final void broadcastExitLobbyEvent() {
        synchronized (this) {
            if (listeners.size() > 0) {
                for (int i = 0, size = listeners.size(); i < size; i++) {
                    try {
                        listeners.get(i).onReset();
                    } catch (Exception e) {
                        log.warn("broadcastExitLobbyEvent.error " + e.toString());
                    }
                }
            }
        }
    }

    /**
     * Hands the engine this service and its ServiceHandler. The isRunning guard means calling this
     * again while the engine runs does nothing, so the engine is never initialised twice.
     */
    public void initEngine2() {
        log.debug("initEngine()");
        if (!engine.isRunning()) {
            engine.init(this, handler);
        }
    }

    public void enterLobby(int lobbyId) {
        engine.postMessage(lobbyId);
    }

    /**
     * Takes the same arguments as sendDataTo but goes to enterGameLobby rather than setGameLobby.
     */
    public void sendData(int localPlayerId, ServerTimeSlot data) {
        engine.enterGameLobby(localPlayerId, data);
    }

    /**
     * 注册网络侦听
     *
     * @param listener
     *            {@link Callback}
     */
    public void registerListener(Callback listener) {
        // A null listener is ignored, and so is one that is already registered (compared by
        // equals). Each listener therefore gets each event at most once.
        synchronized (this) {
            if (listener != null && !listeners.contains(listener)) {
                log.debug("Register BattleNetListener (Service) " + listener);
                listeners.add(listener);
            }
        }
    }

    public void sendTalkMsg(RoomConfig config) {
        engine.requestCheat(config);
    }

    public void sendConfig(CoinInfo data) {
        engine.reportGameResult(data);
    }


    /**
     * Null or empty json is dropped. Posting code 1109 instead of broadcasting directly means
     * listeners get onNetStats on the handler's thread, not the caller's. If parsing yields no
     * object, nothing is posted.
     */
    public void handleJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            // create() builds a fresh parser from the builder on every call. If the JSON is
            // malformed, the parse exception reaches the caller instead of being posted.
            NetStats netStats = gsonBuilder.create().fromJson(json, NetStats.class);
            if (netStats != null && handler != null) {
                // Code 1109 is handled by ServiceHandler, which calls broadcastReportEvent.
                handler.obtainMessage(1109, netStats).sendToTarget();
            }
        }
    }

    /**
     * 离开房间
     */
    public void leaveRoom() {
        engine.requestQuickJoin();
    }

    public void leaveLobby(int lobbyId) {
        engine.scheduleFightReport(lobbyId);
    }

    /**
     * Takes the same arguments as sendData but goes to setGameLobby.
     */
    public void sendDataTo(int localPlayerId, ServerTimeSlot data) {
        engine.setGameLobby(localPlayerId, data);
    }

    public void unregisterListener(Callback listener) {
        synchronized (this) {
            // Removal uses equals. Unregistering a listener that was never added does nothing.
            if (listeners.contains(listener)) {
                log.debug("Unregister BattleNetListener (Service) " + listener);
                listeners.remove(listener);
            }
        }
    }

    /**
     * This and the getters below return the engine's current value on each call; nothing is cached
     * in the service.
     */
    public int getStatus(int id) {
        return engine.getResultCount(id);
    }

    public void startGame() {
        engine.requestStartPlay();
    }

    public void finishGame() {
        engine.requestExitRoom();
    }

    public void exitLobby() {
        engine.requestExitLobby();
    }

    public void startEngine() {
        engine.notifyRoomUsers();
    }

    public RoomState getRoomInfo() {
        return engine.getCurrentRoom();
    }

    public PlayerInfo getLocalPlayer() {
        return engine.getSelfPlayer();
    }

    public boolean isInRoom() {
        return engine.hasDepartedPlayer();
    }

    public PlayerInfo getPlayer() {
        return engine.getDepartedPlayer();
    }

    public SparseArray<PlayerInfo> getPlayers() {
        return engine.getPlayers();
    }

    public CoinInfo getConfig() {
        return engine.getLastGameResult();
    }

    public int getRoomId() {
        return engine.getOnlineNums();
    }

    public int getPlayerCount() {
        return engine.getSyncCount();
    }

    public boolean isReady() {
        return engine.isGameStarted();
    }

    /**
     * The intent is not inspected; every bind gets the single binder field.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        log.debug("onCreate()");
        super.onCreate();

        engine = BattleNetEngine.getInstance();
        // ServiceHandler is built here with no Looper argument, so it binds to the thread running
        // onCreate. For a Service that is the main thread, and every listener callback therefore
        // runs there.
        handler = new ServiceHandler(this);
        listeners = new ArrayList<Callback>();

        // IntValue, LongValue, FloatValue and DoubleValue fields in parsed JSON go through these
        // adapters rather than Gson's default reflection.
        gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(IntValue.class, new IntTypeAdapter());
        gsonBuilder.registerTypeAdapter(LongValue.class, new LongTypeAdapter());
        gsonBuilder.registerTypeAdapter(FloatValue.class, new FloatTypeAdapter());
        gsonBuilder.registerTypeAdapter(DoubleValue.class, new DoubleTypeAdapter());
    }

    @Override
    public void onDestroy() {
        log.debug("onDestroy()");
        // 销毁引擎
        destroyEngine();

        super.onDestroy();
    }

    /**
     * Like the getters above, the remaining methods read engine state directly.
     */
    public boolean isConnected() {
        return engine.isLoggedIn();
    }

    public int getStatusCode() {
        return engine.getRoomType();
    }

    public boolean isGaming() {
        return engine.isGameLobbyAvailable();
    }

    public long getStartTime() {
        return engine.getStartTime();
    }

    public long getEndTime() {
        return engine.getEndTime();
    }
}
