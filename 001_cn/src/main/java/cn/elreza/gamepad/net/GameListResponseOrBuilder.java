package cn.elreza.gamepad.net;

import com.google.a.ff;

/**
 * Read view of GameListResponse's fields. Each has method tells whether the matching getter
 * returns a set value or only the default "" or 0.
 */
public interface GameListResponseOrBuilder extends ff {

    // required string serverId = 1;
    boolean hasServerId();
    String getServerId();
    com.google.a.g
    getServerIdBytes();

    // required string gameList = 2;
    boolean hasGameList();
    String getGameList();
    com.google.a.g
    getGameListBytes();

    // required operation = 3;
    boolean hasOperation();
    int getOperation();
}
