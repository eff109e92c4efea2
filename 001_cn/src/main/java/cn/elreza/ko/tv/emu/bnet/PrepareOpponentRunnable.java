/*
 * Forces the focus highlight onto the start-game button of the level-mode prepare activity,
 * through its focus manager.
 */
package cn.elreza.ko.tv.emu.bnet;

class PrepareOpponentRunnable implements Runnable {

    final BattleNetLevelModePrepareActivity activity;

    PrepareOpponentRunnable(BattleNetLevelModePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.focusManager.forceShowFocusView(activity.startGameButton);
    }
}
