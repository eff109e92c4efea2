/*
 * Callback that receives a BattleStats object once it has been loaded.
 */
package cn.elreza.ko.bnet.listener;

import cn.elreza.ko.bnet.model.BattleStats;

public interface StatsListener {
    public void onStatsLoaded(BattleStats battleStats);
}
