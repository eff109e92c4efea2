/*
 * Callback that the special game item calls with its game when it is clicked.
 */
package cn.elreza.ko.tv.views;

import cn.elreza.ko.gm.model.GameInfo;

public interface OpenGameDetailsListener {
    void onOpenDetails(GameInfo game);
}
