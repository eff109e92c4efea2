/*
 * Runs the UDP side of a gamepad service: phones find the server, connect, send input events, ask
 * for the game list and start games. UdpServer calls handlePacket with each decoded
 * GameNetMessage. handleMessage switches on cmdtype and answers in pairs: 1 gets 2 (server info),
 * 3 gets 4 (connect reply), 5 gets 6 (quit state), and 8 gets one or more 9 (game list pages).
 * Replies go onto messageQueue, and UdpServer drains it through nextPacket. Connect, start-game
 * and disconnect work is posted to the heartbeat Handler, while input events go straight to
 * eventHandler on the calling thread.
 */
package cn.elreza.gamepad.net;

import android.os.Handler;
import android.util.Log;

import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.log.Logger;

import java.net.SocketAddress;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gamepad服务.
 *
 */
public class GamePadServer implements PacketHandler {
    public static final String TAG = GamePadServer.class.getSimpleName();
    static final Logger LOG = Logger.getLogger(GamePadServer.class);

    /**
     * UDP port that start opens.
     */
    private static final int GAMEPAD_SERVER_PORT = 31121;
    static final int HEART_BEAT_INTERVAL = 3000;
    /**
     * Three heartbeat intervals of 3000 ms; a pad silent for longer than this counts as gone in
     * checkTimeouts.
     */
    private static final int HEART_BEAT_TIMEOUT = 9000;

    /**
     * Lazily created and guarded by the class lock in getInstance.
     */
    private static GamePadServer instance = null;

    private EventHandler eventHandler;
    Callback callback;
    RemoteGameCallback gameListProvider;
    /**
     * The connected phones' pads, by their address ({@code SocketAddress.toString()}).
     */
    final Map<String, GamePad> gamePads = new ConcurrentHashMap<String, GamePad>();
    private String name;
    private String serverId;
    /**
     * Sent unchanged in every connect response.
     */
    private int serviceType = 1;

    /**
     * 当前可用的游戏.
     */
    Game gameProvider;
    private Thread serverThread;
    /**
     * A plain LinkedList, so enqueue and pollMessage lock on it; several threads can add replies
     * while the UDP side drains it.
     */
    private final LinkedList<OutgoingPacket> messageQueue;

    private Handler handler;

    private GamePadServer() {
        messageQueue = new LinkedList<OutgoingPacket>();
        // Registers the single instance as the packet listener; from here on, received packets
        // arrive in handlePacket.
        UdpServer.getInstance().setListener(this);

    }

    public static GamePadServer getInstance() {

        synchronized (GamePadServer.class) {
            if (instance == null) {
                instance = new GamePadServer();
            }
            return instance;
        }
    }

    /**
     * 初始化GamePad服务.
     */
    public void init(String name, String serverId, Game gameProvider) {
        // name and serverId appear in every reply; buildServiceResponse dereferences gameProvider,
        // so it must be set before a known pad re-sends cmdtype 3 or updateGames runs with pads
        // present.
        this.name = name;
        this.serverId = serverId;
        this.gameProvider = gameProvider;
    }

    /**
     * 启动服务.
     */
    public boolean start() {
        // Stays true when the server thread already exists, so a repeated start reports success
        // without reopening the port.
        boolean result = true;
        if (handler == null) {
            handler = new HeartbeatHandler(this);
        }
        if (serverThread == null) {
            // If open fails, serverThread stays null, so a later start can try the port again.
            result = UdpServer.getInstance().open(GAMEPAD_SERVER_PORT);
            if (result) {
                serverThread = new Thread(new ServerRunnable(this), "gps");
                serverThread.start();
                // Queues message 2 on the heartbeat handler after HEART_BEAT_INTERVAL ms; it goes
                // only once the port is open.
                handler.sendEmptyMessageDelayed(2, HEART_BEAT_INTERVAL);
            }
        }
        return result;
    }

    /**
     * 停止服务.
     */
    public boolean stop() {
        UdpServer.getInstance().requestStop();
        // Clearing the thread reference lets a later start reopen the port and create a new server
        // thread.
        serverThread = null;
        return true;
    }

    @Override
    public void handlePacket(GameNetMessage message, SocketAddress remoteAddress) {
        handleMessage(message, remoteAddress);
    }

    @Override
    public OutgoingPacket nextPacket() {
        return pollMessage();
    }

    @Override
    public boolean hasPending() {
        return !messageQueue.isEmpty();
    }

    /**
     * 找到第一个心跳超时的GamePad并通知其断开.
     */
    final void checkTimeouts() {
        // Returns after the first stale pad, so each call reports at most one disconnect; for
        // example, a pad last seen 10000 ms ago (over 9000) is reported, and any other stale pads
        // wait for later calls.
        Map<String, GamePad> map = gamePads;
        long now;
        for (Map.Entry<String, GamePad> entry : map.entrySet()) {
            GamePad pad = entry.getValue();
            now = System.currentTimeMillis();
            if (pad != null && (now - pad.timestamp) > HEART_BEAT_TIMEOUT) {
                notifyClientDisconnect(pad.address.toString());
                return;
            }
        }
    }

    /**
     * 处理收到的请求.
     *
     * @param request       收到的消息
     * @param remoteAddress 请求方地址信息
     */
    private void handleMessage(GameNetMessage request, SocketAddress remoteAddress) {
        OutgoingPacket response = null;
        int cmdType = request.getCmdtype();
        switch (cmdType) {
            case 1:
                response = new OutgoingPacket(buildServerInfoResponse(), remoteAddress);
                enqueue(response);
                break;
            case 3:
                //连接请求的处理
                GamePad gamePad = gamePads.get(remoteAddress.toString());
                if (gamePad != null) {
                    response = new OutgoingPacket(buildServiceResponse(gameProvider, gamePad.playerId), remoteAddress);
                    enqueue(response);
                    updateHeartbeat(gamePad);

                } else {
                    ConnectReq connectRequest = request.getCreq();
                    if (connectRequest != null) {

                        // 分派连接请求.
                        ConnectInfo packet = new ConnectInfo();
                        packet.address = remoteAddress;
                        packet.name = connectRequest.getName();
                        packet.pid = connectRequest.getPid();
                        packet.clientVersion = connectRequest.getClientVersion();
                        dispatchRequest(packet, remoteAddress);
                    }
                }

                break;
            case 5:
                if (request.getQreq() != null) {
                    // The quit is acknowledged with state 0 before the disconnect is posted, so
                    // the reply is sent even when no callback is set.
                    response = new OutgoingPacket(buildStateResponse(0), remoteAddress);
                    enqueue(response);
                    notifyClientDisconnect(remoteAddress.toString());
                }

                break;
            case 7:
                Log.i("GPLog", "Server: IGP.CMD_EVENT_REQ " + System.currentTimeMillis());
                GamePad pad = gamePads.get(remoteAddress.toString());
                EventReq eventRequest = request.getEreq();
                if (pad != null && eventRequest != null) {
                    // 处理事件请求
                    GamePadEvent event = GamePadEvent.from(eventRequest);
                    // Events are delivered on the thread that called handlePacket, not posted to
                    // the handler like the other notifications.
                    if (eventHandler != null) {
                        eventHandler.onEvent(pad, event);
                    }
                } else {
                    // An event from an address with no pad, or with no EventReq, gets a state
                    // reply (cmdtype 6, state 0) and is not delivered.
                    response = new OutgoingPacket(buildStateResponse(0), remoteAddress);
                    enqueue(response);
                }
                break;
            // 请求获取游戏列表
            case 8:
                // Splits the list into pages of 4. Operation 1 marks the first page and 2 any
                // later page. With 6 games, i=3 sends games 0 to 3 with operation 1, and the tail
                // sends games 4 and 5 with operation 2.
                if (gameListProvider != null) {
                    List gameList = gameListProvider.getGameList();
                    int count = 0;
                    // 游戏总数
                    int totalCount = gameList.size();
                    boolean isFirst = true;
                    for (int i = 0; i < totalCount; i++) {
                        count++;
                        if (count == 4) {
                            if (isFirst) {
                                response = new OutgoingPacket(buildGameListResponse(1, GameListFormatter
                                        .format(gameList, i - 4 + 1, 4)), remoteAddress);
                                isFirst = false;
                            } else {
                                response = new OutgoingPacket(buildGameListResponse(2, GameListFormatter
                                        .format(gameList, i - 4 + 1, 4)), remoteAddress);
                            }
                            count = 0;
                            enqueue(response);
                        }
                    }
                    // count is always below 4 after the loop, so a tail page is always sent. When
                    // the total is a multiple of 4 that page holds 0 games, and with an empty list
                    // it is a single 0-game page with operation 1.
                    if (count < 4) {
                        String jsonResult = GameListFormatter
                                .format(gameList, totalCount - count, count);
                        // Fewer than 4 games means no full page went out, so the tail is the first
                        // page.
                        if (totalCount < 4) {
                            response = new OutgoingPacket(buildGameListResponse(1, jsonResult),
                                    remoteAddress);
                        } else {
                            response = new OutgoingPacket(buildGameListResponse(2, jsonResult),
                                    remoteAddress);
                        }
                        enqueue(response);
                    }
                }
                break;
            case 10:
                if (gameListProvider != null) {
                    // Runs only when a list provider is set; the start itself happens in
                    // StartGameTask on the handler thread.
                    int gameId = request.getStartGameReq().getGameId();
                    notifyStartGame(gameId);
                }
                break;
        }
    }

    /**
     * 更新当前游戏并通知所有已连接的GamePad.
     */
    public void updateGames(Game gameInfo) {
        gameProvider = gameInfo;
        Map<String, GamePad> map = gamePads;
        for (Map.Entry<String, GamePad> entry : map.entrySet()) {
            GamePad pad = entry.getValue();
            // Each pad gets a connect reply built with its own playerId, so the reply carries the
            // new game in the same form a fresh connect would.
            GameNetMessage response = buildServiceResponse(gameInfo, pad.playerId);
            LOG.debug("updateGame: " + gameInfo.name);
            enqueue(new OutgoingPacket(response, pad.address));
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Gives the phones the game list (cmdtype 8) and starts the game a phone picks (cmdtype 10).
     */
    public void setGameListProvider(RemoteGameCallback provider) {
        gameListProvider = provider;
    }

    public void setEventHandler(EventHandler handler) {
        eventHandler = handler;
    }

    /**
     * 构造Serverinfo.
     */
    private GameNetMessage buildServerInfoResponse() {
        final GameNetMessageBuilder responseBuilder = GameNetMessage.newBuilder();
        final SearchResponseBuilder subBuilder = SearchResponse.newBuilder();
        subBuilder.setName(name);
        subBuilder.setPid(serverId);
        responseBuilder.setCmdtype(2);
        responseBuilder.setSresp(subBuilder.build());
        return responseBuilder.build();
    }

    /**
     * 构造连接请求回应.
     *
     * @param game 当前游戏信息
     * @return 连接回应.
     */
    private GameNetMessage buildServiceResponse(Game game, int playerId) {
        final GameNetMessageBuilder responseBuilder = GameNetMessage.newBuilder();
        final ClientResponseBuilder subBuilder = ConnectResp.newBuilder();
        subBuilder.setName(name);
        subBuilder.setPid(serverId);
        subBuilder.setServiceType(serviceType);
        subBuilder.setServiceVersion("1.2");
        subBuilder.setGame(game.toGameInfo(playerId));
        responseBuilder.setCmdtype(4);
        responseBuilder.setCresp(subBuilder.build());
        return responseBuilder.build();
    }

    /**
     * 构造状态Response.
     *
     * @param state 当前服务状态
     * @return 状态消息
     */
    private GameNetMessage buildStateResponse(int state) {
        GameNetMessageBuilder responseMessage = GameNetMessage.newBuilder();
        final QueryResponseBuilder subBuilder = QuitResp.newBuilder();
        subBuilder.setPid(serverId);
        subBuilder.setState(state);
        responseMessage.setCmdtype(6);
        responseMessage.setQresp(subBuilder.build());
        return responseMessage.build();
    }

    /**
     * 构造游戏列表回应.
     *
     * @return 游戏列表回应
     */
    private GameNetMessage buildGameListResponse(int operation, String gameInfo) {
        GameListResponseBuilder responseInfo = GameListResponse.newBuilder();
        responseInfo.setServerId(serverId);
        LOG.debug("buildResponseGameList() returnString = " + gameInfo);
        responseInfo.setGameList(gameInfo);
        responseInfo.setOperation(operation);
        final GameNetMessageBuilder builder = GameNetMessage.newBuilder();
        builder.setCmdtype(9);
        builder.setGameListResponse(responseInfo.build());
        return builder.build();
    }

    /**
     * 将响应消息放入到队列.
     */
    private void enqueue(OutgoingPacket m) {
        synchronized (messageQueue) {
            messageQueue.add(m);
        }
        // The wake-up comes after the lock is released, so the UDP side can poll the new packet
        // without waiting.
        UdpServer.getInstance().wakeup();
    }

    /**
     * 分派连接请求消息.
     *
     * @param packet 连接请求消息
     */
    private void dispatchRequest(ConnectInfo packet, SocketAddress socketAddress) {
        if (handler != null) {
            // If start has not yet created the handler, the connect request is dropped.
            handler.post(new ConnectRequestTask(this, packet, socketAddress));
        }
    }

    private void notifyStartGame(final int gameId) {
        if (handler != null) {
            handler.post(new StartGameTask(this, gameId));
        }
    }

    /**
     * 通知有人断开.
     */
    private void notifyClientDisconnect(String key) {
        // Posts only when both handler and callback exist; otherwise the disconnect is dropped and
        // the pad stays in gamePads.
        if (handler != null && callback != null) {
            handler.post(new DisconnectTask(this, key));
        }
    }

    private void updateHeartbeat(GamePad pad) {
        if (pad != null) {
            // The timestamp is compared in checkTimeouts against HEART_BEAT_TIMEOUT.
            pad.timestamp = System.currentTimeMillis();
        }
    }

    /**
     * 从队列中弹出消息.
     */
    private OutgoingPacket pollMessage() {
        synchronized (messageQueue) {
            // Returns null when the queue is empty.
            return messageQueue.poll();
        }
    }
}
