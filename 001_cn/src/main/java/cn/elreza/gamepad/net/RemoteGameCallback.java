package cn.elreza.gamepad.net;

import java.util.List;

/**
 * The app's side of the phone protocol: the game list phones see and the game a phone picks.
 */
public interface RemoteGameCallback {

    /**
     * The games offered to phones, sent to them as JSON.
     */
    List<GameDesc> getGameList();

    /**
     * Starts the game a phone picked.
     */
    void launchGame(int gid);

    /**
     * Checks the local game files.
     */
    void checkGameFile();
}
