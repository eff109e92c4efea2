package cn.elreza.ko.resource;

/**
 * Keys prefixed with this class name
 */
public class ExtraKeys {

    private static final String PACKAGE_PREFIX = ExtraKeys.class.getName();

    // Game 对象
    public static final String KEY_GAME = PACKAGE_PREFIX + "Game";

    // ko 资源 key
    public static final String KEY_KO_FILE = PACKAGE_PREFIX + "KOFile";

    // 游戏支持文件路径 key
    public static final String KEY_GAME_SUPPORT_PATH = PACKAGE_PREFIX + "GameSupportPath";

    // 游戏运行方式 key
    public static final String KEY_GAME_RUN_TYPE = PACKAGE_PREFIX + "GameRunType";

    public static final String KEY_GAME_EXTRA = PACKAGE_PREFIX + "Game";
}
