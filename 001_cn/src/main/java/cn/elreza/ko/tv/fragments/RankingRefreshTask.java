/*
 * Deferred request posted by resumeRefresh after a pause: it loads the ranking again and clears
 * refreshPending.
 */
package cn.elreza.ko.tv.fragments;

class RankingRefreshTask implements Runnable {
    final DailyRankingFragment2 fragment;

    RankingRefreshTask(DailyRankingFragment2 ft) {
        fragment = ft;
    }

    @Override
    public void run() {
        fragment.requestTop20();
        fragment.refreshPending = false;
    }
}
