/*
 * Holds the icon address and display name of one bottom menu item as two public fields.
 */
package cn.elreza.ko.tv.battle.channel.vo;

import cn.elreza.ko.log.Logger;

/**
 * 底部菜单项
 */
public class BattleBottomMenuEntry {
    private static final Logger LOG = Logger.getLogger(BattleBottomMenuEntry.class);

    // 图标URL地址
    public String iconUrl;
    // 菜单名称
    public String name;

}
