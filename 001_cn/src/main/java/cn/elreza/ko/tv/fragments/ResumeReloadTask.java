/*
 * Sends the stats request one second after a resume that follows a pause or join click, then
 * clears needsReload whether or not the request was sent.
 */
package cn.elreza.ko.tv.fragments;

class ResumeReloadTask implements Runnable {
    final BattleHallMainFragment owner;

    ResumeReloadTask(BattleHallMainFragment owner) {
        this.owner = owner;
    }

    @Override public void run() {
        owner.requestTodayDetail();
        owner.needsReload = false;
    }
}
