/*
 * StatsListener whose onStatsLoaded does nothing, so any BattleStats passed to it is discarded.
 */
package cn.elreza.ko.bnet.listener;

import cn.elreza.ko.bnet.model.BattleStats;

public class EmptyStatsListener implements StatsListener {
    @Override
    public void onStatsLoaded(BattleStats battleStats) {

    }
}
