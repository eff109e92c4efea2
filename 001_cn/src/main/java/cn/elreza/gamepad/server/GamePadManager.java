package cn.elreza.gamepad.server;

import cn.elreza.gamepad.net.Callback;
import cn.elreza.gamepad.net.EventHandler;
import cn.elreza.gamepad.net.Game;
import cn.elreza.gamepad.net.GamePadServer;
import cn.elreza.gamepad.vo.GamePad;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The virtual gamepad server in the service process: the phones' server (GamePadServer) run for
 * the box, its game and the listeners that are told of the phones' pads and their input. The
 * phones' game list and game start stay with the app's own callback of the server
 * (KoTvApplication's, in the same process); the game list listener is kept here.
 */
public class GamePadManager implements Callback, EventHandler {
    private static GamePadManager instance;

    String name;
    String serverId;
    GameEnterInfo gameEnterInfo;
    boolean started;
    GameListListener gameListListener;
    GamePadEventListener eventListener;
    OnVGPChangeListener changeListener;
    /**
     * The virtual pad of each connected phone, by the phone's address.
     */
    private final Map<String, GamePad> pads = new ConcurrentHashMap<String, GamePad>();
    /**
     * Phones get device ids below -1, which no input device of the system has.
     */
    private int nextDeviceId = -2;

    public static synchronized GamePadManager getInstance() {
        if (instance == null) {
            instance = new GamePadManager();
        }
        return instance;
    }

    /**
     * @param name     the box's name, shown to phones
     * @param serverId the box's id
     * @param info     the game running now
     */
    public void init(String name, String serverId, GameEnterInfo info) {
        this.name = name;
        this.serverId = serverId;
        this.gameEnterInfo = info;
        GamePadServer.getInstance().init(name, serverId, toGame(info));
    }

    /**
     * Answers phones from now on: their search, connect, input and quit.
     */
    public void start() {
        GamePadServer server = GamePadServer.getInstance();
        server.setCallback(this);
        server.setEventHandler(this);
        started = server.start();
    }

    public void stop() {
        started = false;
        GamePadServer.getInstance().stop();
    }

    /**
     * The game entered or left; phones asking from now on are told of this one.
     */
    public void handleGameEnterInfo(GameEnterInfo info) {
        gameEnterInfo = info;
        GamePadServer.getInstance().updateGames(toGame(info));
    }

    public void setListener(GameListListener listener) {
        gameListListener = listener;
    }

    public void setListener(GamePadEventListener listener) {
        eventListener = listener;
    }

    public void setListener(OnVGPChangeListener listener) {
        changeListener = listener;
    }

    /**
     * A phone joined: its pad, with a device id of its own and its id as descriptor, is added.
     */
    @Override
    public void onGamePadConnected(cn.elreza.ko.gp.vo.GamePad phone) {
        GamePad pad = new GamePad();
        pad.name = phone.name;
        pad.descriptor = phone.hostName;
        pad.sAddress = phone.address;
        pad.isVirtual = true;
        pad.deviceId = nextDeviceId--;
        pads.put(phone.address.toString(), pad);
        if (changeListener != null) {
            changeListener.onPadAdded(pad);
        }
    }

    @Override
    public void onGamePadDisconnected(cn.elreza.ko.gp.vo.GamePad phone) {
        GamePad pad = pads.remove(phone.address.toString());
        if (pad != null && changeListener != null) {
            changeListener.onPadRemoved(pad);
        }
    }

    /**
     * A phone's key (type 1) or stick, as the event of its pad.
     */
    @Override
    public void onEvent(cn.elreza.ko.gp.vo.GamePad phone, cn.elreza.gamepad.net.GamePadEvent input) {
        GamePad pad = pads.get(phone.address.toString());
        if (pad != null && eventListener != null) {
            GamePadEvent event = new GamePadEvent();
            event.type = input.type;
            event.action = input.action;
            event.keyCodes = new int[]{input.keyCode};
            event.x = input.x;
            event.y = input.y;
            eventListener.onGamePadEvent(pad, event);
        }
    }

    private static Game toGame(GameEnterInfo info) {
        Game game = new Game();
        game.name = info.gameName;
        game.gameId = info.gameId;
        return game;
    }
}
