package cn.elreza.ko.tv.misc;

import cn.elreza.ko.resource.ExtraKeys;

/**
 * Keys of the extras that the TV screens hand on in their intents, and two values of the key
 * mapping screen.
 */
public class PrefKeys {

    /** The GameInfo; the game screens read it under ExtraKeys.KEY_GAME. */
    public static final String baseKeyOne = ExtraKeys.KEY_GAME;
    /** The local file (DownloadStatus) of a game, read under ExtraKeys.KEY_KO_FILE. */
    public static final String baseKeyTwo = ExtraKeys.KEY_KO_FILE;
    public static final String startGameFromKey = "start_game_from";
    public static final String clickGameFromKey = "click_game_from";
    public static final String categoryIdKey = "category_id";
    public static final String webUrlKey = "web_url";
    public static final String spareWebUrlKey = "spare_web_url";
    public static final String slotModeKey = "slot_mode";
    public static final String slotModeAltKey = "slot_load_mode";
    public static final String slotSaveFileKey = "slot_save_file";
    public static final String menuConfigKey = "menu_config";
    public static final String battleTypeKey = "battle_type";
    public static final String confirmExitKey = "confirm_exit";
    public static final String deviceIdKey = "device_id";
    public static final String fileNameKey = "file_name";
    public static final String filePathKey = "file_path";
    public static final String gamePadKey = "game_pad";
    public static final String avatarListKey = "avatar_list";
    public static final String feedbackEntryKey = "feedback_entry";
    public static final String specialKey = "special";
    /** Raw key code of a button that has no key assigned. */
    public static final int lastIndex = -1;
    /** Shown for a button that has no key assigned. */
    public static final String pendingText = "未设置";
}
