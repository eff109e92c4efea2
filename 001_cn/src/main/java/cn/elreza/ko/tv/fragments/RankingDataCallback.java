/*
 * Receives ranking lists from RankingManager for a DailyRankingFragment2 and ignores them once the
 * fragment has no activity. On success it sets dataLoaded and passes the list to onRankingData; on
 * failure it only clears dataLoaded, leaving the shown list unchanged.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.bnet.listener.RankListListener;
import cn.elreza.ko.bnet.model.RankList;

class RankingDataCallback implements RankListListener {
    final DailyRankingFragment2 fragment;

    RankingDataCallback(DailyRankingFragment2 ft) {
        fragment = ft;
    }

    @Override
    public void onRankListLoaded(RankList rankList, boolean isSuccessful) {
        if (fragment.getActivity() == null) {
            return;
        }
        DailyRankingFragment2.LOG.debug("onReceive() className = " + fragment.getClass().getSimpleName());
        
        if(isSuccessful){
            fragment.dataLoaded = true;
            fragment.onRankingData(rankList);
        }else{
            fragment.dataLoaded = false;
        }
    }

}
