package cn.elreza.ko.gp.device;

/**
 * Host of the gamepad API (TvLink), set by GamePadManager2.setGamePadTag.
 */
public class ApiHost {
    public static String host;
}
