/*
 * Callback that receives a clicked game and its operation code.
 */
package cn.elreza.ko.tv.views;

import cn.elreza.ko.gm.model.GameInfo;

/**
 * 游戏项点击操作
 */
public interface GameOptionListener {
    void onGameOptionClick(GameInfo game, int option);
}
