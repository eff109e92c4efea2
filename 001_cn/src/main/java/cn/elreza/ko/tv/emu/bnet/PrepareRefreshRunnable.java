/*
 * Forces the focus highlight onto the change-room button of the prepare activity, using its focus
 * manager.
 */
package cn.elreza.ko.tv.emu.bnet;

class PrepareRefreshRunnable implements Runnable {

    final BattleNetLevelModePrepareActivity activity;

    PrepareRefreshRunnable(BattleNetLevelModePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.focusManager.forceShowFocusView(activity.changeRoomButton);
    }
}
