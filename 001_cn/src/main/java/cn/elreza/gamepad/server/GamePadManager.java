package cn.elreza.gamepad.server;

/**
 * The virtual gamepad server's state in the service process: who the box is, the game it runs
 * and the listeners that the phone side tells of pads, their input and their game requests.
 */
public class GamePadManager {
    private static GamePadManager instance;

    String name;
    String serverId;
    GameEnterInfo gameEnterInfo;
    boolean started;
    GameListListener gameListListener;
    GamePadEventListener eventListener;
    OnVGPChangeListener changeListener;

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
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /**
     * The game entered or left; phones asking from now on are told of this one.
     */
    public void handleGameEnterInfo(GameEnterInfo info) {
        gameEnterInfo = info;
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
}
