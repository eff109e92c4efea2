/*
 * Shows one battle record at a time as a flipping card, next to an auto-scrolling list of online
 * players for the game in gameId. requestAll runs from onRefresh and sends two requests, each to a
 * callback built with this fragment. Each onPoll call runs showNextCard, and onResume runs it
 * once. showNextCard puts the record at battleIndex into one of two alternating card fragments,
 * advances the index with wrap-around and scrolls the online list. Views are bound in onCreateView
 * and released in onDestroyView, and the card and scroll steps do nothing while contentLayout or
 * listView is null.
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
import cn.elreza.ko.tv.app2.BattleRecord;
import cn.elreza.ko.tv.app2.PlayerRecord;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.request.TvRequest;

public class BattleCardFragment extends BaseGameFragment {

    final static Logger LOG = Logger.getLogger(BattleCardFragment.class);

    /**
     * Taken from the activity in onAttach and kept package-visible; it is set only while still
     * null, so a later attach keeps the first inflater.
     */
    LayoutInflater inflater;

    private FrameLayout contentLayout;

    private ListView listView;

    /**
     * Built with this fragment as its owner; bindViews attaches it to listView.
     */
    OnlineUserAdapter onlineAdapter = new OnlineUserAdapter(this);

    /**
     * Callback for the battle-record request, constructed with this fragment.
     */
    private BattleInfoRequestCallback battleCommentCallback = new BattleInfoRequestCallback(this);

    private OnlineUserRequestCallback onlineCallback = new OnlineUserRequestCallback(this);

    /**
     * Starts as an empty array, so showNextCard keeps the card area invisible until records are
     * assigned.
     */
    BattleRecord[] battleComments = new BattleRecord[0];

    PlayerRecord[] onlineUsers = new PlayerRecord[0];

    boolean commentLoaded = false;
    boolean onlineLoaded = false;

    /**
     * Chooses which of cardA and cardB receives the next record; it is flipped after every shown
     * card.
     */
    private boolean showCardB = false;

    private BattleInfoFragment2 cardA = new BattleInfoFragment2();

    private BattleInfoFragment2 cardB = new BattleInfoFragment2();

    /**
     * Position of the next record to show; showNextCard keeps it in the range 0 to length-1 and
     * wraps it to 0 after the last record.
     */
    int battleIndex = 0;

    /**
     * Row step in pixels for scrolling the online list. -1 means not yet measured, and 0 is
     * treated the same way, so a zero measurement is tried again on the next scroll.
     */
    private int scrollOffset = -1;

    /**
     * Finds the card container and the online list in the inflated layout and attaches the online
     * adapter; showNextCard and scrollOnlineList do nothing until this has run.
     */
    private void bindViews(ViewGroup root) {
        contentLayout = (FrameLayout) root.findViewById(R.id.battle_hall_content_battle_info_layout);
        listView = (ListView) root.findViewById(R.id.battle_hall_content_online_person_listview);
        listView.setAdapter(onlineAdapter);
    }

    /**
     * Hands the record to the card fragment, then replaces whatever is in the card container with
     * it, using the flip-in and flip-out animators for enter and exit and none for pop. Does
     * nothing for a null record or fragment, or when there is no activity or fragment manager.
     */
    private void showCard(BattleRecord record, BattleInfoFragment2 fragment) {
        if (record != null && fragment != null) {
            fragment.setBattleInfo(record);
            if (getActivity() != null) {
                if (getActivity().getFragmentManager() != null) {
                    getActivity().getFragmentManager().beginTransaction().
                            setCustomAnimations(R.animator.ko_card_flip_bottom_in,
                                    R.animator.ko_card_flip_top_out, 0, 0).
                            replace(R.id.battle_hall_content_battle_info_layout, fragment).
                            commit();
                }
            }
        }
    }

    /**
     * Shows a card at once on resume rather than waiting for the first poll.
     */
    private void startFlip() {
        showNextCard();
    }

    private void stopFlip() {

    }

    /**
     * Detaches the adapter and drops the view references, so later polls return early at the null
     * checks.
     */
    private void unbindViews() {
        listView.setAdapter(null);
        contentLayout = null;
        listView = null;
    }

    /**
     * Example: with three records and battleIndex 2, record 2 is shown and index becomes 3. That
     * is more than length-1 = 2, so battleIndex wraps to 0. A null or empty array makes the card
     * area invisible instead.
     */
    private void showNextCard() {
        BattleRecord[] records = battleComments;
        if (contentLayout == null) {
            return;
        }
        if (records != null && records.length != 0) {
            contentLayout.setVisibility(View.VISIBLE);
            int index = battleIndex;
            int length = records.length;
            // Two card fragments alternate so that each flip replaces the other one
            if (showCardB) {
                showCard(battleComments[index], cardB);
            } else {
                showCard(battleComments[index], cardA);
            }
            showCardB = !showCardB;
            index += 1;
            battleIndex = index <= length - 1 ? index : 0;
            // The online list moves on once per shown card, so both advance on the same poll tick.
            scrollOnlineList();
        } else {
            contentLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Scrolls down by one row over 1000 ms, and only when there are at least three online users.
     * The row step is the gap between the tops of the first two visible children. If either child
     * is missing, the offset stays -1, nothing scrolls, and the measurement is retried next time.
     * Example: children with tops at 0 and 96 give a 96-pixel step.
     */
    private void scrollOnlineList() {
        if (listView != null) {
            PlayerRecord[] list = onlineUsers;
            if (list != null && list.length >= 3) {
                if (scrollOffset == -1 || scrollOffset == 0) {
                    View v1 = listView.getChildAt(0);
                    View v2 = listView.getChildAt(1);
                    if (v1 != null && v2 != null) {
                        scrollOffset = v2.getTop() - v1.getTop();
                    } else {
                        scrollOffset = -1;
                    }
                }
                if (scrollOffset != -1) {
                    listView.smoothScrollBy(scrollOffset, 1000);
                }
            }
        }
    }

    /**
     * Every refresh reloads both the battle records and the online users.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        requestAll();
    }

    /**
     * Every poll tick flips to the next card.
     */
    @Override
    protected void onPoll() {
        super.onPoll();
        showNextCard();
    }

    /**
     * Builds the battle-record URL from the configured base URL plus a fixed post parameter and
     * adds gameid. sendRequest parses the reply as a BattleRecord array and delivers it to
     * battleCommentCallback.
     */
    public void requestBattleInfo() {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(UrlConfig.getConfig().baseUrl).append("/tv/battle_getcomment.fcg").append("?post=battle_getcomment");
        TvRequest request = new TvRequest(requestUrl.toString(), false);
        request.put("gameid", String.valueOf(gameId));
        // 开始请求战报
        sendRequest(request, BattleRecord[].class, battleCommentCallback);
    }

    /**
     * Same pattern for the online list, parsed as a PlayerRecord array for onlineCallback.
     */
    public void requestOnlineUsers() {
        StringBuilder requestUrl2 = new StringBuilder();
        requestUrl2.append(UrlConfig.getConfig().baseUrl).append("/tv/battle_getonlinelist.fcg").append("?post=battle_getonlinelist");
        TvRequest request = new TvRequest(requestUrl2.toString(), false);
        request.put("gameid", String.valueOf(gameId));
        sendRequest(request, PlayerRecord[].class, onlineCallback);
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
     * Inflates without attaching to parent, because the framework adds the returned view itself,
     * then binds the child views.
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
        stopFlip();
    }

    /**
     * Puts a card on screen as soon as the fragment is visible again.
     */
    @Override
    public void onResume() {
        LOG.debug("onResume()");
        super.onResume();
        startFlip();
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
