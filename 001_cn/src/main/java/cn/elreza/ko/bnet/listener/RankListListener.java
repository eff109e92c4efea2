/*
 * Callback that receives a loaded RankList along with the boolean loadMore flag.
 */
package cn.elreza.ko.bnet.listener;

import cn.elreza.ko.bnet.model.RankList;

public interface RankListListener {
    public void onRankListLoaded(RankList rankList, boolean loadMore);
}
