/*
 * Runs one background thread with its own Looper that drives a native battle-network library.
 * Public request methods post numbered messages to EngineHandler, which calls the matching
 * *InThread method, and those call native functions whose int result counts as success when it is
 * zero. Replies come back through the private jni* callbacks, which update shared state (login
 * flag, current room, players, sync count, result counts) and post numbered messages to the UI
 * handler given to init. The guards require this order: getInstance, init, enterGameLobby,
 * requestQuickJoin once logged in, ready and start, result reporting, then exit or release.
 * Several callbacks also queue further engine messages, such as the online-count poll and the
 * reconnect countdown.
 */
package cn.elreza.ko.bnet.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.lang.ref.WeakReference;

import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.model.CoinInfo;
import cn.elreza.ko.bnet.model.PlayerEntry;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.Rect2;
import cn.elreza.ko.bnet.model.RoomConfig;
import cn.elreza.ko.bnet.model.RoomState;
import cn.elreza.ko.bnet.model.ServerTimeSlot;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.download.DoubleTypeAdapter;
import cn.elreza.ko.download.FloatTypeAdapter;
import cn.elreza.ko.download.IntTypeAdapter;
import cn.elreza.ko.download.LongTypeAdapter;
import cn.elreza.ko.net.param.DoubleValue;
import cn.elreza.ko.net.param.FloatValue;
import cn.elreza.ko.net.param.IntValue;
import cn.elreza.ko.net.param.LongValue;

import com.google.gson.GsonBuilder;

/**
 * Singleton whose instance is itself the worker thread, so the Looper, engineHandler and every
 * *InThread method run on this thread.
 */
public class BattleNetEngine extends Thread {
    static final Logger logger = Logger.getLogger(BattleNetEngine.class, true);
    /**
     * Set back to null by release, so the next getInstance builds a new engine and thread.
     */
    private static BattleNetEngine instance;
    private static final SparseIntArray TYPE_MAP;
    private static final Object instanceLock;
    private static final Object stateLock;

    static {
        // A failed load is only logged, so the class still initializes; any native method called
        // afterwards then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("wnc");
        } catch (Exception | UnsatisfiedLinkError e) {
            logger.warn("loadLibrary(\"wnc\").error " + e.toString());
        }
        // game id -> room type
        TYPE_MAP = new SparseIntArray(2);
        // Ids missing from this map resolve to type 1 through the default in typeForId.
        TYPE_MAP.append(100011, 1);
        TYPE_MAP.append(101923, 2);
        instanceLock = new Object();
        stateLock = new Object();
    }

    /**
     * Target for every UI notification; set by init.
     */
    private Handler uiHandler;
    /**
     * Created in run on this thread's Looper; public request methods test it for null because it
     * does not exist until the thread has started.
     */
    private EngineHandler engineHandler;

    /**
     * Set by the run loop after engineHandler exists and cleared by release; most request and
     * *InThread methods return early while it is false.
     */
    private boolean running = false;
    private Context context;
    /**
     * True from a successful quick-join callback until the room is left or the desk is cancelled.
     */
    private boolean inRoom = false;
    /**
     * Set only by a successful login callback; cleared on logout and when a disconnect error
     * starts reconnecting.
     */
    private boolean lobbyLoggedIn;
    /**
     * Game id stored on entering the lobby; resolveType maps it to room type 1 or 2, which selects
     * the ready and start flow.
     */
    private int lobbyType;
    private int realPing;
    private int onlineNums;
    /**
     * Last value from jniSyncCountCB; reset to 0 with every room reset, and together with
     * gameStarted it decides isGameStarted.
     */
    private int syncCount;
    /**
     * Retry budget handed to the reconnect countdown, set to 3 on a disconnect.
     */
    private int reconnectCount;
    private RoomState currentRoom;
    private SparseArray<PlayerInfo> players;
    private PlayerInfo selfPlayer;
    /**
     * Last player reported as leaving the desk; cleared on each quick join.
     */
    private PlayerInfo departedPlayer;
    private GsonBuilder gsonBuilder;
    /**
     * Result being built for the current game; result-list callbacks merge into it instead of
     * replacing it.
     */
    private CoinInfo lastGameResult;
    /**
     * Per-user count of result entries with status 0, kept only for room type 1 and cleared with
     * the room state.
     */
    private SparseIntArray resultCounts;
    /**
     * Lobby endpoint; it is kept after exit so reconnects can reuse it.
     */
    private ServerTimeSlot timeSlot;
    private Looper looper;
    /**
     * Set when the desk-start callback matches the current room; cleared by result reports and
     * room resets.
     */
    private boolean gameStarted;

    /**
     * Private so getInstance is the only way to create the engine; the builder gets adapters for
     * IntValue, LongValue, FloatValue and DoubleValue, and every later JSON parse creates its Gson
     * from it.
     */
    private BattleNetEngine() {
        lobbyLoggedIn = false;
        gameStarted = false;
        syncCount = 0;
        departedPlayer = null;
        players = new SparseArray<PlayerInfo>();
        resultCounts = new SparseIntArray();

        gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(IntValue.class, new IntTypeAdapter());
        gsonBuilder.registerTypeAdapter(LongValue.class, new LongTypeAdapter());
        gsonBuilder.registerTypeAdapter(FloatValue.class, new FloatTypeAdapter());
        gsonBuilder.registerTypeAdapter(DoubleValue.class, new DoubleTypeAdapter());
    }

    /**
     * Handles 1014 and sends the same native start as startPlayInThread, but it also requires a
     * lobby login, and it neither arms the 20 s timeout nor tells the UI on failure.
     */
    final void startGameInThread() {
        if (!this.running || !this.lobbyLoggedIn || !this.inRoom) {
            return;
        } else {
            logger.debug("startGameInThread()");
            int okup = nativeTCPDeskStart();
            if (okup != 0) {
                logger.debug("startGameInThread() method fail " + okup);
                return;
            } else {
                logger.debug("startGameInThread() method success");
                return;
            }
        }
    }

    /**
     * Handles both 1005 and 1009; a nonzero native result tells the UI with 1108 and arg1 5000,
     * the same notice used for start failures and the start timeout.
     */
    final void readyPlayInThread() {
        if (!this.running || !this.inRoom) {
            return;
        }
        logger.debug("readyPlayInThread()");
        int okup = nativeTCPDeskReady();
        if (okup == 0) {
            logger.debug("readyPlayInThread() method success");
            return;
        }

        logger.debug("readyPlayInThread() method fail " + okup);
        if (this.uiHandler != null) {
            (this.uiHandler.obtainMessage(1108, 5000, 0)).sendToTarget();
        }
    }

    /**
     * Handles 1006, which jniDeskReadyCB posts for room type 1 after a successful ready.
     */
    final void startPlayInThread() {
        if (!this.running || !this.inRoom) {
            return;
        }

        logger.debug("startPlayInThread()");
        int okup = nativeTCPDeskStart();
        if (okup == 0) {
            logger.debug("startPlayInThread() method success");
            // Arms the start timeout: if jniNTFDeskStartCB, which removes 1007, does not arrive
            // within 20 s, notifyError tells the UI.
            this.engineHandler.sendEmptyMessageDelayed(1007, 20000L);
            return;
        }

        logger.debug("startPlayInThread() method fail " + okup);
        if (this.uiHandler != null) {
            (this.uiHandler.obtainMessage(1108, 5000, 0)).sendToTarget();
        }
    }

    /**
     * Runs when the 1007 start timeout fires.
     */
    final void notifyError() {
        if (this.uiHandler != null) {
            (this.uiHandler.obtainMessage(1108, 5000, 0)).sendToTarget();
        }
    }

    /**
     * Local room state is reset only when the native leave returns 0; on failure the engine still
     * counts itself as in the room.
     */
    final void exitRoomInThread() {
        if (this.running && this.inRoom && this.currentRoom != null) {
            logger.debug("exitRoomInThread() " + this.currentRoom.roomId.getValue());
            int okup = nativeTCPLeaveDesk(this.currentRoom.roomId.getValue());
            if (okup != 0) {
                logger.debug("exitRoomInThread() method failed " + this.currentRoom.roomId.getValue() + " " + okup);
            } else {
                logger.debug("exitRoomInThread() method success " + this.currentRoom.roomId.getValue());
                this.inRoom = false;
                this.currentRoom = null;
                this.syncCount = 0;
                this.gameStarted = false;
                this.resultCounts.clear();
            }
        } else {
            return;
        }
    }

    /**
     * Handles 1010 and polls the ping once a second by requeuing 1010 on itself; the chain ends on
     * the first run after running or lobbyLoggedIn turns false, because nothing is requeued then.
     */
    final void updatePingInThread() {
        if (this.running && this.lobbyLoggedIn) {
            this.realPing = nativeTCPGetRealPing();
            if (this.engineHandler != null) {
                this.engineHandler.sendEmptyMessageDelayed(1010, 1000L);
            }
        }
    }

    /**
     * Tears down in the order room, game login, TCP layer; the uninit call runs whenever the
     * engine is running, even if login never succeeded, so a reconnect starts from a new
     * connection.
     */
    final void exitGameLobbyInThread() {
        logger.debug("exitGameLobbyInThread(" + this.running + ")");
        if (this.running) {
            if (this.inRoom) {
                this.exitRoomInThread();
            }
            if (this.lobbyLoggedIn) {
                logger.debug("exitGameLobbyInThread nativeTCPLogoutGame");
                this.nativeTCPLogoutGame();
                // Cleared here without waiting for any callback, so a later enterGameLobbyInThread
                // passes its guard.
                this.lobbyLoggedIn = false;
            }

            logger.debug("exitGameLobbyInThread nativeUninitTCP");
            this.nativeUninitTCP("");
        }
        logger.debug("exitGameLobbyInThread finish");
    }

    /**
     * Creation happens under instanceLock so concurrent first calls create only one engine.
     */
    public static BattleNetEngine getInstance() {
        synchronized (BattleNetEngine.instanceLock) {
            if (BattleNetEngine.instance == null) {
                BattleNetEngine.instance = new BattleNetEngine();
            }
        }
        return BattleNetEngine.instance;
    }

    /**
     * The arg1 of message 1008 picks the path: scheduleFightReport passes its flags with an empty
     * CoinInfo, while reportGameResult passes -1 with the real result.
     */
    private void reportGameResultInThread(int roomId, CoinInfo result) {
        if (running) {
            logger.debug("reportGameResultInThread() " + roomId);
            // Any roomId from 0 up sends an all-zero report and ignores result.
            if (roomId > -1) {
                gameStarted = false;
                nativeTCPFightReport(roomId, 0, 0, 0, 0, 0);
            } else if (result != null) {
                // Stored before reporting so jniNTFDeskResultListCB can merge the server's list
                // into it.
                lastGameResult = result;
                // Type 1 only records the result and tells the UI 1104; no native report is sent
                // and gameStarted stays set.
                if (result.reportType.getValue() == 1) {
                    uiHandler.obtainMessage(1104).sendToTarget();
                } else {
                    gameStarted = false;
                    // Each player's score goes to the slot of its index and slots without a player
                    // stay 0; for example, two players scoring 10 and 4 send 10, 4, 0, 0.
                    int[] scores = new int[4];
                    if (result.players != null) {
                        for (int i = 0; i < result.players.length; i++) {
                            scores[i] = result.players[i].score.getValue();
                        }
                    }
                    int re = nativeTCPFightReport(
                            result.reportType.getValue(),
                            result.currentLevel.getValue(),
                            scores[0], scores[1], scores[2], scores[3]);
                    logger.debug("reportGameResultInThread() re: " + re);
                    // Type 2 also tells the UI after reporting; other types report without a
                    // notice and wait for the result-list callback.
                    if (result.reportType.getValue() == 2) {
                        uiHandler.obtainMessage(1104).sendToTarget();
                    }
                }
            }
        }
    }

    /**
     * Falls back to 1 for unknown ids: typeForId(101923) is 2, while typeForId(5) is 1.
     */
    public static int typeForId(int id) {
        return TYPE_MAP.get(id, 1);
    }

    /**
     * Handles 1016; the RoomConfig fields are read the same way jniNTFBossStart fills them, so
     * type 1 sends status with no string and any other type sends flags and name.
     */
    private void playerReqCheatInThread(RoomConfig config) {
        if (this.running && this.inRoom) {
            logger.debug("playerReqCheatInThread()");
            int type = config.playerCount;
            int okup = config.status;
            int flags = config.flags;
            String password = config.name;

            int re;
            if (type == 1) {
                re = nativeTCPReqBossStart(type, okup, null);
            } else {
                re = nativeTCPReqBossStart(type, flags, password);
            }

            if (re != 0) {
                logger.debug("playerReqCheatInThread() failed");
            } else {
                logger.debug("playerReqCheatInThread() success");
            }
        }
    }

    /**
     * Handles 1002 and does nothing once logged in. Success here only means both native calls
     * returned 0; lobbyLoggedIn becomes true only in jniLoginCB.
     */
    final void enterGameLobbyInThread(int lobbyType, ServerTimeSlot timeSlot) {
        if (this.running && !this.lobbyLoggedIn) {
            logger.debug("enterGameLobbyInThread()");
            // Stored before any native call so a later reconnect can retry with the same endpoint
            // even if this attempt fails.
            this.timeSlot = timeSlot;
            this.lobbyType = lobbyType;
            String sessionId = BnetManager.getInstance().getSessionId();
            // timeSlot must be non-null here; enterGameLobby forwards whatever the caller passed.
            String serverIp = this.timeSlot.ip;
            int serverPort = this.timeSlot.port.getValue();

            int userId = BnetManager.getInstance().getUserId();
            int rominfo = nativeInitTCP(sessionId, serverIp, serverPort, resolveType(lobbyType));
            if (rominfo != 0) {
                logger.debug("nativeInitTCP fail " + rominfo);
                return;
            }
            logger.debug("nativeInitTCP success");

            rominfo = nativeTCPLoginGame(sessionId, userId);
            if (rominfo != 0) {
                logger.debug("nativeTCPLoginGame fail " + rominfo);
                return;
            }
            logger.debug("nativeTCPLoginGame success");
            return;
        } else {
            return;
        }
    }

    private int resolveType(int lobbyType) {
        return typeForId(lobbyType);
    }

    /**
     * Handles 1012 as a countdown: jniErrorCB starts it at 3, so attempts run at 3, 2 and 1 with 5
     * s between them, and the call with 0 tells the UI with 1108 and arg1 5001. A successful
     * jniLoginCB removes the pending 1012 and ends the chain.
     */
    final void reconnectGameLobbyInThread(int retryCount) {
        logger.debug("reconnectGameLobbyInThread() " + retryCount + " " + (timeSlot != null));
        if (retryCount <= 0 || timeSlot == null) {
            if (uiHandler != null) {
                logger.debug("reconnectGameLobbyInThread() retry failed, notify ui ");
                (uiHandler.obtainMessage(1108, 5001, 0)).sendToTarget();
            }
        } else {
            this.exitGameLobbyInThread();
            this.enterGameLobbyInThread(this.lobbyType, timeSlot);
            Message msg = this.engineHandler.obtainMessage(1012, retryCount - 1, 0);
            // Removing first keeps only one countdown step pending even if another 1012 was
            // already queued.
            engineHandler.removeMessages(1012);
            engineHandler.sendMessageDelayed(msg, 5000L);
        }
    }

    /**
     * Handles 1015; the argument given to postMessage arrives here as the player id.
     */
    final void kickPlayerInThread(int playerId) {
        if (this.running && this.lobbyLoggedIn && this.inRoom) {
            logger.debug("kickPlayerInThread()");
            int okup = nativeTCPKickOut(playerId);
            if (okup != 0) {
                logger.debug("kickPlayerInThread() method fail " + okup);
            } else {
                logger.debug("kickPlayerInThread() method success");
            }
        }
    }

    /**
     * A zero code resets local room state the same way a successful exitRoomInThread does; other
     * codes change nothing.
     */
    private void jniDeskCancelCB(int rominfo) {
        logger.debug("jniDeskCancelCB(" + rominfo + ")");
        if (rominfo == 0) {
            this.inRoom = false;
            this.currentRoom = null;
            this.syncCount = 0;
            this.gameStarted = false;
            this.resultCounts.clear();
        }
    }

    /**
     * Only room type 1 moves from ready to start on its own; type 2 waits for requestStartPlay.
     */
    private void jniDeskReadyCB(int rominfo) {
        logger.debug("jniDeskReadyCB " + rominfo);
        if (rominfo == 0 && this.resolveType(this.lobbyType) == 1) {
            this.engineHandler.sendEmptyMessage(1006);
        }
    }

    /**
     * Every error code is passed to the UI as 1108 with the code in arg1.
     */
    private void jniErrorCB(int code) {
        logger.debug("jniErrorCB(" + code + ") ");
        if (this.uiHandler != null) {
            (this.uiHandler.obtainMessage(1108, code, 0)).sendToTarget();
        }

        // Only code 1000 while logged in and with a known endpoint starts reconnection; clearing
        // lobbyLoggedIn first lets enterGameLobbyInThread pass its guard and makes the ping and
        // online-count steps do nothing meanwhile.
        if (code == 1000 && this.lobbyLoggedIn && this.timeSlot != null) {
            logger.debug("jniErrorCB( WNC_CODE_ERROR_DISCONNECT ) start reconnect");
            lobbyLoggedIn = false;
            this.reconnectCount = 3;
            logger.debug("jniErrorCB( WNC_CODE_ERROR_DISCONNECT ) send first reconnect message");
            (this.engineHandler.obtainMessage(1012, this.reconnectCount, 0)).sendToTarget();
        }
    }

    /**
     * Only a zero result has any effect: it cancels a pending reconnect, replaces selfPlayer with
     * a new PlayerInfo built from the callback values, marks the lobby logged in, starts the
     * online-count poll and tells the UI 1101 with the lobby type.
     */
    private void jniLoginCB(int rominfo, int userId, String username, short levelId, int totalLoginDay, int coins,
                            int maxCoins, short heroNum, int win, int total, int ping, int passId, String nickName) {
        logger.debug("jniLoginCB(" + rominfo + ") " + userId + " " + username + " " + total + ":" + ping + " " + nickName + "Score:" + passId);
        if (rominfo == 0) {
            this.engineHandler.removeMessages(1012);
            this.selfPlayer = new PlayerInfo();
            selfPlayer.id.setValue(userId);
            selfPlayer.name = username;

            selfPlayer.coin.setValue(coins);
            selfPlayer.win.setValue(win);
            selfPlayer.lose.setValue(ping);
            selfPlayer.escape.setValue(passId);
            selfPlayer.level.setValue(levelId);
            selfPlayer.total.setValue(total);
            selfPlayer.pass.setValue(ping);
            selfPlayer.score.setValue(passId);
            selfPlayer.name = nickName;
            lobbyLoggedIn = true;
            // Removing before sending keeps a single online-count request queued.
            this.engineHandler.removeMessages(1003);
            this.engineHandler.sendEmptyMessage(1003);
            if (uiHandler != null) {
                (uiHandler.obtainMessage(1101, lobbyType, 0)).sendToTarget();
            }
        }
    }

    /**
     * Packs the notice into a RoomConfig for UI message 1110; when pMsgType is 1, pMsgLength goes
     * to status, otherwise it goes to flags and pMsg goes to name.
     */
    private void jniNTFBossStart(int roomId, int pMsgType, int pMsgLength, String pMsg) {
        logger.debug("jniNTFBossStart() {pMsgType,pMsgLength,pMsg} = {"
                + pMsgType + "," + pMsgLength + "," + pMsg + "}");
        if (uiHandler != null) {
            Message msg = uiHandler.obtainMessage(1110);
            RoomConfig config = new RoomConfig();
            config.roomId = roomId;
            config.playerCount = pMsgType;
            if (pMsgType == 1) {
                config.status = pMsgLength;
            } else {
                config.flags = pMsgLength;
                config.name = pMsg;
            }

            msg.obj = config;
            msg.sendToTarget();
        }
    }

    /**
     * Ignored unless the room id matches the current room. The leaving player is looked up before
     * anything changes, and the room's boss id is updated to the reported one.
     */
    private void jniNTFDeskOffCB(final int roomId, final int pUserID, int pBossID, int seat) {
        logger.debug("jniNTFDeskOffCB pRoomID " + roomId + " pUserID " + pUserID);
        if (this.currentRoom != null && this.currentRoom.roomId.getValue() == roomId) {
            departedPlayer = players.get(pUserID);
            if (this.currentRoom.bossId.getValue() != pBossID) {
                this.currentRoom.bossId.setValue(pBossID);
            }

            // For room type 1 a departure ends the game: if it had started and no result report
            // (1008) is queued, an all-zero report is sent, and then the game state is reset.
            if (this.resolveType(this.lobbyType) == 1) {
                if (this.gameStarted) {
                    if (!engineHandler.hasMessages(1008)) {
                        nativeTCPFightReport(0, 0, 0, 0, 0, 0);
                    }
                }
                this.syncCount = 0;
                this.gameStarted = false;
                this.resultCounts.clear();
            }

            // departedPlayer stays null when the user was not in the players map, and in that case
            // the UI is not told.
            if (departedPlayer != null) {
                departedPlayer.ready = true;
                players.put(pUserID, departedPlayer);
                (this.uiHandler.obtainMessage(1105, pBossID, seat, departedPlayer)).sendToTarget();
            }
            return;
        }
    }

    /**
     * Passes the four ints to the UI as message 1013 inside a Rect2, left to bottom in argument
     * order.
     */
    private void jniNTFDeskReadyCB(int desk, int userID, int num, int status) {
        logger.debug("jniNTFDeskReadyCB() {desk,userId,num,status} = {"
                + desk + "," + userID + "," + num + "," + status + "}");
        if (uiHandler != null) {
            Message msg = uiHandler.obtainMessage(1013);
            Rect2 rect = new Rect2();
            rect.left = desk;
            rect.top = userID;
            rect.right = num;
            rect.bottom = status;
            msg.obj = rect;
            msg.sendToTarget();
        }
    }

    /**
     * A result whose room id does not match the current room, or one that arrives with no room, is
     * only logged.
     */
    private void jniNTFDeskResultListCB(String json) {
        logger.debug("jniNTFDeskResultListCB " + json);
        if (!TextUtils.isEmpty(json)) {
            CoinInfo result = gsonBuilder.create().fromJson(json, CoinInfo.class);
            if (result == null || this.currentRoom == null || !result.roomId.equals(this.currentRoom.roomId)) {
                logger.warn("jniNTFDeskResultCB Unknown Result! Result("
                        + (result != null ? result.roomId.getValue() : 0)
                        + ") CurrentRoom("
                        + (this.currentRoom != null ? this.currentRoom.roomId.getValue() : 0)
                        + ")");
            } else {
                logger.debug("jniNTFDeskResultCB Get Result Success");
                if (lastGameResult != null) {
                    if (lastGameResult.reportType.getValue() == 2) {
                        result.reportType.setValue(2);
                    }
                }
                // The first result of a game becomes lastGameResult; later ones overwrite only
                // players, totalCoin and roomId, keeping the reportType set by
                // reportGameResultInThread.
                if (lastGameResult == null) {
                    lastGameResult = result;
                } else {
                    lastGameResult.players = result.players;
                    lastGameResult.totalCoin = result.totalCoin;
                    lastGameResult.roomId = result.roomId;
                }

                // For room type 1, each entry with status 0 raises that user's count; for example,
                // two such results for user 7 make getResultCount(7) return 2, since
                // SparseIntArray.get returns 0 for a new key.
                if (resolveType(lobbyType) == 1) {
                    int score;
                    PlayerInfo player;
                    if (lastGameResult.players != null) {
                        for (PlayerEntry playerEntry : lastGameResult.players) {
                            if (playerEntry.status.getValue() == 0) {
                                score = resultCounts.get(playerEntry.id.getValue());
                                score++;
                                resultCounts.put(playerEntry.id.getValue(), score);
                            }
                            player = players.get(playerEntry.id.getValue());
                            if (player != null) {
                                player.addOutcome(playerEntry.status.getValue());
                            }
                        }
                    }
                }
                logger.debug("jniNTFDeskResultListCB mLastGameResult " + lastGameResult);
                if (uiHandler != null) {
                    logger.debug("jniNTFDeskResultListCB c " + json);
                    (uiHandler.obtainMessage(1104)).sendToTarget();
                }
            }
        }
    }

    /**
     * The 1007 timeout is removed for any room id, before the room match is checked.
     */
    private void jniNTFDeskStartCB(int roomId) {
        logger.debug("jniNTFDeskStartCB room " + roomId);
        engineHandler.removeMessages(1007);
        if (this.currentRoom != null && this.currentRoom.roomId.getValue() == roomId) {
            gameStarted = true;
            logger.debug("jniNTFDeskStartCB synccount " + syncCount);
            // Room type 2 tells the UI 1103 at once, even before any sync count; otherwise the UI
            // is told only once syncCount is above 0, either here or later in jniSyncCountCB.
            if (resolveType(lobbyType) == 2 && gameStarted && syncCount == 0) {
                (uiHandler.obtainMessage(1103)).sendToTarget();
            }
            if (gameStarted && syncCount > 0 && uiHandler != null) {
                (uiHandler.obtainMessage(1103)).sendToTarget();
            }
        }
    }

    /**
     * The first user list after joining may create currentRoom from the parsed state; lists for a
     * different room are only logged. selfPlayer must already exist from login.
     */
    private void jniNTFDeskUserListCB(String json) {
        logger.debug("jniNTFDeskUserListCB " + json);
        if (!TextUtils.isEmpty(json)) {
            RoomState roomState = gsonBuilder.create().fromJson(json, RoomState.class);
            if (currentRoom == null) {
                currentRoom = roomState;
            }
            if (currentRoom.roomId.equals(roomState.roomId)) {
                // selfPlayer is put first and list entries equal to it are skipped, so the local
                // object stays in the map under its own id.
                players.put(selfPlayer.id.getValue(), selfPlayer);
                for (PlayerInfo info : roomState.players) {
                    if (!selfPlayer.equals(info)) {
                        players.put(info.id.getValue(), info);
                    }
                }
                logger.debug("jniNTFDeskUserListCB mCurrentPlayers " + players.size());
                int readyNum = 0;
                for (int i = 0; i < players.size(); i++) {
                    if (!players.valueAt(i).ready) {
                        readyNum++;
                    }
                }
                currentRoom.playerCount.setValue(readyNum);

                // Room type 1 readies on each user list; type 2 already did so at quick join.
                if (resolveType(lobbyType) == 1) {
                    this.engineHandler.sendEmptyMessage(1005);
                }
                if (this.uiHandler != null) {
                    (this.uiHandler.obtainMessage(1107, roomState.players)).sendToTarget();
                }

            } else {
                logger.warn("jniNTFDeskUserListCB Different Room! Current("
                        + currentRoom.roomId.getValue()
                        + " CB(" + roomState.roomId.getValue() + "))");
            }
        }

    }

    /**
     * Only passes 1106 to the UI; login state is left unchanged.
     */
    private void jniNTFGameLogoutCB(int reason) {
        logger.debug("jniNTFGameLogoutCB " + reason);
        if (uiHandler != null) {
            (uiHandler.obtainMessage(1106)).sendToTarget();
        }
    }

    /**
     * Keeps the last positive count, so a report of 0 or less leaves the old value. Each callback
     * queues the next query 30 s later and removes any queued one first, so only one stays
     * pending.
     */
    private void jniOnLineNumsCB(int onlineNums) {
        if (onlineNums > 0) {
            this.onlineNums = onlineNums;
        }
        this.engineHandler.removeMessages(1003);
        this.engineHandler.sendEmptyMessageDelayed(1003, 1000 * 30);
    }

    /**
     * On zero, starts a new room: a current room left over from a user list is reused and
     * overwritten, the seat becomes selfPlayer's role, and players is reset to just selfPlayer,
     * which must already exist from login.
     */
    private void jniQuickJoinCB(int rominfo, int roomType, int roomId, int startTime, int difficulty,
                                int maxPlayers, int serverPort, short seat, short state, short playerCount, int bossId) {
        logger.debug("jniQuickJoinCB " + rominfo + " " + seat + " pPortPing:" + difficulty
                + " pServerIP:" + startTime + " pPortData" + maxPlayers);
        logger.debug("jniQuickJoinCB  pRoomID :" + roomId + " pBossID:" + bossId);
        if (rominfo == 0) {
            if (this.currentRoom == null) {
                this.currentRoom = new RoomState();
            }
            this.currentRoom.stage = roomType;
            this.currentRoom.roomId.setValue(roomId);
            this.currentRoom.startTime = startTime;
            this.currentRoom.difficulty = difficulty;
            this.currentRoom.maxPlayers = maxPlayers;
            this.currentRoom.playerCount.setValue(playerCount);
            this.currentRoom.state = state;
            this.selfPlayer.role.setValue(seat);
            this.currentRoom.bossId.setValue(bossId);
            this.resultCounts.clear();
            this.departedPlayer = null;

            players.clear();
            selfPlayer.ready = false;
            players.put(selfPlayer.id.getValue(), selfPlayer);
            this.inRoom = true;
            gameStarted = false;
            syncCount = 0;
            // Room type 2 readies at once; type 1 waits for the user list.
            if (this.resolveType(this.lobbyType) == 2) {
                this.engineHandler.sendEmptyMessage(1005);
            }
            if (this.uiHandler != null) {
                (this.uiHandler.obtainMessage(1102)).sendToTarget();
            }
        }
    }

    /**
     * Stores the count and, if the game has already started, tells the UI 1103; together with
     * jniNTFDeskStartCB this covers both arrival orders.
     */
    private void jniSyncCountCB(int count, int total) {
        logger.debug("jniSyncCountCB(" + count + ", " + total + ")");
        this.syncCount = count;
        if (gameStarted && syncCount > 0 && uiHandler != null) {
            (uiHandler.obtainMessage(1103)).sendToTarget();
        }
    }

    /**
     * Runs the full exit sequence, then quits the Looper so run returns and the thread ends; later
     * calls do nothing because running is cleared.
     */
    final void release() {
        if (this.running) {
            this.exitGameLobbyInThread();
            this.running = false;
            looper.quit();
            instance.interrupt();
            // Clearing the singleton makes getInstance create a new engine and thread next time.
            instance = null;
        }
    }

    /**
     * Callers treat a return of 0 from each native call below as success; nonzero values are only
     * logged or turned into UI notices.
     */
    private native int nativeInitTCP(String sessionId, String serverIp, int serverPort, int roomType);

    private native int nativeTCPLoginGame(String sessionId, int userId);

    private native int nativeTCPLogoutGame();

    private native int nativeUninitTCP(String sessionId);

    private native int nativeTCPDeskReady();

    private native int nativeTCPDeskStart();

    private native int nativeTCPLeaveDesk(int roomId);

    private native int nativeTCPGetRealPing();

    private native int nativeTCPOnlineNums();

    private native int nativeTCPQuickJoin();

    private native int nativeTCPFightReport(int r1, int r2, int score1, int score2, int score3, int score4);

    private native int nativeTCPReqBossStart(int pMsgType, int pMsgLength, String pMsg);

    private native int nativeTCPKickOut(int userId);

    /**
     * Handles 1003; the count itself arrives later in jniOnLineNumsCB, which queues the next
     * query.
     */
    final void onlineNumsInThread() {
        if (this.running && this.lobbyLoggedIn) {
            this.nativeTCPOnlineNums();
        }
    }

    /**
     * Handles 1001; room details arrive later in jniQuickJoinCB.
     */
    final void quickEnterRoomInThread() {
        if (this.running && this.lobbyLoggedIn) {
            logger.debug("quickEnterRoomInThread()");
            int okup = nativeTCPQuickJoin();
            if (okup != 0) {
                logger.debug("quickEnterRoomInThread() method fail " + okup);
            } else {
                logger.debug("quickEnterRoomInThread() method success");
            }
        }
    }

    /**
     * Returns 0 for users with no counted result.
     */
    public int getResultCount(int userId) {
        return this.resultCounts != null ? this.resultCounts.get(userId) : 0;
    }

    /**
     * Dropped once logged in or before the thread is running; type travels in arg1 and timeSlot in
     * obj.
     */
    public void enterGameLobby(int type, ServerTimeSlot timeSlot) {
        if (this.running && !this.lobbyLoggedIn && this.engineHandler != null) {
            (this.engineHandler.obtainMessage(1002, type, 0, timeSlot)).sendToTarget();
        }
    }

    /**
     * The thread is started only once; later calls only replace the context and UI handler.
     * Requests posted before the run loop sets running are dropped.
     */
    public void init(Context context, Handler uiHandler) {
        logger.debug("init()");
        this.context = context;
        this.uiHandler = uiHandler;
        if (!this.isAlive()) {
            this.start();
        }

    }

    /**
     * Passes the config unchanged to playerReqCheatInThread on the engine thread.
     */
    public void requestCheat(RoomConfig reqCheat) {
        if (this.running && this.engineHandler != null) {
            (this.engineHandler.obtainMessage(1016, reqCheat)).sendToTarget();
        }
    }

    /**
     * Posts 1008 with arg1 -1, which selects the path in reportGameResultInThread that uses this
     * result; result must be non-null for the log line.
     */
    public void reportGameResult(CoinInfo result) {
        if (this.running && this.engineHandler != null) {
            logger.debug("reportGameResult:" + result.toString());
            (this.engineHandler.obtainMessage(1008, -1, 0, result)).sendToTarget();
        }
    }

    /**
     * Stores the endpoint without connecting, which makes isGameLobbyAvailable and the start and
     * end getters usable; a null slot changes nothing.
     */
    public void setGameLobby(int type, ServerTimeSlot timeSlot) {
        if (timeSlot != null) {
            this.timeSlot = timeSlot;
            this.lobbyType = type;
        }
    }

    public boolean isRunning() {
        return this.running;
    }

    public RoomState getCurrentRoom() {
        return this.currentRoom;
    }

    /**
     * After 3 s, posts 1008 with flags in arg1; a value of 0 or more makes
     * reportGameResultInThread send an all-zero report and ignore the empty CoinInfo.
     */
    public void scheduleFightReport(int flags) {
        if (this.running && this.engineHandler != null) {
            Message msg = this.engineHandler.obtainMessage(1008, flags, 0, new CoinInfo());
            this.engineHandler.sendMessageDelayed(msg, 3000L);
        }
    }

    public PlayerInfo getSelfPlayer() {
        return this.selfPlayer;
    }

    /**
     * The argument travels as arg1 of 1015 and reaches kickPlayerInThread as the player id.
     */
    public void postMessage(int what) {
        if (this.running && this.engineHandler != null) {
            this.engineHandler.obtainMessage(1015, what, 0).sendToTarget();
        }
    }

    public boolean hasDepartedPlayer() {
        return this.departedPlayer != null;
    }

    public PlayerInfo getDepartedPlayer() {
        return this.departedPlayer;
    }

    /**
     * Releases the engine if it is collected while still running.
     */
    @Override
    protected void finalize() throws Throwable {
        logger.debug("finalize() " + this.running);
        this.release();
        super.finalize();
    }

    /**
     * Prepares the Looper and creates engineHandler before running is set, so public methods never
     * see running true with no handler. The first pass of the loop sets running and sleeps 200 ms,
     * and the second enters Looper.loop, which blocks until release quits the Looper.
     */
    @Override
    public void run() {
        super.run();
        Looper.prepare();
        this.looper = Looper.myLooper();
        this.engineHandler = new EngineHandler(this);
        logger.debug("Battle Net Engine Thread Start!");

        while (true) {
            if (this.running) {
                Looper.loop();
                return;
            }

            this.running = true;

            try {
                sleep(200L);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Returns the live map itself, which callbacks keep changing.
     */
    public SparseArray<PlayerInfo> getPlayers() {
        return players;
    }

    public CoinInfo getLastGameResult() {
        return lastGameResult;
    }

    public int getOnlineNums() {
        return onlineNums;
    }

    public int getSyncCount() {
        return syncCount;
    }

    /**
     * True only after the start callback and a positive sync count.
     */
    public boolean isGameStarted() {
        return gameStarted && syncCount > 0;
    }

    public boolean isLoggedIn() {
        return lobbyLoggedIn;
    }

    public int getRoomType() {
        return resolveType(lobbyType);
    }

    public boolean isGameLobbyAvailable() {
        return timeSlot != null && timeSlot.isAvailable();
    }

    public long getStartTime() {
        return timeSlot != null ? timeSlot.getStartTime2() : 0L;
    }

    public long getEndTime() {
        return timeSlot != null ? timeSlot.getEndTime2() : 0L;
    }

    public void requestQuickJoin() {
        if (this.running && this.engineHandler != null) {
            this.engineHandler.sendEmptyMessage(1001);
        }
    }

    public void requestExitLobby() {
        if (this.running && this.engineHandler != null) {
            this.engineHandler.sendEmptyMessage(1004);
        }
    }

    public void requestStartPlay() {
        if (this.running && this.engineHandler != null) {
            this.engineHandler.sendEmptyMessage(1014);
        }
    }

    public void requestReadyPlay() {
        if (this.running && this.engineHandler != null) {
            this.engineHandler.sendEmptyMessage(1009);
        }
    }

    public void requestExitRoom() {
        if (this.running && this.engineHandler != null) {
            this.engineHandler.sendEmptyMessage(1011);
        }
    }

    /**
     * Re-runs ready (1005) only while in a room that already has counted results.
     */
    public void notifyRoomUsers() {
        if (this.running && this.inRoom && this.resultCounts.size() > 0 && this.engineHandler != null) {
            this.engineHandler.sendEmptyMessage(1005);
        }
    }

    /**
     * Holds the engine weakly and drops messages once it is gone; each what code maps to one
     * *InThread method, with 1005 and 1009 both readying.
     */
    private static class EngineHandler extends Handler {
        private WeakReference<BattleNetEngine> weakEngine;

        public EngineHandler(BattleNetEngine engine) {
            super(engine.looper);
            this.weakEngine = new WeakReference<BattleNetEngine>(engine);
        }

        @Override
        public void handleMessage(Message msg) {
            BattleNetEngine engine = this.weakEngine.get();
            if (engine != null) {
                switch (msg.what) {
                    case 1001:
                        engine.quickEnterRoomInThread();
                        break;
                    case 1002:
                        engine.enterGameLobbyInThread(msg.arg1, (ServerTimeSlot) msg.obj);
                        break;
                    case 1003:
                        engine.onlineNumsInThread();
                        break;
                    case 1004:
                        engine.exitGameLobbyInThread();
                        break;
                    case 1005:
                        engine.readyPlayInThread();
                        break;
                    case 1006:
                        engine.startPlayInThread();
                        break;
                    case 1007:
                        engine.notifyError();
                        break;
                    case 1008:
                        engine.reportGameResultInThread(msg.arg1, (CoinInfo) msg.obj);
                        break;
                    case 1009:
                        engine.readyPlayInThread();
                        break;
                    case 1010:
                        engine.updatePingInThread();
                        break;
                    case 1011:
                        engine.exitRoomInThread();
                        break;
                    case 1012:
                        engine.reconnectGameLobbyInThread(msg.arg1);
                        break;
                    case 1014:
                        engine.startGameInThread();
                        break;
                    case 1015:
                        engine.kickPlayerInThread(msg.arg1);
                        break;
                    case 1016:
                        engine.playerReqCheatInThread((RoomConfig) msg.obj);
                }
            }

        }
    }
}
