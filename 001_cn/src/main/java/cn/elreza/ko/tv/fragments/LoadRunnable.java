/*
 * Requests the first 20 entries again for a ranking fragment; loadData posts it one second after a
 * pause.
 */
package cn.elreza.ko.tv.fragments;

class LoadRunnable implements Runnable {
    final DailyRankingFragment owner;

    LoadRunnable(DailyRankingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.requestPage(0, 20, 0);
    }
}
