package cn.elreza.gamepad.server;

/**
 * The game the TV entered (or left, gameId 9999), as the virtual gamepad service reports it.
 */
public class GameEnterInfo {
    public String gameName;
    public int gameId;
    public int status;
}
