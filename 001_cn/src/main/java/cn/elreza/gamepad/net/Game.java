package cn.elreza.gamepad.net;

/**
 * The game the TV runs now, as phones are told of it in a connect response.
 */
public class Game {
    public String name;
    public int numofbtn;
    public int stickways;
    public int sticktype;
    public int emuType;
    public int gameId;

    /**
     * This game as sent to the phone that plays as {@code playerId}.
     */
    public GameInfo toGameInfo(int playerId) {
        return GameInfo.newBuilder()
                .setName(name)
                .setPlayer(playerId)
                .setNumofbtn(numofbtn)
                .setStickways(stickways)
                .setSticktype(sticktype)
                .setEmuType(emuType)
                .setGameId(gameId)
                .build();
    }
}
