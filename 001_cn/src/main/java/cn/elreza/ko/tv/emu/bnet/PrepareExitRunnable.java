/*
 * Exit step for the prepare activity: it restarts the battle-network engine through the shared
 * manager, then finishes the activity.
 */
package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.ko.bnet.BattleNetManager;

class PrepareExitRunnable implements Runnable {

    final BattleNetPrepareActivity activity;

    PrepareExitRunnable(BattleNetPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BattleNetManager.getInstance().startEngine();
        activity.finish();
    }
}
