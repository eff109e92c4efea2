package cn.elreza.gamepad.net;

import com.google.gson.Gson;

import java.util.List;

/**
 * Writes one page of the game list as the JSON text of a {@link GameListResponse}.
 */
final class GameListFormatter {

    private GameListFormatter() {
    }

    /**
     * The JSON array of the {@code count} games starting at index {@code from}.
     */
    static String format(List games, int from, int count) {
        return new Gson().toJson(games.subList(from, from + count));
    }
}
