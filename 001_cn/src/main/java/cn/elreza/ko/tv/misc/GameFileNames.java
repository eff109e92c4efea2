package cn.elreza.ko.tv.misc;

/**
 * Endpoints of the game list requests (TvRequest) for specials, recommends, categories and the
 * games of a category.
 */
public class GameFileNames {
    public static final String themeFile = "game_gettheme.fcg";
    public static final String recommendFile = "game_getrecommend.fcg";
    public static final String cateFile = "game_getcate.fcg";
    public static final String cateGameFile = "game_getcategame.fcg";
}
