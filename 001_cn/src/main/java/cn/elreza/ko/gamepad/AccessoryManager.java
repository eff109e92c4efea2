package cn.elreza.ko.gamepad;

import android.content.Context;

import cn.elreza.gamepad.net.Callback;
import cn.elreza.gamepad.net.Game;
import cn.elreza.gamepad.net.GamePadServer;
import cn.elreza.gamepad.util.DeviceUtils;
import cn.elreza.ko.gp.input.BaseInputHandler;
import cn.elreza.ko.gp.input.GamePadEventHandler;
import cn.elreza.ko.gp.vo.GamePad;

/**
 * The phones that join over the LAN (GamePadServer) as virtual pads; their input goes through the
 * GamePadEventHandler, and they are told of the game the TV enters.
 */
public class AccessoryManager extends GamePadManager implements Callback {
    /**
     * Phones get device ids below -1, which no input device of the system has.
     */
    private int nextDeviceId = -2;

    public AccessoryManager(Context context) {
        super(context);
    }

    @Override
    public BaseInputHandler createProvider() {
        return new GamePadEventHandler(getContext(), this);
    }

    @Override
    public void startDetection() {
        GamePadServer server = GamePadServer.getInstance();
        server.init(DeviceUtils.getDeviceInfo(), DeviceUtils.getDeviceInfo(getContext()), toGame("", 0, 0));
        server.setCallback(this);
        server.setEventHandler((GamePadEventHandler) getProvider());
        server.start();
    }

    @Override
    public void stopDetection() {
        GamePadServer.getInstance().stop();
    }

    @Override
    public void onGamePadConnected(GamePad pad) {
        pad.deviceId = nextDeviceId--;
        addGamePad(pad);
    }

    @Override
    public void onGamePadDisconnected(GamePad pad) {
        removeGamePad(pad, true);
    }

    /**
     * Tells the phones of the game the TV entered.
     */
    public void notifyGameEntered(String gameId, int engineType, int providerId) {
        GamePadServer.getInstance().updateGames(toGame(gameId, engineType, providerId));
    }

    /**
     * Tells the phones that no game runs.
     */
    public void stopGame() {
        GamePadServer.getInstance().updateGames(toGame("", 0, 0));
    }

    private static Game toGame(String name, int gameId, int emuType) {
        Game game = new Game();
        game.name = name;
        game.gameId = gameId;
        game.emuType = emuType;
        return game;
    }
}
