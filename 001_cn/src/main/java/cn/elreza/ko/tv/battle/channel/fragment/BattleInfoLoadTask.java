/*
 * Timer task that reloads both broadcast lists by calling the fragment's loadBattleData.
 */
package cn.elreza.ko.tv.battle.channel.fragment;

class BattleInfoLoadTask implements Runnable {
    final BattleBroadcastFragment fragment;
    BattleInfoLoadTask(BattleBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadBattleData();
    }
}
