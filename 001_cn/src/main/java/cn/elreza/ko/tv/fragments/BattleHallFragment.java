/*
 * Drives the battle hall for one game: it fetches room player lists and online rank entries, shows
 * one room at a time in a single child BattleInfoFragment, and scrolls the online list in step.
 * requestAll runs from onRefresh and sends both requests. BattleInfoCallback stores its result in
 * battleInfos. OnlineUserCallback stores its result in onlineUsers and starts pollTimer. Each
 * onPoll calls showNextBattleInfo, which passes the entry at battleIndex to the child, wraps the
 * index and scrolls the list. The child is added to the card container on resume and removed on
 * pause, and it only takes data while it is resumed.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app2.RankEntry;
import cn.elreza.ko.tv.app2.RoomPlayers;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.request.TvRequest;

public class BattleHallFragment extends BaseGameFragment {

    final static Logger LOG = Logger.getLogger(BattleHallFragment.class);

    LayoutInflater inflater;

    private FrameLayout contentLayout;

    private ListView onlineListView;

    /**
     * Reads onlineUsers and inflater from this fragment through its owner field.
     */
    OnlinePersonAdapter onlineAdapter = new OnlinePersonAdapter(this);

    private BattleInfoCallback battleInfoCallback = new BattleInfoCallback(this);

    private OnlineUserCallback onlineCallback = new OnlineUserCallback(this);

    /**
     * Replaced by BattleInfoCallback on success, which also resets battleIndex to 0.
     */
    RoomPlayers[] battleInfos = new RoomPlayers[0];

    /**
     * Replaced by OnlineUserCallback, which then notifies onlineAdapter.
     */
    RankEntry[] onlineUsers = new RankEntry[0];

    /**
     * Set by the callbacks after a successful load; OnlineUserCallback checks them before starting
     * pollTimer.
     */
    boolean onlineLoaded = false;
    boolean battleInfoLoaded = false;

    /**
     * Index of the next entry to show. It is reset to 0 whenever new battleInfos arrive, so it
     * stays inside the new array.
     */
    int battleIndex = 0;

    /**
     * -1 marks the row step as unmeasured; scrollOnlineList measures it from the first two visible
     * rows.
     */
    private int scrollOffset = -1;

    /**
     * One child fragment is reused for every entry and is added and removed around resume and
     * pause.
     */
    private BattleInfoFragment battleInfoFragment = new BattleInfoFragment();

    private void bindViews(ViewGroup root) {
        contentLayout = (FrameLayout) root.findViewById(R.id.battle_hall_content_battle_info_layout);
        onlineListView = (ListView) root.findViewById(R.id.battle_hall_content_online_person_listview);
        onlineListView.setAdapter(onlineAdapter);
    }

    /**
     * Passes the entry on only while the child is resumed. Otherwise the entry is not shown, but
     * showNextBattleInfo still advances the index.
     */
    private void showBattleInfo(RoomPlayers info) {
        BattleInfoFragment fragment = battleInfoFragment;
        if (info != null && fragment != null && fragment.isResumed()) {
            fragment.showBattleInfo(info);
        }

    }

    /**
     * showNextBattleInfo runs before the child is added. The isAdded check keeps repeated resumes
     * from adding the child to the card container twice.
     */
    private void showBattleInfoFragment() {
        showNextBattleInfo();
        BattleInfoFragment fragment = battleInfoFragment;
        if (!fragment.isAdded()) {
            getFragmentManager().beginTransaction().add(R.id.battle_hall_content_battle_info_layout, fragment).commit();
        }
    }

    /**
     * Removes the child on pause so the next resume adds it again; does nothing if it is not
     * added.
     */
    private void hideBattleInfoFragment() {
        BattleInfoFragment fragment = battleInfoFragment;
        if (fragment.isAdded()) {
            getFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * Drops view references so later polls return early at the contentLayout and onlineListView
     * checks.
     */
    private void unbindViews() {
        onlineListView.setAdapter(null);
        contentLayout = null;
        onlineListView = null;
    }

    /**
     * Example: with two entries and battleIndex 1, entry 1 is shown and index becomes 2. That is
     * more than len-1 = 1, so battleIndex wraps to 0. A null or empty array hides the card
     * container, and unbound views make this return at once.
     */
    private void showNextBattleInfo() {
        RoomPlayers[] infos = battleInfos;
        if (contentLayout == null) {
            return;
        }
        if (infos != null && infos.length != 0) {
            contentLayout.setVisibility(View.VISIBLE);
            int index = battleIndex;
            int len = infos.length;
            showBattleInfo(battleInfos[index]);
            index += 1;
            battleIndex = index <= len - 1 ? index : 0;
            scrollOnlineList();
        } else {
            contentLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With three or more online users, scrolls by one row over 1000 ms. One row is the top-to-top
     * gap between the first two visible children, and it is measured again while the offset is -1
     * or 0.
     */
    private void scrollOnlineList() {
        if (onlineListView != null) {
            RankEntry[] list = onlineUsers;
            if (list != null && list.length >= 3) {
                if (scrollOffset == -1 || scrollOffset == 0) {
                    View v1 = onlineListView.getChildAt(0);
                    View v2 = onlineListView.getChildAt(1);
                    if (v1 != null && v2 != null) {
                        scrollOffset = v2.getTop() - v1.getTop();
                    } else {
                        scrollOffset = -1;
                    }
                }
                if (scrollOffset != -1) {
                    onlineListView.smoothScrollBy(scrollOffset, 1000);
                }
            }
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        requestAll();
    }

    /**
     * Every poll tick advances to the next room entry.
     */
    @Override
    protected void onPoll() {
        super.onPoll();
        showNextBattleInfo();
        LOG.debug("onUpdateGUI()");
    }

    /**
     * Requests battle comments for gameId, parsed as a RoomPlayers array for battleInfoCallback;
     * the URL and game id are logged at debug level first.
     */
    public void requestBattleInfo() {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(UrlConfig.getConfig().baseUrl).append("/tv/battle_getcomment.fcg").append("?post=battle_getcomment");
        TvRequest request = new TvRequest(requestUrl.toString(), false);
        request.put("gameid", String.valueOf(gameId));
        LOG.debug("requestBattleInfo url = " + requestUrl.toString());
        LOG.debug("requestBattleInfo gameId = " + gameId);
        sendRequest(request, RoomPlayers[].class, battleInfoCallback);
    }

    /**
     * Online-list request for the same game, parsed as a RankEntry array for onlineCallback.
     */
    public void requestOnlineUsers() {
        StringBuilder requestUrl2 = new StringBuilder();
        requestUrl2.append(UrlConfig.getConfig().baseUrl).append("/tv/battle_getonlinelist.fcg").append("?post=battle_getonlinelist");
        TvRequest request = new TvRequest(requestUrl2.toString(), false);
        request.put("gameid", String.valueOf(gameId));
        sendRequest(request, RankEntry[].class, onlineCallback);
    }

    public void requestAll() {
        requestBattleInfo();
        requestOnlineUsers();
    }

    @Override
    public void onAttach(Activity activity) {
        LOG.debug("onAttach()");
        super.onAttach(activity);
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
    }

    /**
     * Inflates without attaching to parent, because the framework adds the returned view, then
     * binds the card container and online list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        LOG.debug("onCreateView()");
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.ko_battle_hall_main_content_fragment, parent, false);
        bindViews(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbindViews();
    }

    @Override
    public void onPause() {
        LOG.debug("onPause()");
        super.onPause();
        // Removing the child here lets the next onResume add it again.
        hideBattleInfoFragment();
    }

    @Override
    public void onResume() {
        LOG.debug("onResume()");
        super.onResume();
        showBattleInfoFragment();
    }

    /**
     * Stores gameId under the key game_id in the saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("game_id", gameId);
        }
    }
}
