/*
 * Shows a rotating panel that alternates between battle records and room-player entries fetched
 * from the server. A 30 s timer runs BattleInfoLoadTask, which sends both requests. Each callback
 * stores its array, resets its index and starts the 5 s broadcast timer, whose
 * BroadcastRefreshTask calls refreshBroadcastUI2 to show the next entry. broadcastType decides
 * which list the next tick shows and is flipped on each tick, so the two lists take turns. The
 * three item views are created in onAttach; onCreateView adds them to the layout and loads the
 * animations the rotation uses.
 */
package cn.elreza.ko.tv.battle.channel.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import cn.elreza.ko.KOFragment;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.HandlerTimer;
import cn.elreza.ko.tv.app2.BattleRecord;
import cn.elreza.ko.tv.app2.RoomPlayers;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.request.TvRequest;
import cn.elreza.tv.gamebox.R;

public class BattleBroadcastFragment extends KOFragment {


    static final Logger LOG6 = Logger.getLogger(BattleBroadcastFragment.class);


    /**
     * Interval handed to broadcastTimer; each of its ticks steps the panel by one entry.
     */
    private static final int BROADCAST_REFRESH_TIME_MS = 5000;

    /**
     * 60000 / 2 = 30000 ms, the interval handed to battleInfoTimer for reloading both lists.
     */
    private static final int BATTLE_INFO_REFRESH_TIME_MS = 60000 / 2;


    protected HandlerTimer battleInfoTimer;
    protected HandlerTimer broadcastTimer;

    /**
     * Starting type. Its case falls through into the battle case, so a tick with this type behaves
     * like BROADCAST_TYPE_97.
     */
    private static final int BROADCAST_TYPE_OFFICIAL = 1;
    static final int BROADCAST_TYPE_97 = 2;
    static final int BROADCAST_TYPE_3 = 3;
    /**
     * Which list the next tick shows: BROADCAST_TYPE_97 shows a battle record, BROADCAST_TYPE_3 a
     * room-player entry. Callbacks set it and each tick flips it.
     */
    int broadcastType = BROADCAST_TYPE_OFFICIAL;

    private int mLoadToken = 0;

    BattleRecord[] battleInfos;
    RoomPlayers[] broadcastInfos;

    /**
     * Position of the entry currently shown in each list; a tick advances one index and wraps it
     * to 0 at the array length.
     */
    int battleIndex = 0;
    int broadcastIndex = 0;
    private int cycleCount = 0;
    private boolean autoSwitch = true;
    private BattleScoreView battleItemView = null;
    private BattleTeamInfoView broadcastItemView = null;
    private View emptyView = null;

    /**
     * Both callbacks hold this fragment only weakly and write battleInfos, broadcastInfos, the
     * indexes and broadcastType directly.
     */
    private BattleInfoCallback battleCallback = new BattleInfoCallback(this);

    private BroadcastInfoCallback broadcastCallback = new BroadcastInfoCallback(this);


    /**
     * 启动直播信息的轮播任务
     *
     * @param parent
     */
    final void startBroadcastTimer(BattleBroadcastFragment parent) {
        // Callbacks call this after every successful load; the isRunning check stops a later load
        // from starting the timer a second time while it runs.
        if (!parent.broadcastTimer.isRunning()) {
            parent.broadcastTimer.start();
        }
    }


    /**
     * Called from onCreate, so both timers exist before onResume starts battleInfoTimer and before
     * any callback starts broadcastTimer.
     */
    private void initTimers() {
        BattleInfoLoadTask battleLoader = new BattleInfoLoadTask(this);
        BroadcastRefreshTask broadcastRefresher = new BroadcastRefreshTask(this);

        battleInfoTimer = new HandlerTimer(BATTLE_INFO_REFRESH_TIME_MS, battleLoader);
        broadcastTimer = new HandlerTimer(BROADCAST_REFRESH_TIME_MS, broadcastRefresher);
    }


    /**
     * Both requests go to the same endpoint under UrlConfig's apiUrl, which ServerConfigCallback
     * can replace at startup. They differ only in the gameid value and in the array type requested
     * from sendRequest.
     */
    private void requestBattleInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append(UrlConfig.getConfig().apiUrl);
        builder.append("/tv/").append("battle_getcomment.fcg?post=battle_getcomment");

        TvRequest request = new TvRequest(builder.toString(), false);
        request.put("gameid", "100011");

        sendRequest(request, BattleRecord[].class, battleCallback);
    }


    private void requestBroadcastInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append(UrlConfig.getConfig().apiUrl);
        builder.append("/tv/").append("battle_getcomment.fcg?post=battle_getcomment");

        TvRequest request = new TvRequest(builder.toString(), false);
        request.put("gameid", "101923");
        sendRequest(request, RoomPlayers[].class, broadcastCallback);
    }

    /**
     * Shows the next entry of the list chosen by broadcastType and flips the type for the
     * following tick. If the chosen list is null or empty, its view is hidden, the empty view
     * animates in, and the method calls itself once with the already flipped type so the other
     * list shows in the same tick. When both lists are empty there is no recursive call, so
     * recursion is at most one level deep.
     */
    private void refreshBroadcastUI2() {
        LOG6.debug("refreshBroadcastUI()  mCurrentBroadcastType -> " + broadcastType);
        switch (broadcastType) {
            // No break: the official type runs the battle case below.
            case BROADCAST_TYPE_OFFICIAL: {
                LOG6.debug("refreshBroadcastUI()  mCurrentBroadcastType ->BROADCAST_TYPE_OFFICIAL  ");
            }
            case BROADCAST_TYPE_97: {
                // Flipped before the empty check, so a recursive call goes to the room-player
                // case.
                broadcastType = BROADCAST_TYPE_3;
                if (battleInfos == null || battleInfos.length == 0) {
                    // no battle
                    battleItemView.setVisibility(View.INVISIBLE);
                    emptyView.startAnimation(enterAnimation);
                    // only move on when the other list has something to show
                    if (broadcastInfos != null && broadcastInfos.length != 0) {
                        refreshBroadcastUI2();
                    }
                    LOG6.debug("refreshBroadcastUI()  mCurrentBroadcastType ->BROADCAST_TYPE_97   mEmptyFragment");

                    return;
                }
                // Example: with three records and battleIndex 2, the index becomes 3 and wraps to
                // 0. After a load resets the index to 0, the first tick shows record 1.
                battleIndex += 1;
                if (battleIndex >= battleInfos.length) {
                    battleIndex = 0;
                }

                // The other panel is hidden and animated out only if it was showing, so the exit
                // animation does not replay on a view that is already hidden.
                if (broadcastItemView.getVisibility() == View.VISIBLE) {
                    broadcastItemView.setVisibility(View.INVISIBLE);
                    broadcastItemView.startAnimation(exitAnimation);
                }
                // The record is bound before the view animates in and becomes visible.
                battleItemView.bind(battleInfos[battleIndex]);
                battleItemView.startAnimation(enterAnimation);
                battleItemView.setVisibility(View.VISIBLE);
                LOG6.debug("refreshBroadcastUI()  mCurrentBroadcastType ->BROADCAST_TYPE_97   next");
                return;
            }
            case BROADCAST_TYPE_3: {
                // Flipped first, so the next tick, or the recursive call below, goes to the battle
                // case.
                broadcastType = BROADCAST_TYPE_97;
                if (broadcastInfos == null || broadcastInfos.length == 0) {
                    broadcastItemView.setVisibility(View.INVISIBLE);
                    emptyView.startAnimation(enterAnimation);
                    // only move on when the other list has something to show
                    if (battleInfos != null && battleInfos.length != 0) {
                        refreshBroadcastUI2();
                    }
                    LOG6.debug("refreshBroadcastUI()  mCurrentBroadcastType ->BROADCAST_TYPE_3   mEmptyFragment");
                    return;
                }
                // Same wrap as the battle index: with two entries the index goes 0, 1, 0.
                broadcastIndex += 1;
                if (broadcastIndex >= broadcastInfos.length) {
                    broadcastIndex = 0;
                }
                if (battleItemView.getVisibility() == View.VISIBLE) {
                    battleItemView.startAnimation(exitAnimation);
                    battleItemView.setVisibility(View.INVISIBLE);
                }
                    broadcastItemView.bind(broadcastInfos[broadcastIndex]);
                    broadcastItemView.startAnimation(enterAnimation);
                broadcastItemView.setVisibility(View.VISIBLE);
                LOG6.debug("refreshBroadcastUI()  mCurrentBroadcastType ->BROADCAST_TYPE_3   next");
            }
        }
    }

    /**
     * Sends both list requests; each reply updates only its own array through its own callback.
     */
    protected void loadBattleData() {
        requestBattleInfo();
        requestBroadcastInfo();
    }

    /**
     * Runs on each broadcastTimer tick through BroadcastRefreshTask.
     */
    protected void tickBroadcast() {
        refreshBroadcastUI2();
    }

    private Animation enterAnimation ;
    private Animation exitAnimation ;
    /**
     * Creates the three panel views here, before onCreateView adds them, using the attaching
     * activity as context.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        battleItemView = new BattleScoreView(activity);
        broadcastItemView = new BattleTeamInfoView(activity);
        emptyView = new View(activity);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTimers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout parameters from the XML are not
        // applied by inflate.
        View rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_main_broadcast, null);

        RelativeLayout containerView = (RelativeLayout) rootView.findViewById(R.id.broadcast_container);
        // One params object makes all three views fill the container, so they overlap and
        // visibility alone decides which one shows.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        containerView.addView(battleItemView,params);
        containerView.addView(broadcastItemView,params);
        containerView.addView(emptyView,params);
        // Both item views start hidden; the first tick after a load makes one of them visible.
        broadcastItemView.setVisibility(View.INVISIBLE);
        battleItemView.setVisibility(View.INVISIBLE);

        // Both animations are set to 200 ms whatever the resource specifies. refreshBroadcastUI2
        // reads these fields on every tick.
        exitAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_out);
        exitAnimation.setDuration(200);
        enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_in);
        enterAnimation.setDuration(200);

        return rootView;
    }


    @Override
    public void onDestroy() {
        LOG6.debug("onDestroy()");
        // Queued tasks are cleared before the timers are dropped; onPause has already stopped them
        // by the time onDestroy runs.
        battleInfoTimer.clearTask();
        broadcastTimer.clearTask();
        battleInfoTimer = null;
        broadcastTimer = null;

        super.onDestroy();
    }

    @Override
    public void onPause() {
        LOG6.debug("onPause()");
        super.onPause();
        // Both timers stop while the fragment is paused.
        battleInfoTimer.stop();
        broadcastTimer.stop();
    }

    @Override
    public void onResume() {
        LOG6.debug("onResume()");
        super.onResume();
        // Only the load timer restarts here; the rotation timer starts again once a load callback
        // receives data.
        battleInfoTimer.start();
    }


}
