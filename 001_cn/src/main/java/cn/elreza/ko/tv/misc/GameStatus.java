package cn.elreza.ko.tv.misc;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;

/**
 * GameStatus. <br>
 * 
 */
public final class GameStatus {

    /** the Constant LOG. */
    private static final Logger LOG = Logger.getLogger(GameStatus.class);

    private GameStatus() {
    }

    /**
     * is Running.
     * 
     * @param gameId
     *            the game id
     * @return true or false
     */
    public static boolean isRunning(int gameId) {
        switch (getState(gameId)) {
            case 2:
            case 4:
            case 5:
                return true;
            default:
                return false;
        }
    }

    /**
     * 
     * @param gameId
     *            the game id
     * @return the play type of the game, or -1 if the game is unknown
     */
    public static final int getState(int gameId) {
        int state = -1;
        GameManager gameManager = GameManager.getInstance();
        GameInfo gameInfo = gameManager.getGameById(gameId);
        if (gameInfo != null) {
            state = gameInfo.getPlayType();
        }
        return state;
    }
}
