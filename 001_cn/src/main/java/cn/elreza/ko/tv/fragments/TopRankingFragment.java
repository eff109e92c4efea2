/*
 * Variant of the ranking fragment that pages through the weekend self list instead of today's list
 * and listens on RankingManager's weekly self listener. It also adds a title image above the list,
 * while the layout and paging logic are inherited.
 */
package cn.elreza.ko.tv.fragments;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.elreza.ko.bnet.RankingManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageLoader;

public class TopRankingFragment extends DailyRankingFragment {
    private static final Logger LOG15 = Logger.getLogger(TopRankingFragment.class);

    @Override
    protected int getLayoutResId() {
        return R.layout.ko_battle_hall_my_daily_ranking_fragment;
    }

    @Override
    protected void requestPage(int startSeq, int count, int offset) {
        LOG15.debug("onPullMyRanking()");
        // Uses the same start, count and offset as the parent, but calls loadWeekendSelfList.
        RankingManager.getInstance().loadWeekendSelfList(getActivity(), gameId, startSeq, count, offset);
    }

    @Override
    protected void initViews(ViewGroup rootView) {
        super.initViews(rootView);

        // Loads the packaged ranking title image into the title view of the shared layout.
        ImageView iv = (ImageView) rootView.findViewById(R.id.battle_hall_my_daily_ranking_title_iv);
        String uri = ResourceLoader.getUriString("vs_ico_ranking_title_3.png");
        ImageLoader.getInstance().displayImage(uri, iv, 0);

        listView.setOnItemSelectedListener(itemSelectedListener);
        LOG15.debug("");
    }

    @Override
    protected void register(RankingManager rankingManager) {
        rankingManager.addWeeklySelfListener(bnetListener);
    }

    @Override
    protected void unregister(RankingManager rankingManager) {
        rankingManager.removeWeeklySelfListener(bnetListener);
    }
}
