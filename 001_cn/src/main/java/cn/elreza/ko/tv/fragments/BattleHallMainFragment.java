/*
 * Drives the battle hall's main screen. It shows a personal stats panel, a player count in the
 * title bar, and one of three action buttons: download, download progress or join. The visible
 * button depends on the game's download task and its run state. Lifecycle and base-class callbacks
 * all lead into updateButtons, and battle start and end swap the content container between a lobby
 * fragment and a countdown fragment. Stats are requested on each resume, retried through
 * TodayDetailCallback up to three sends, and rendered by showPersonalInfo. The listeners and
 * posted tasks in this package share this fragment's package-private fields, such as
 * focusedViewId, needsReload, infoLoaded and rank.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.elreza.emulator.model.NativeLib;
import cn.elreza.emulator.nativelibs.NativeLibManager;
import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.model.UserInfo;
import cn.elreza.ko.core.R;
import cn.elreza.ko.download.ApiRequest;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app2.UserStats;
import cn.elreza.ko.tv.misc.GameStatus;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.NetworkUtil;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.image.ImageAnimations;
import cn.elreza.ko.widget.views.NumberView;
import cn.elreza.tv.gamebox.BattleHallActivity;
import cn.elreza.tv.gamebox.DownLoadWebActivity;

/**
 * Main layer of Battle Hall.
 *
 */
public class BattleHallMainFragment extends BattleHallBaseFragment {

    /**
     * logger for log
     */
    static final Logger logger = Logger.getLogger(BattleHallMainFragment.class);
    /**
     * floating view over the personal info.
     */
    View floatingView = null;
    /**
     * root view.
     */
    private View rootView;
    /**
     * Label of the download button; updateButtons sets it to ko_ready_game when native libraries
     * are not ready for play types 2, 4 or 5.
     */
    private TextView downloadTitle;
    /**
     * focused view.
     */
    int focusedViewId;
    /**
     * top number view.
     */
    private NumberView personNumber;
    /**
     * top number icon.
     */
    private View personIcon;
    /**
     * download.
     */
    View downloadButton;
    /**
     * downloading.
     */
    FrameLayout downloadingButton;
    /**
     * download icon.
     */
    View downloadIcon;
    /**
     * download progress.
     */
    private ProgressBar progressBar;
    /**
     * join lobby.
     */
    LinearLayout joinButton;
    /**
     * join icon.
     */
    View joinIcon;
    /**
     * join effect.
     */
    ImageView joinEffect;
    /**
     * ranking cup icon.
     */
    ImageView cupIcon;
    /**
     * countdown fragment.
     */
    private CountDownFragment infoFragment;
    /**
     * lobby fragment.
     */
    private BattleHallFragment lobbyFragment;
    /**
     * lobby top number.
     */
    private int lastPersonNumber;
    /**
     * lobby info loaded.
     */
    boolean infoLoaded;
    /**
     * self stat api request retry counter.
     */
    private int requestCount;
    /**
     * need reload flag.
     */
    boolean needsReload = false;
    /**
     * ranking from the self stat info.
     */
    int rank;
    /**
     * Button Click Listener.
     */
    private ButtonClickListener clickListener = new ButtonClickListener(this);
    /**
     * Button Focus Listener.
     */
    private ButtonFocusListener focusListener = new ButtonFocusListener(this);
    /**
     * self stat callback.
     */
    private TodayDetailCallback requestCallback = new TodayDetailCallback(this);

    /**
     * Keeps the inflated root because showPersonalInfo looks up the stats views from it on every
     * response.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        logger.debug("onCreateView()");
        rootView = inflater.inflate(R.layout.ko_rpg_hall_main_fragment, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * DelayedFocusTask may still run after this and checks the cleared button fields for null
     * before using them.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }

    /**
     * Each pause removes the child fragments and sets needsReload, so the next onResume sends its
     * stats request one second late through ResumeReloadTask.
     */
    @Override public void onPause() {
        super.onPause();
        release();
    }

    @Override public void onResume() {
        super.onResume();
        updateBattleState();
    }

    /**
     * When the fragment becomes visible, focus goes back to the last view recorded by
     * ButtonFocusListener; an id of zero or less means none has been recorded yet.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser || focusedViewId <= 0) {
            return;
        }
        final View view = getView();
        if (view == null) {
            return;
        }
        final View button = view.findViewById(focusedViewId);
        if (button != null) {
            button.requestFocus();
            // The activity's blur bitmap is recycled only when the saved view is found and asked
            // for focus.
            activity.recycleBlurBitmap();
        }
    }

    /**
     * initializes the views.
     *
     * @param view view.
     */
    private void initViews(final View view) {
        // get views
        personNumber = (NumberView) view.findViewById(R.id.battle_hall_title_bar_number_person_tv);
        personIcon = view.findViewById(R.id.battle_hall_title_bar_number_person_iv);

        downloadButton = view.findViewById(R.id.battle_hall_main_download_button);
        downloadingButton = (FrameLayout) view.findViewById(R.id.battle_hall_main_downloading_button);
        progressBar = (ProgressBar) view.findViewById(R.id.battle_hall_main_progressbar);
        joinButton = (LinearLayout) view.findViewById(R.id.battle_hall_main_join_button);
        // The join button and its effect start hidden; updateButtons or onBattleStart makes the
        // button visible.
        joinButton.setVisibility(View.INVISIBLE);
        joinButton.setOnClickListener(clickListener);
        joinEffect = (ImageView) view.findViewById(R.id.battle_hall_main_join_btn_effect_iv);
        joinEffect.setVisibility(View.INVISIBLE);

        // focus listeners
        joinButton.setOnFocusChangeListener(focusListener);
        downloadingButton.setOnFocusChangeListener(focusListener);
        downloadButton.setOnClickListener(clickListener);
        downloadButton.setOnFocusChangeListener(focusListener);

        // cup icon and download title
        cupIcon = (ImageView) view.findViewById(R.id.battle_hall_personal_info_cup_iv);
        downloadTitle = (TextView) view.findViewById(R.id.battle_hall_main_download_title_iv);

        // lobby stat info view
        View personalInfoView = view.findViewById(R.id.battle_hall_personal_info_layout);
        // The info panel starts unfocusable so it cannot take the first focus; DelayedFocusTask
        // makes it focusable 800 ms later and then focuses a button.
        personalInfoView.setFocusable(false);
        personalInfoView.setOnClickListener(clickListener);
        personalInfoView.setOnFocusChangeListener(focusListener);

        // floating stat info view
        floatingView = view.findViewById(R.id.battle_hall_personal_info_floating_view);
        // ButtonFocusListener shows the floating view only while the info panel has focus.
        floatingView.setVisibility(View.INVISIBLE);

        // stop the join effect
        ImageAnimations.stopEffect(joinEffect);

        joinIcon = view.findViewById(R.id.battle_hall_main_join_ico_iv);
        downloadIcon = view.findViewById(R.id.battle_hall_main_download_ico_iv);

        // icon alpha while not focused
        joinIcon.setAlpha(0.8f);
        // ButtonFocusListener raises each icon to 1.0 when its button gains focus and restores 0.8
        // when it loses it.
        downloadIcon.setAlpha(0.8f);

        // default focus for left host view
        handler.postDelayed(new DelayedFocusTask(this, personalInfoView), 800);

        // timeout for lobby ready
        handler.postDelayed(new LobbyTimeoutTask(this), 15000);

        // lobby state
        infoLoaded = false;

        // title bar logo
        ImageView bgView = (ImageView) view.findViewById(R.id.battle_hall_title_bar_logo_iv);
        // The logo is loaded by URI through ResourceLoader and ImageLoader rather than from a
        // drawable id.
        String logoUrl = ResourceLoader.getUriString("vs_ico_game_logo_sanguo.png");
        ImageLoader.getInstance().displayImage(logoUrl, bgView, 0);
    }

    /**
     * update battle state.
     */
    private void updateBattleState() {
        logger.debug("resume()");
        // Resetting the counter gives each resume three fresh sends of the stats request, and
        // retries from TodayDetailCallback.onError count against them.
        requestCount = 0;
        int gameId = this.gameId;
        GameInfo gameInfo = GameManager.getInstance().getGameById(gameId);
        updateButtons(gameInfo);
        // On the first resume needsReload is false and the request goes out at once; after a pause
        // or a join click it is true, and ResumeReloadTask sends the request one second later and
        // clears the flag.
        if (!needsReload) {
            if (requestTodayDetail()) {
                needsReload = false;
            }
        } else {
            handler.postDelayed(new ResumeReloadTask(this), 1000);
        }
        // The base class's serverTimeRefreshed flag is cleared on every resume.
        serverTimeRefreshed = false;
    }

    /**
     * release resources.
     */
    private void release() {
        removeFragments();
        needsReload = true;
    }

    /**
     * release references to views.
     */
    private void releaseViews() {
        // Only the three buttons, the progress bar and the root are cleared; DelayedFocusTask
        // null-checks the three buttons.
        downloadButton = null;
        downloadingButton = null;
        progressBar = null;
        joinButton = null;
        rootView = null;
    }

    /**
     * request today detail for self stat info.
     */
    final boolean requestTodayDetail() {
        // Returns false without sending when the fragment is detached, the network is down, or
        // three sends have happened since the last resume; true means queued, not answered.
        if (getActivity() == null || !NetworkUtil.isNetworkAvailable(getActivity())) {
            return false;
        }
        // Trace: with the count at 0, 1 and 2 a request goes out and the count becomes 1, 2 and 3;
        // a fourth call, such as a third onError retry, stops here.
        if (requestCount >= 3) {
            return false;
        }
        final StringBuilder builder = new StringBuilder();
        // The action is chosen by the act query parameter, and the game id, the session id as
        // skey, and the user id are added as request parameters.
        builder.append(UrlConfig.getConfig().serverUrl).append("/client_process.php?act=client_get_today_self_detail");
        String url = builder.toString();
        BnetManager bnetManager = BnetManager.getInstance();
        ApiRequest apiRequest = new ApiRequest(url, false);
        apiRequest.put("game_id", String.valueOf(gameId));
        apiRequest.put("skey", bnetManager.getSessionId());
        apiRequest.put("user_id", String.valueOf(bnetManager.getUserId()));
        // The response is parsed as UserStats and delivered to requestCallback; the counter rises
        // only after sendRequest returns.
        sendRequest(apiRequest, UserStats.class, requestCallback, 0);
        requestCount++;
        return true;
    }

    /**
     * removes top and lower fragments.
     */
    private void removeFragments() {
        // Removes whichever child fragments exist and commits even when there are none; the
        // instances stay in their fields so onBattleStart and onBattleEnd reuse them.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (lobbyFragment != null) {
            ft.remove(lobbyFragment);
        }
        if (infoFragment != null) {
            ft.remove(infoFragment);
        }
        ft.commit();
    }

    /**
     * Passing null takes the early branch of updateButtons: the download button shows and the join
     * and progress views hide.
     */
    @Override protected void onRefresh() {
        super.onRefresh();
        updateButtons(null);
    }

    @Override protected void onGameMessage(final int what, final String msg) {
        super.onGameMessage(what, msg);
    }

    /**
     * Task changes and progress updates re-render the buttons from the game info that the base
     * class supplies.
     */
    @Override protected void onGameTaskChanged(final int msg, final GameInfo gameInfo) {
        super.onGameTaskChanged(msg, gameInfo);
        updateButtons(gameInfo);
    }

    @Override protected void onGameTaskUpdate(final GameInfo gameInfo) {
        super.onGameTaskUpdate(gameInfo);
        updateButtons(gameInfo);
    }

    /**
     * The data array is not used; the game is looked up again by this fragment's gameId.
     */
    @Override protected void onPlayerStatus(final NativeLib[] data) {
        super.onPlayerStatus(data);
        int gameId = this.gameId;
        GameInfo gameInfo = GameManager.getInstance().getGameById(gameId);
        updateButtons(gameInfo);
    }

    /**
     * Shows the join button and player count, creates the lobby fragment only on first use, and
     * slides it into the content container in place of whatever is there.
     */
    @Override protected void onBattleStart() {
        super.onBattleStart();
        joinButton.setVisibility(View.VISIBLE);
        personIcon.setVisibility(View.VISIBLE);
        personNumber.setVisibility(View.VISIBLE);
        if (lobbyFragment == null) {
            lobbyFragment = (BattleHallFragment) BaseGameFragment.createWithGameId(gameId, BattleHallFragment.class);
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        BattleHallFragment fragment = lobbyFragment;
        ft.setCustomAnimations(R.animator.ko_left_in, R.animator.ko_left_out);
        ft.replace(R.id.battle_hall_content_container_layout, fragment);
        ft.commit();
    }

    /**
     * Hides join and the player count, then creates the countdown fragment on first use and slides
     * it into the same container.
     */
    @Override protected void onBattleEnd() {
        super.onBattleEnd();
        joinButton.setVisibility(View.INVISIBLE);
        ImageAnimations.stopEffect(joinEffect);
        initTimer();
        if (infoFragment == null) {
            infoFragment = new CountDownFragment();
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        CountDownFragment fragment = infoFragment;
        ft.setCustomAnimations(R.animator.ko_left_in, R.animator.ko_left_out);
        ft.replace(R.id.battle_hall_content_container_layout, fragment);
        ft.commit();
    }

    /**
     * The countdown starts only if the countdown fragment is currently shown; otherwise the event
     * is dropped.
     */
    @Override protected void onLimitEnded() {
        super.onLimitEnded();
        CountDownFragment fragment = infoFragment;
        if (fragment != null && fragment.isVisible()) {
            fragment.startCountDown();
        }
    }

    @Override protected void onServerTimeReady() {
        super.onServerTimeReady();
        // lastPersonNumber starts at 0. Trace: 0→4 updates the number and calls requestAll in
        // battle time, because the previous count 0 lies in 0..9; 4→12 also calls it, because the
        // previous count was 4; 12→15 only updates the number; an unchanged count does nothing.
        final int count = battleNet.getCount();
        if (count != lastPersonNumber) {
            personNumber.setNumber(count);
            if (lastPersonNumber < 10 && lastPersonNumber >= 0) {
                BattleHallFragment fragment = lobbyFragment;
                if (fragment != null && inBattleTime) {
                    fragment.requestAll();
                }
            }
            lastPersonNumber = count;
        }
    }

    /**
     * hides the top number view.
     */
    public void initTimer() {
        // Called from onBattleEnd; onBattleStart makes both views visible again.
        personNumber.setVisibility(View.INVISIBLE);
        personIcon.setVisibility(View.INVISIBLE);
    }

    @Override protected void onCountdown(final int h, final int m, final int s) {
        super.onCountdown(h, m, s);
        CountDownFragment fragment = infoFragment;
        // Remaining time is forwarded only while the countdown fragment is visible.
        if (fragment != null && fragment.isVisible()) {
            infoFragment.setDisplayedTime(h, m, s);
        }
    }

    /**
     * The game is looked up again by id and the buttons are re-rendered.
     */
    @Override protected void onBattleOpen() {
        super.onBattleOpen();
        int gameId = this.gameId;
        GameInfo gameInfo = GameManager.getInstance().getGameById(gameId);
        logger.debug("onIsEnteredGameLobby()");
        updateButtons(gameInfo);
    }

    @Override protected void resetLimit() {
        super.resetLimit();
    }

    /**
     * shows stat info using remote data.
     *
     * @param userStats   today stat info {@link UserStats}.
     */
    public void showPersonalInfo(final UserStats userStats) {
        // Called from TodayDetailCallback.onSuccess; userStats may be null and is then replaced by
        // a default UserStats.
        View view = rootView;
        BnetManager bnetManager = BnetManager.getInstance();
        UserInfo userInfo = bnetManager.getUserInfo();
        // Without user info the lobby cannot be entered. The code shows a toast, the activity's
        // loading dialog, and sends message 260 to its handler after 2 s.
        if (userInfo == null) {
            ToastUtils.showResource(getActivity(), R.string.ko_enter_game_lobby_failed);
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            BattleHallActivity hallActivity = (BattleHallActivity) activity;
            hallActivity.showLoadingDialog();
            hallActivity.handler.sendEmptyMessageDelayed(260, 2000);
            // Returning here leaves infoLoaded false, so LobbyTimeoutTask can still finish the
            // activity.
            return;
        }
        TextView name = (TextView) view.findViewById(R.id.battle_hall_personal_info_name);
        ImageView avatar = (ImageView) view.findViewById(R.id.battle_hall_personal_info_avatar);

        TextView totalHistoryCountTV =
                (TextView) view.findViewById(R.id.battle_hall_personal_info_total_history_count_tv);
        TextView todayCountTV =
                (TextView) view.findViewById(R.id.battle_hall_personal_info_total_today_count_tv);
        TextView winCountTV = (TextView) view.findViewById(R.id.battle_hall_personal_info_win_count_tv);
        TextView loseCountTV =
                (TextView) view.findViewById(R.id.battle_hall_personal_info_lose_count_tv);
        name.setText(userInfo.nickName);
        String temp = userInfo.figureUrl;
        String suffix = FileUtil.getSuffix(temp);
        StringBuilder builder = new StringBuilder(64);
        // The avatar URL inserts "_200-200" between the figure URL and the suffix that
        // FileUtil.getSuffix returns for it.
        builder.append(temp).append("_200-200").append(suffix);
        String url = builder.toString();
        ImageLoader.getInstance().displayImage(url, avatar, 0);
        UserStats userStatsEntity = userStats;
        if (userStatsEntity == null) {
            userStatsEntity = new UserStats();
        }
        // The fields go by view id as follows: the win view shows total, the lose view shows
        // totalCheckpoint, and the history and today views show maxScore and todayMaxScore.
        winCountTV.setText(getResources().getString(R.string.ko_total_chanlle_history,
            userStatsEntity.total.getValue()));
        loseCountTV.setText(getResources().getString(R.string.ko_total_win_history,
            userStatsEntity.totalCheckpoint));
        totalHistoryCountTV.setText(userStatsEntity.maxScore);
        todayCountTV.setText(userStatsEntity.todayMaxScore);
        int rankId = userStatsEntity.ranking.getValue();
        // Rank is stored in a field so ButtonFocusListener can toggle the cup on focus changes.
        rank = rankId;
        // Rank 1 uses a bundled drawable, ranks 2 and 3 load images by URI, and any other rank
        // clears the image with resource 0.
        switch (rank) {
            case 1:
                cupIcon.setImageResource(R.drawable.ko_vs_ico_no_1);
                break;
            case 2:
                String num2 = ResourceLoader.getUriString("vs_ico_no_2.png");
                ImageLoader.getInstance().displayImage(num2, cupIcon, 0);
                break;
            case 3:
                String num3 = ResourceLoader.getUriString("vs_ico_no_3.png");
                ImageLoader.getInstance().displayImage(num3, cupIcon, 0);
                break;
            default:
                cupIcon.setImageResource(0);
                break;
        }
        // While the info panel has focus the cup stays hidden under the floating view; otherwise
        // it shows only for ranks 1 to 3, the same rule ButtonFocusListener applies.
        View foucsView = view.findFocus();
        if (foucsView != null) {
            int foucsViewId = foucsView.getId();
            if (foucsViewId == R.id.battle_hall_personal_info_layout) {
                cupIcon.setVisibility(View.INVISIBLE);
            } else {
                if (rank > 0 && rank < 4) {
                    cupIcon.setVisibility(View.VISIBLE);
                } else {
                    cupIcon.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (rank > 0 && rank < 4) {
                cupIcon.setVisibility(View.VISIBLE);
            } else {
                cupIcon.setVisibility(View.INVISIBLE);
            }
        }
        // Once set, LobbyTimeoutTask no longer finishes the activity.
        infoLoaded = true;
    }

    /**
     * update button state.
     *
     * @param gameInfo game info.
     */
    private void updateButtons(final GameInfo gameInfo) {
        // Null game info shows download. A game that is not running shows download or progress
        // according to its task status. A running game shows join.
        logger.debug("updateBtnView()");
        Activity activity = getActivity();
        View curFocusButton = null;
        // This local shadows the field; it holds the id focused before visibility changes so focus
        // can pass from the progress button to join.
        int focusedViewId = 0;
        if (activity != null) {
            curFocusButton = activity.getCurrentFocus();
        }
        if (curFocusButton != null) {
            focusedViewId = curFocusButton.getId();
        }
        if (gameInfo == null) {
            joinEffect.setVisibility(View.INVISIBLE);
            ImageAnimations.stopEffect(joinEffect);
            downloadButton.setVisibility(View.VISIBLE);
            downloadingButton.setVisibility(View.INVISIBLE);
            joinButton.setVisibility(View.INVISIBLE);
            return;
        }
        int gameId = gameInfo.getGameId();
        boolean isRunning = GameStatus.isRunning(gameId);
        // The game counts as running only if NativeLibManager also reports its libraries ready.
        boolean ready = NativeLibManager.getInstance().initNativeLibs(this.activity.getApplicationContext());
        if (!ready) {
            isRunning = false;
        }
        if (!isRunning) {
            Task task = gameInfo.getTask();
            final int taskStatus;
            // no task.
            if (task == null) {
                taskStatus = 5;
            } else {
                taskStatus = task.getStatus();
            }
            // Statuses 0, 1 and 6 show the progress button; any other status, including 5 when
            // there is no task, shows the download button.
            switch (taskStatus) {
                case 0:
                case 1:
                case 6:
                    downloadButton.setVisibility(View.INVISIBLE);
                    downloadingButton.setVisibility(View.VISIBLE);
                    joinButton.setVisibility(View.INVISIBLE);
                    joinEffect.setVisibility(View.INVISIBLE);
                    int percent = 0;
                    if (task != null) {
                        // Rounds to the nearest percent: 1 of 3 bytes gives 33.3 + 0.5 → 33, and 2
                        // of 3 gives 66.7 + 0.5 → 67.
                        percent = (int) (0.5 + 100.0 * task.getDownloadedSize() / task.getFileSize());
                    }

                    progressBar.setProgress(percent);
                    break;
                default:
                    if ((gameInfo.getPlayType() == 2)
                            || (gameInfo.getPlayType() == 4)
                            || (gameInfo.getPlayType() == 5)) {
                        if (!ready) {
                            downloadTitle.setText(R.string.ko_ready_game);
                        }
                    }
                    downloadButton.setVisibility(View.VISIBLE);
                    downloadingButton.setVisibility(View.INVISIBLE);
                    joinButton.setVisibility(View.INVISIBLE);
                    joinEffect.setVisibility(View.INVISIBLE);
            }
        } else {
            // In battle time join shows with its effect and takes focus if the now-hidden progress
            // button held it.
            if (inBattleTime) {
                joinEffect.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.INVISIBLE);
                downloadingButton.setVisibility(View.INVISIBLE);
                joinButton.setVisibility(View.VISIBLE);
                if (focusedViewId == R.id.battle_hall_main_downloading_button) {
                    joinButton.requestFocus();
                }
            } else {
                // Outside battle time join is still shown, but its effect is stopped and hidden.
                ImageAnimations.stopEffect(joinEffect);
                joinEffect.setVisibility(View.INVISIBLE);
                downloadButton.setVisibility(View.INVISIBLE);
                downloadingButton.setVisibility(View.INVISIBLE);
                joinButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens DownLoadWebActivity with a primary and a spare search URL built from the game, the
     * game itself, category 0 and source 7, starting it through the base class's handleIntent.
     */
    final void openDownloadPage(GameInfo gameInfo) {
        Intent intent = new Intent(getActivity(), DownLoadWebActivity.class);
        String url = UrlConfig.buildSearchUrl(gameInfo);
        String spareUrl = UrlConfig.buildSpareSearchUrl(gameInfo);
        intent.putExtra(PrefKeys.webUrlKey, url);
        intent.putExtra(PrefKeys.spareWebUrlKey, spareUrl);
        intent.putExtra(PrefKeys.baseKeyOne, gameInfo);
        intent.putExtra(PrefKeys.categoryIdKey, 0);
        intent.putExtra(PrefKeys.clickGameFromKey, 7);
        handleIntent(intent);
    }
}
