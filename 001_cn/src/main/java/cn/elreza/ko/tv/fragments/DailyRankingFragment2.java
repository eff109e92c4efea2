/*
 * Shows a game's daily top ranking in an animated list, with an empty view when the list has no
 * entries. onAttach takes the game id from the arguments and builds the adapter, and onCreateView
 * binds that adapter to the list. onResume registers RankingDataCallback with RankingManager and
 * requests the list, which the callback hands back to onRankingData. onPause unregisters and marks
 * a refresh pending, so the next resume requests after a one-second delay through
 * RankingRefreshTask. Subclasses swap the request, the listener pair, the layout and the views
 * through the protected hooks.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.ko.bnet.RankingManager;
import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.bnet.model.RankList;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseFragment;
import cn.elreza.ko.tv.misc.RankingAdapter;
import cn.elreza.ko.widget.list.AnimationListView;
import cn.elreza.ko.widget.list.anim.ListAnimationProcessor;

public class DailyRankingFragment2 extends KoCoreBaseFragment {

    static final Logger      LOG          = Logger.getLogger(DailyRankingFragment2.class);

    /**
     * Used only when the arguments carry no game_id; onAttach replaces it otherwise and builds the
     * adapter with the final value.
     */
    protected int            gameId       = 100011;
    protected Handler           handler      = new Handler();

    protected View           emptyView;

    protected RankingAdapter adapter;
    protected AnimationListView  rankingList;
    /**
     * The same instance goes to registerListener and unregisterListener, so removal matches what
     * was added; releaseRefs drops it in onDestroy.
     */
    protected RankingDataCallback rankingCallback  = new RankingDataCallback(this);

    boolean                  dataLoaded   = false;
    /**
     * Set in onPause so the next resume waits a second before requesting; cleared once that
     * request is made.
     */
    boolean                  refreshPending = false;

    /**
     * fragmentClass needs a public no-argument constructor for reflection. The game id travels in
     * the arguments bundle that onAttach reads, so subclasses such as TitledDailyRankingFragment
     * are built the same way.
     */
    public static DailyRankingFragment2 newInstance(int gameId, Class<? extends DailyRankingFragment2> fragmentClass) {
        DailyRankingFragment2 fragment = null;
        try {
            fragment = fragmentClass.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        Bundle args = new Bundle();
        args.putInt("game_id", gameId);
        fragment.setArguments(args);

        return fragment;
    }

    void onRankingData(RankList data) {
        // A null list changes nothing on screen, and an empty one switches to the empty view.
        // Entries are only shown while the list view and adapter still exist, not after
        // onDestroyView or onDestroy has released them.
        if (data == null) {
            return;
        }
        RankEntry[] entries = data.entries;
        if (entries == null || entries.length == 0) {
            setListVisible(false);
            return;
        }

        if (rankingList == null || adapter == null) {
            return;
        }
        setListVisible(true);
        adapter.setItems(entries);
    }

    private void setListVisible(boolean visible) {

        if (visible && rankingList != null) {
            rankingList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        } else if (emptyView != null) {
            rankingList.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The callback is registered before any request starts. The first resume requests at once,
     * while a resume after a pause posts RankingRefreshTask with a 1000 ms delay.
     */
    private void resumeRefresh() {
        registerListener();
        if (refreshPending) {
            handler.postDelayed(new RankingRefreshTask(this), 1000L);
        } else {
            requestTop20();
            refreshPending = false;
        }
    }

    protected void requestTop20() {
        LOG.debug(getClass().getSimpleName() + "onPullRankingTop20()");
        Activity activity = getActivity();
        // Skips the load when the fragment is detached, since there is no activity to pass.
        if (activity != null) {
            RankingManager.getInstance().loadDateTopList(activity, gameId);
        }
    }

    protected void initViews(ViewGroup rootView) {
        // The adapter is built in onAttach, which runs before onCreateView, so it is already set
        // here.
        rankingList = (AnimationListView) rootView.findViewById(R.id.battle_hall_daily_ranking_listview);
        rankingList.setAdapter(adapter);
        rankingList.setAnimationProcessor(new ListAnimationProcessor());
        
        emptyView = rootView.findViewById(R.id.battle_hall_no_rankings_layout);
    }

    /**
     * Called from onDestroy, after releaseViews has already dropped the view references in
     * onDestroyView.
     */
    protected void releaseRefs() {
        rankingCallback = null;
        handler = null;
        adapter = null;
    }

    protected void releaseViews() {
        rankingList = null;
        emptyView = null;
    }

    protected int getLayoutId() {
        return R.layout.ko_battle_hall_daily_ranking_fragment;
    }

    protected void registerListener() {
        RankingManager.getInstance().addTop20TodayListener(rankingCallback);
    }

    protected void unregisterListener() {
        RankingManager.getInstance().removeTop20TodayListener(rankingCallback);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        if (args != null && args.containsKey("game_id")) {
            gameId = args.getInt("game_id");
        }
        adapter = new RankingAdapter(activity, gameId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseRefs();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }

    @Override
    public void onPause() {
        LOG.debug("onPause()");
        super.onPause();
        // Unregistering stops lists from being delivered while paused, and the flag makes onResume
        // delay the next request.
        unregisterListener();
        refreshPending = true;
    }

    @Override
    public void onResume() {
        LOG.debug("onResume()");
        super.onResume();
        resumeRefresh();
    }

}
