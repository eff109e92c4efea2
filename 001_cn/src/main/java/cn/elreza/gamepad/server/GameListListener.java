package cn.elreza.gamepad.server;

import cn.elreza.ko.gp.vo.KoGame;

import java.util.List;

/**
 * Answers the phones' requests for the TV's games.
 */
public interface GameListListener {
    List<KoGame> getMyGameList();

    void startGameById(int id);

    void startGameBox();
}
