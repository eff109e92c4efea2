/*
 * Leaves the battle: it hides loading, records exit code 2, restarts the battle-network engine and
 * then finishes the activity.
 */
package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.ko.bnet.BattleNetManager;

class FbaBNetExitRunnable implements Runnable {

    final FbaBNetActivity activity;

    FbaBNetExitRunnable(FbaBNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
        activity.exitCode = 2;
        BattleNetManager.getInstance().startEngine();
        activity.finish();
    }
}
