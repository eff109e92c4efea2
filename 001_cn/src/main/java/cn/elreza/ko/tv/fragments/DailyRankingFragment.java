/*
 * Shows a scrollable window of today's ranking list for one game and grows it a page at a time.
 * onResume registers bnetListener with RankingManager and requests the first 20 entries. Results
 * come back through BnetResultListener into handleResult, which either replaces the list or merges
 * a neighbouring page. ListItemSelectedListener asks for the previous or next page when the
 * selection reaches either end, and the package-private window fields are shared with those helper
 * classes. onPause unregisters the listener and sets paused, so the next result replaces the list.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.ko.bnet.RankingManager;
import cn.elreza.ko.bnet.model.PageInfo;
import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseFragment;
import cn.elreza.ko.tv.misc.RankingAdapter;
import cn.elreza.ko.widget.list.AnimationListView;
import cn.elreza.ko.widget.list.anim.ListAnimationProcessor;

public class DailyRankingFragment extends KoCoreBaseFragment {
    static final Logger LOG14 = Logger.getLogger(DailyRankingFragment.class);

    protected AnimationListView listView;
    /**
     * Used only until onAttach reads a game_id argument.
     */
    protected int gameId = 100011;
    private RankingAdapter adapter;
    protected ListItemSelectedListener itemSelectedListener;
    protected BnetResultListener bnetListener;
    protected int index;
    private View noRankingsView;

    /**
     * firstId and lastId are the rankings of the first and last loaded entries, itemCount is how
     * many entries are loaded, and firstSeq is set to the same value as firstId; itemCount 0 marks
     * an empty window.
     */
    int firstId = 0;
    private int lastId = 0;
    int itemCount = 0;
    boolean loading = false;
    boolean refreshing = false;
    /**
     * Start values reported by the last page, passed back to requestPage when paging up or down.
     */
    int prevPageId;
    int nextPageId;
    int firstSeq;
    /**
     * Keep a page request from being sent twice while one is pending; handleResult clears each
     * flag when the matching page is merged.
     */
    boolean prevRequested;
    boolean nextRequested;
    ListAnimationProcessor animationProcessor = new ListAnimationProcessor();
    /**
     * Set by unloadData; while true, loadData waits one second before requesting and handleResult
     * replaces the list instead of merging.
     */
    boolean paused = false;
    private Handler handler = new Handler();

    /**
     * Puts the game id and index into the arguments bundle and creates the given subclass through
     * its public no-argument constructor; onAttach reads the arguments back.
     */
    public static DailyRankingFragment create(int id, Class<? extends DailyRankingFragment> c, int index) {
        DailyRankingFragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putInt("game_id", id);
        bundle.putInt("index", index);
        try {
            fragment = c.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public DailyRankingFragment() {
        itemSelectedListener = new ListItemSelectedListener(this);
        bnetListener = new BnetResultListener(this);
    }

    void handleResult(PageInfo pageInfo) {
        if (pageInfo == null) {
            return;
        }
        loading = true;
        RankEntry[] entries = pageInfo.items;

        if (entries == null || entries.length == 0) {
            return;
        }

        // Snapshot of the window taken before any field changes, used to tell which side the new
        // page belongs to.
        int currentPrevId = firstId;
        int currentNextId = itemCount;

        if (itemCount == 0) { // init
            showItems(entries);

            this.firstSeq = entries[0].ranking.getValue();
            this.prevPageId = pageInfo.prevStart.getValue();
            this.nextPageId = pageInfo.nextStart.getValue();
            this.firstId = entries[0].ranking.getValue();
            this.itemCount = entries.length;
            this.lastId = entries[entries.length - 1].ranking.getValue();

            int self = entries[0].isSelf.getValue();
            int ranking = entries[0].ranking.getValue();
            // When the first entry is the viewer at rank 1 the first row is selected, otherwise
            // the second row.
            if (self == 1 && ranking == 1) { // first one is self
                listView.setSelection(0);
            } else {
                listView.setSelection(1);
            }
        } else if (paused) {
            showItems(entries);

            this.firstSeq = entries[0].ranking.getValue();
            this.prevPageId = pageInfo.prevStart.getValue();
            this.nextPageId = pageInfo.nextStart.getValue();
            this.firstId = entries[0].ranking.getValue();
            this.itemCount = entries.length;
            this.lastId = entries[entries.length - 1].ranking.getValue();

            int self = entries[0].isSelf.getValue();
            int ranking = entries[0].ranking.getValue();
            if (self == 1 && ranking == 1) { // first one is self
                listView.setSelection(0);
            } else {
                listView.setSelection(1);
            }
        } else {
            int id = entries[0].ranking.getValue();
            int len = entries.length;

            // Previous page: with firstId 21, a page starting at rank 1 with 20 entries gives 1 +
            // 20 = 21. The selection moves by the page length so the same entry stays selected;
            // for example, row 0 becomes row 20.
            if (id + len == currentPrevId) { // load pre page
                int sel = listView.getSelectedItemPosition();
                adapter.prependItems(entries);
                listView.setSelection(sel + len);

                this.firstSeq = entries[0].ranking.getValue();
                this.prevPageId = pageInfo.prevStart.getValue();
                this.nextPageId = pageInfo.nextStart.getValue();
                this.firstId = entries[0].ranking.getValue();
                this.itemCount += entries.length;

                this.prevRequested = false;
            } else if (currentPrevId + currentNextId == id) { // load next page
                int sel = listView.getSelectedItemPosition();
                adapter.appendItems(entries);
                listView.setSelection(sel);

                this.prevPageId = pageInfo.prevStart.getValue();
                this.nextPageId = pageInfo.nextStart.getValue();
                this.lastId = entries[entries.length - 1].ranking.getValue();
                this.itemCount += entries.length;

                this.nextRequested = false;
            }
        }
    }

    /**
     * Toggles the list against the no-rankings view so that only one of them is visible.
     */
    private void setListVisible(boolean visible) {
        if (visible && listView != null) {
            listView.setVisibility(View.VISIBLE);
            noRankingsView.setVisibility(View.INVISIBLE);
        } else if (noRankingsView != null) {
            listView.setVisibility(View.INVISIBLE);
            noRankingsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示列表项，如果传入items为空，则显示“暂无数据”
     */
    private void showItems(RankEntry[] entries) {
        // Empty input shows the no-rankings view and leaves the adapter's previous items as they
        // were.
        if (entries == null || entries.length == 0) {
            setListVisible(false);
            return;
        }
        if (adapter != null) {
            setListVisible(true);
            adapter.setItems(entries);
            listView.setSelection(1);
        }
    }

    /**
     * The listener is registered before the request so the answer cannot arrive unheard; after a
     * pause the reload is posted one second later through LoadRunnable.
     */
    private void loadData() {
        register(RankingManager.getInstance());
        if (paused) {
            handler.postDelayed(new LoadRunnable(this), 1000);
        } else {
            requestPage(0, 20, 0);
        }
    }

    private void unloadData() {
        unregister(RankingManager.getInstance());
        listView.setOnScrollListener(null);
        paused = true;
    }

    private void releaseViews() {
        listView = null;
    }

    private void releaseOnDestroy() {
    }

    protected int getLayoutResId() {
        return R.layout.ko_battle_hall_my_daily_ranking_fragment;
    }

    /**
     * Loads today's list for gameId starting at startSeq, count entries at a time; nothing is
     * requested while the fragment is detached.
     */
    protected void requestPage(int startSeq, int count, int offset) {
        LOG14.debug("onPullMyRanking()");
        Activity activity = getActivity();
        if (activity != null) {
            RankingManager.getInstance().loadTodaySelfList(activity, gameId, startSeq, count, offset);
        }
    }

    protected void initViews(ViewGroup rootView) {
        adapter = new RankingAdapter(getActivity(), gameId);
        listView = (AnimationListView) rootView.findViewById(R.id.battle_hall_my_daily_ranking_listview);
        noRankingsView = rootView.findViewById(R.id.battle_hall_no_rankings_layout);
        listView.setAdapter(adapter);
        listView.setAnimationProcessor(animationProcessor);
        listView.setOnItemSelectedListener(itemSelectedListener);
    }

    protected void register(RankingManager rankingManager) {
        rankingManager.addMyRankingTodayListener(bnetListener);
    }

    protected void unregister(RankingManager rankingManager) {
        rankingManager.removeMyRankingTodayListener(bnetListener);
    }

    /**
     * index falls back to -1 when missing, and both values are read only if game_id is present.
     */
    @Override
    public void onAttach(Activity activity) {
        LOG14.debug("onAttach()");
        super.onAttach(activity);
        Bundle args = getArguments();
        if (args != null && args.containsKey("game_id")) {
            this.gameId = args.getInt("game_id");
            this.index = args.getInt("index", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LOG14.debug("onCreateView()");
        ViewGroup view = (ViewGroup) inflater.inflate(getLayoutResId(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseOnDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops the scroll listener and the list reference once the view is gone; onPause has
        // already unregistered from RankingManager.
        LOG14.debug("onDestroyView()");
        super.onDestroyView();
        if (listView != null) {
            listView.setOnScrollListener(null);
        }
        releaseViews();
    }

    @Override
    public void onPause() {
        LOG14.debug("onPause()");
        super.onPause();
        unloadData();
    }

    @Override
    public void onResume() {
        LOG14.debug("onResume()");
        super.onResume();
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            LOG14.debug("isVisibleToUser");
        } else {
            LOG14.debug("inVisibleToUser");
        }
    }
}
