/*
 * Reuses DailyRankingFragment2's lifecycle and list handling, but loads and listens to the weekly
 * list instead of the daily one and adds a title image. Requests go through loadWeekendTopList,
 * and the same rankingCallback is added and removed as a weekly listener, keeping the parent's
 * register and unregister pairing.
 */
package cn.elreza.ko.tv.fragments;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.elreza.ko.bnet.RankingManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageLoader;

public class TitledDailyRankingFragment extends DailyRankingFragment2 {

    private static final Logger LOG = Logger.getLogger(TitledDailyRankingFragment.class);

    @Override
    protected void requestTop20() {
        LOG.debug(getClass().getSimpleName() + " onPullRankingTop20()");

        RankingManager rankingManager = RankingManager.getInstance();
        if (rankingManager != null) {
            rankingManager.loadWeekendTopList(getActivity(), gameId);
        }

    }

    @Override
    protected void initViews(ViewGroup rootView) {
        // The parent binds the list and the empty view first; the title icon is then loaded from a
        // resource URI into its own ImageView.
        super.initViews(rootView);
        ImageView titleIcon = (ImageView) rootView.findViewById(R.id.battle_hall_daily_ranking_title_iv);
        String titleUrl = ResourceLoader.getUriString("vs_ico_ranking_title_4.png");
        ImageLoader.getInstance().displayImage(titleUrl, titleIcon, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ko_battle_hall_daily_ranking_fragment;
    }

    @Override
    protected void registerListener() {
        RankingManager.getInstance().addTop20WeeklyListener(rankingCallback);
    }

    @Override
    protected void unregisterListener() {
        RankingManager.getInstance().removeTop20WeeklyListener(rankingCallback);
    }

}
