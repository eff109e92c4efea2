/*
 * Timer task that steps the broadcast panel by calling the fragment's tickBroadcast.
 */
package cn.elreza.ko.tv.battle.channel.fragment;

class BroadcastRefreshTask implements Runnable {
    final BattleBroadcastFragment fragment;
    BroadcastRefreshTask(BattleBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tickBroadcast();
    }
}
