package cn.elreza.gamepad.server;

/**
 * The game the TV entered (or left, gameId 9999), as the virtual gamepad service reports it.
 */
public class GameEnterInfo {
    /** "" while no game is named (phones are sent the name as it is). */
    public String gameName = "";
    public int gameId;
    public int status;
}
