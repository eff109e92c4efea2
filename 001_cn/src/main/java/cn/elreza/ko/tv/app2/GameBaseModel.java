/*
 * A GameResponse subclass that adds only a logger of its own.
 */
package cn.elreza.ko.tv.app2;

import cn.elreza.ko.gm.model.GameResponse;
import cn.elreza.ko.log.Logger;

/**
 * 游戏响应内容
 */
public class GameBaseModel extends GameResponse {
    private static final Logger LOG = Logger.getLogger(GameBaseModel.class);
}
