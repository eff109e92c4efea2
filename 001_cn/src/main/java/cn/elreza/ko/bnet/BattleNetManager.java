/*
 * Process-wide singleton that starts and binds BattleNetService, then forwards game, room and
 * player calls to it. connect starts the binding, and BattleNetServiceConnection later fills in
 * service and connected and registers the listeners that addListener queued in the meantime. Every
 * method that reaches the service first checks connected and service. If either check fails, the
 * call does nothing or returns a fixed default: null, 0, false, an empty array, or 1 for getMode.
 * enterGameLobby and refreshGameServer fetch the server list over HTTP, and their callbacks store
 * the clock offset that getServerTime adds.
 */
package cn.elreza.ko.bnet;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import cn.elreza.ko.bnet.core.BattleNetEngine;
import cn.elreza.ko.bnet.core.BattleNetService;
import cn.elreza.ko.bnet.listener.Callback;
import cn.elreza.ko.bnet.model.CoinInfo;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.RoomConfig;
import cn.elreza.ko.bnet.model.RoomState;
import cn.elreza.ko.bnet.model.ServerTimeSlot;
import cn.elreza.ko.download.ApiRequest;
import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class BattleNetManager {
    /**
     * Package-visible so BattleNetServiceConnection and the lobby callbacks log under this class's
     * tag.
     */
    static final Logger LOG = Logger.getLogger(BattleNetManager.class);

    /**
     * Guards only the lazy creation in getInstance; the lobby methods lock on the instance
     * instead.
     */
    private final static Object lock = new Object();

    /**
     * Assigned by BattleNetServiceConnection.onServiceConnected and never reset to null here, so
     * callers also test connected before using it.
     */
    BattleNetService service;

    /**
     * Created once and reused for bindService and unbindService, because unbinding must name the
     * same ServiceConnection that was bound.
     */
    private BattleNetServiceConnection connection;

    /**
     * 服务器时间 - 游戏本地时间偏移量(ms)
     */
    long serverTimeOffset;

    /**
     * Service已经连接上
     */
    boolean connected;

    /**
     * Service连接前暂存的监听者
     */
    List<Callback> listeners;

    /**
     * 服务器列表接口
     */
    private String serverListApi;

    /**
     * 平台
     */
    private String platform;

    /**
     * 服务器请求域名
     */
    private String baseUrl;

    /**
     * 上次请求时间
     */
    long lastRequestTime;

    /**
     * Private so that getInstance is the only way to get a manager; setServerConfig can replace
     * these defaults before the first lobby request.
     */
    private BattleNetManager() {
        connected = false;
        connection = new BattleNetServiceConnection(this);
        listeners = new ArrayList<>();

        // default values
        baseUrl = "http://api.gamehost.example";
        platform = "tv";
        serverListApi = "battle_getserverlist.fcg";
        // Zero lets the first requestGameServers call through, since the current time minus 0 is
        // far above 5000.
        lastRequestTime = 0;
    }

    static private BattleNetManager instance = null;

    /**
     * Both the null check and the construction run under lock, so two threads cannot each create a
     * manager.
     */
    static public BattleNetManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new BattleNetManager();
            }
        }
        return instance;
    }

    /*********************
     * public methods
     **********************/

    public void stopGame() {
        // As in the other forwarding methods, a call made before binding is dropped, not queued;
        // only listeners are queued.
        if (connected && service != null) {
            service.leaveRoom();
        }
    }


    public int getEngineValue(int observeObject) {
        // This is a static lookup on BattleNetEngine, so it works even before connect has bound
        // the service.
        return BattleNetEngine.typeForId(observeObject);
    }


    /*********************
     * internal methods
     **********************/
    private void requestGameServers(final Context context, final int gameId, final DefaultResponseCallback<ServerTimeSlot[]> callback) {
        // 暂定5秒内只能请求一次
        if (connected && service != null && gameId > 0 && (System.currentTimeMillis() - lastRequestTime) > 5000) {
            // Uses baseUrl, platform and serverListApi as last set by setServerConfig; gameid is
            // the only query parameter added.
            ApiRequest api = new ApiRequest(baseUrl, platform, serverListApi);
            api.put("gameid", String.valueOf(gameId));

            ApiRequest2<ServerTimeSlot[]> request = new ApiRequest2<>();

            // The time is stamped before the request is sent, so the 5-second window is closed
            // while a reply is pending. Example: calls at 1000 ms and 4000 ms: 4000 - 1000 = 3000
            // is not above 5000, so the second call is dropped without running its callback. The
            // callbacks' onFinish sets the stamp back to 0.
            lastRequestTime = System.currentTimeMillis();
            request.request(context, api, ServerTimeSlot[].class, callback);
        }
    }

    /**
     * 启动并绑定BattleNetService
     */
    public void connect(Context context) {
        // startService before bindService keeps the service running after an unbind, until
        // disconnect stops it. connected turns true only later, in onServiceConnected.
        if (!connected) {
            LOG.debug("init() try to bound Battle Net Service");
            Intent serviceIntent = new Intent(context, BattleNetService.class);
            context.startService(serviceIntent);
            context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    public void disconnect(Context context) {
        // Clears connected first so the forwarding methods stop reaching the service. Listeners
        // already registered with the service are not moved back to the queue.
        if (connected) {
            connected = false;
            Intent serviceIntent = new Intent(context, BattleNetService.class);
            context.unbindService(connection);
            context.stopService(serviceIntent);
        }
    }

    public void sendConfig(final CoinInfo session) {
        if (connected && service != null) {
            service.sendConfig(session);
        }
    }

    /**
     * Hands the RoomConfig to the service's sendTalkMsg; sendMessage passes raw JSON text to
     * handleJson.
     */
    public void sendAction(final RoomConfig config) {
        if (connected && service != null) {
            service.sendTalkMsg(config);
        }
    }

    public void sendMessage(final String msg) {
        if (connected && service != null) {
            service.handleJson(msg);
        }
    }

    /**
     * 设置服务器列表接口的地址
     */
    public void setServerConfig(final String baseUrl, final String platform, final String serverListApi) {
        // No value is checked here; the new values take effect on the next requestGameServers.
        this.baseUrl = baseUrl;
        this.platform = platform;
        this.serverListApi = serverListApi;
    }

    /**
     * 获取最新的服务器时间
     */
    public long getServerTime() {
        // 本地系统时间 + 服务器端与本地的时间差
        return System.currentTimeMillis() + serverTimeOffset;
    }

    /**
     * 进入游戏大厅: 请求游戏服务器信息, 并更新与服务器的时间差
     */
    public void enterGameLobby(final Context context, final int gameId) {
        // Locking on the manager keeps enterGameLobby and refreshGameServer from running the
        // throttle check and timestamp at the same time. A gameId of zero or below does nothing.
        synchronized (this) {
            if (connected && service != null && gameId > 0) {
                requestGameServers(context, gameId, new EnterGameLobbyCallback(this, gameId));
            }
        }
    }

    /**
     * 刷新游戏服务器信息, 并更新与服务器的时间差
     */
    public void refreshGameServer(final Context context, final int gameId) {
        // Same guard as enterGameLobby. Only the callback differs: it sends the slot through
        // sendDataTo.
        synchronized (this) {
            if (connected && service != null && gameId > 0) {
                requestGameServers(context, gameId, new RefreshGameServerCallback(this, gameId));
            }
        }
    }

    public void selectGame(int type) {
        if (connected && service != null) {
            service.enterLobby(type);
        }
    }

    public void leaveGame(int type) {
        if (connected && service != null) {
            service.leaveLobby(type);
        }
    }

    /**
     * Calls the service's finishGame, while resumeEngine calls exitLobby and stopEngine calls
     * startEngine; when changing a caller, go by the service call, not this method's name.
     */
    public void startEngine() {
        if (connected && service != null) {
            service.finishGame();
        }
    }

    public void resumeEngine() {
        if (connected && service != null) {
            service.exitLobby();
        }
    }

    public void stopEngine() {
        if (connected && service != null) {
            service.startEngine();
        }
    }

    /**
     * Returns the service's getRoomInfo result, or null while unbound; getCurrentGame returns
     * getLocalPlayer and getGameRoom returns getPlayer.
     */
    public RoomState getUserInfo() {
        if (connected && service != null) {
            return service.getRoomInfo();
        }
        return null;
    }

    public PlayerInfo getCurrentGame() {
        if (connected && service != null) {
            return service.getLocalPlayer();
        }
        return null;
    }

    public boolean isGaming() {
        if (connected && service != null) {
            return service.isInRoom();
        }
        return false;
    }

    public PlayerInfo getGameRoom() {
        if (connected && service != null) {
            return service.getPlayer();
        }
        return null;
    }

    /**
     * 未就绪的条目, 按 id 索引
     */
    public SparseArray<PlayerInfo> getVisibleGames() {
        // Builds a new array on each call, holding only entries whose ready is false and keyed by
        // id.getValue(). If two entries share an id, the later one in the service's order replaces
        // the earlier.
        SparseArray<PlayerInfo> ret = new SparseArray<>();
        if (connected && service != null) {
            SparseArray<PlayerInfo> handledPlayerInfos = service.getPlayers();
            for (int i = 0; i < handledPlayerInfos.size(); ++i) {
                PlayerInfo playerInfo = handledPlayerInfos.valueAt(i);
                if (!playerInfo.ready) {
                    ret.put(playerInfo.id.getValue(), playerInfo);
                }
            }
        }
        return ret;
    }

    /**
     * 未就绪的条目, 按 role 索引
     */
    public SparseArray<PlayerInfo> getGamesById() {
        // Same filter as getVisibleGames but keyed by role. Entries with equal roles collapse, for
        // example roles 1, 1, 2 give a two-entry result.
        SparseArray<PlayerInfo> ret = new SparseArray<>();
        if (connected && service != null) {
            SparseArray<PlayerInfo> handledPlayerInfos = service.getPlayers();
            for (int i = 0; i < handledPlayerInfos.size(); ++i) {
                PlayerInfo playerInfo = handledPlayerInfos.valueAt(i);
                if (!playerInfo.ready) {
                    ret.put(playerInfo.role.getValue(), playerInfo);
                }
            }
        }
        return ret;
    }

    public CoinInfo getSettings() {
        if (connected && service != null) {
            return service.getConfig();
        }
        return null;
    }


    /**
     * While unbound, listeners are queued without duplicates until onServiceConnected registers
     * and clears them. Once bound, registration goes straight to the service.
     */
    public void addListener(Callback listener) {
        if (connected && service != null) {
            service.registerListener(listener);
        } else {
            if (!listeners.contains(listener)) {
                LOG.debug("Register BattleNetListener (Queue) " + listener);
                listeners.add(listener);
            }
        }
    }

    /**
     * While unbound, only the queue is touched, so a listener already handed to the service stays
     * registered there.
     */
    public void removeListener(Callback listener) {
        if (connected && service != null) {
            service.unregisterListener(listener);
        } else {
            if (listeners.contains(listener)) {
                LOG.debug("Unregister BattleNetListener (Queue) " + listener);
                listeners.remove(listener);
            }
        }
    }


    /**
     * Plain key lookup in the service's array, so ready entries are returned too; null when absent
     * or unbound.
     */
    public PlayerInfo getGameInfo(int playerId) {
        if (connected && service != null) {
            SparseArray<PlayerInfo> handledPlayerInfos = service.getPlayers();
            return handledPlayerInfos.get(playerId);
        }
        return null;
    }

    public int getStatus(int observeObject) {
        if (connected && service != null) {
            return service.getStatus(observeObject);
        }
        return 0;
    }

    public void startMonitor() {
        if (connected && service != null) {
            service.startGame();
        }
    }

    /**
     * While unbound this returns 1, unlike the 0 default of the other int getters.
     */
    public int getMode() {
        if (connected && service != null) {
            return service.getStatusCode();
        }
        return 1;
    }

    /**
     * Asks the service's own isConnected, which is separate from the manager's connected flag that
     * tracks only binding.
     */
    public boolean isOnline() {
        if (connected && service != null) {
            return service.isConnected();
        }
        return false;
    }

    /**
     * Returns the service's getStartTime; getLatency returns getEndTime, getCount getRoomId and
     * getNumber getPlayerCount.
     */
    public long getUptime() {
        if (connected && service != null) {
            return service.getStartTime();
        }
        return 0;
    }

    public long getLatency() {
        if (connected && service != null) {
            return service.getEndTime();
        }
        return 0;
    }

    public int getCount() {
        if (connected && service != null) {
            return service.getRoomId();
        }
        return 0;
    }

    public int getNumber() {
        if (connected && service != null) {
            return service.getPlayerCount();
        }
        return 0;
    }

    public boolean isReady() {
        if (connected && service != null) {
            return service.isReady();
        }
        return false;
    }

    /**
     * Returns the service's isGaming, while isGaming above returns isInRoom.
     */
    public boolean isRunning() {
        if (connected && service != null) {
            return service.isGaming();
        }
        return false;
    }
}
