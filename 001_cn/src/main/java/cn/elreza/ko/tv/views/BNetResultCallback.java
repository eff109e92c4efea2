/*
 * Receives today's own battle stats for a BNetResult and fills in its rank text, its rank-change
 * arrow and its rank frame. The callback reaches the result's views through the BNetResultRequest
 * that created it.
 */
package cn.elreza.ko.tv.views;

import android.view.View;

import cn.elreza.ko.bnet.listener.EmptyStatsListener;
import cn.elreza.ko.bnet.model.BattleStats;
import cn.elreza.ko.core.R;

class BNetResultCallback extends EmptyStatsListener {
    /**
     * Gives access to request.result, whose context and views are updated when stats arrive.
     */
    final BNetResultRequest request;

    BNetResultCallback(BNetResultRequest request) {
        this.request = request;
    }

    @Override
    public void onStatsLoaded(BattleStats stats) {
        super.onStatsLoaded(stats);
        // With null stats nothing changes, so the rank frame keeps its earlier visibility.
        if (stats != null) {
            String text = request.result.context.getString(R.string.ko_bnet_result_my_top_info);
            // The resource format string receives three values in order: wins, losses and ranking.
            request.result.myRankInfo.setText(String.format(text, stats.winTotal.getValue(), stats.losedTotal.getValue(), stats.ranking.getValue()));
            // Flag 0 hides the arrow, 1 shows the up icon and 2 shows the down icon. Any other
            // value leaves the arrow exactly as it was.
            switch (stats.isFlag.getValue()) {
                case 0:
                    //无箭头
                    request.result.myRankChange.setVisibility(View.GONE);
                    break;
                case 1:
                    //上升
                    request.result.myRankChange.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ko_vs_ico_ranking_up, 0, 0, 0);
                    request.result.myRankChange.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    request.result.myRankChange.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ko_vs_ico_ranking_down, 0, 0, 0);
                    request.result.myRankChange.setVisibility(View.VISIBLE);
                    //下降
                    break;
                default:
                    break;


            }
            // The frame is shown only after a non-null stats object has been applied.
            request.result.rankFrame.setVisibility(View.VISIBLE);
        }
    }
}
