package cn.elreza.ko.gp.device;

/**
 * Host of the gamepad API (TvLink): the pad maker's API host (KeyMapUploader's), until
 * GamePadManager2.setGamePadTag sets the one of the server config.
 */
public class ApiHost {
    public static String host = "http://api.padmaker.example";
}
