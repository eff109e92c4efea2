/*
 * Timer task that re-evaluates the fragment's battle window on each run.
 */
package cn.elreza.ko.tv.fragments;

class BattleTimerTask implements Runnable {
    final BattleHallBaseFragment fragment;

    BattleTimerTask(BattleHallBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.checkBattleTime();
    }
}
