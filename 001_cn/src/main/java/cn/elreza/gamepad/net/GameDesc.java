package cn.elreza.gamepad.net;

/**
 * One game of the list sent to phones (serialized to JSON by {@link GameListFormatter}).
 */
public class GameDesc {
    public int gameId;
    public String displayName;
    public String name;
    public String downloadUrl;
    public String installPath;
    public float progress;
}
