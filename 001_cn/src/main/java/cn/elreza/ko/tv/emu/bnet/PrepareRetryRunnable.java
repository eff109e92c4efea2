/*
 * Puts the forced focus view on the change-room button, the same action that
 * PrepareRefreshRunnable performs.
 */
package cn.elreza.ko.tv.emu.bnet;

class PrepareRetryRunnable implements Runnable {

    final BattleNetLevelModePrepareActivity activity;


    PrepareRetryRunnable(BattleNetLevelModePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.focusManager.forceShowFocusView(activity.changeRoomButton);
    }
}
