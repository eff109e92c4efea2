/*
 * Runs the battle hall screen for one game. It binds the action buttons and keeps them in a
 * download, downloading or rapid-start layout from GameManager data. It also loads the player's
 * daily stats and swaps a BattleCardFragment or CountDownFragment into the content container as
 * the base class reports battle start and end. Several base-class callbacks end in
 * updateActionButtons. Each resume resets the request count and fetches stats;
 * PersonalDetailCallback retries errors and passes results to showPersonalInfo, which sets
 * lobbyLoaded. The listener and runnable classes in this package read and write the
 * package-private views and flags directly.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.app.FragmentManager;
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

public class BattleHallFragment2 extends BattleHallBaseFragment {
    /**
     * Package-visible so PersonalDetailCallback logs under this class.
     */
    static final Logger LOG18 = Logger.getLogger(BattleHallFragment2.class);
    private TextView downloadTitle;
    private NumberView personNumberView;
    private View personIcon;

    private View rootView;
    private CountDownFragment contentFragment;
    private BattleCardFragment bnetFragment;

    // UI::快速加入、游戏下载、下载中按钮
    View downloadButton;
    FrameLayout downloadingButton;
    private ProgressBar progressBar;
    LinearLayout rapidStartButton;
    private ViewGroup exerciseButtonContainer;

    ImageView rapidStartEffectView;

    View rapidStartIcon;
    View exerciseIcon;
    View downloadIcon;
    View personalInfoFloatingView;
    ImageView cupImage;

    /**
     * Counts stats requests sent since the last resume. requestPersonalDetail refuses once it
     * reaches 3, which bounds the retries driven by PersonalDetailCallback.onError.
     */
    private int retryCount;
    private PlayClickListener playClickListener = new PlayClickListener(this);

    /**
     * PlayClickListener sets this when it starts a launch, and it blocks further clicks. On the
     * next resume it delays the stats request by one second, and RetryRequestTask then clears it.
     */
    boolean isLaunching = false;
    /**
     * Becomes true only at the end of showPersonalInfo. LobbyTimeoutTask2 checks it 15 seconds
     * after the views are bound.
     */
    boolean lobbyLoaded = false;
    private PersonalDetailCallback detailCallback = new PersonalDetailCallback(this);
    private BattleHallClickListener clickListener = new BattleHallClickListener(this);
    private FocusHighlightListener focusListener = new FocusHighlightListener(this);
    /**
     * Last online count shown. onServerTimeReady compares against it so the number view and card
     * refresh only happen when the count changes.
     */
    private int personCount;
    /**
     * Cached so FocusHighlightListener can decide cup visibility on focus changes; only values 1
     * to 3 show the cup.
     */
    int todayRanking; // 今日排名
    /**
     * View id of the last action or info view that gained focus. FocusHighlightListener writes it
     * and setUserVisibleHint restores it; 0 means nothing has been recorded yet.
     */
    int lastFocusedId;

    /**
     * Looks up views and wires the shared listeners. It starts with rapid start and its effect
     * hidden and all three icons dimmed to 0.8 alpha. The personal info layout is made unfocusable
     * here and only becomes focusable again when the posted FocusRunnable runs.
     */
    private void bindViews(View rootView) {
        // 擂台实时显示
        personNumberView = (NumberView) rootView.findViewById(R.id.battle_hall_title_bar_number_person_tv);
        personIcon = rootView.findViewById(R.id.battle_hall_title_bar_number_person_iv);
        downloadButton = rootView.findViewById(R.id.battle_hall_main_download_button);
        downloadingButton = (FrameLayout) rootView.findViewById(R.id.battle_hall_main_downloading_button);
        progressBar = (ProgressBar) rootView.findViewById(R.id.battle_hall_main_progressbar);
        rapidStartButton = (LinearLayout) rootView.findViewById(R.id.battle_hall_main_rapid_start_button);
        rapidStartButton.setVisibility(View.INVISIBLE);
        rapidStartEffectView = (ImageView) rootView.findViewById(R.id.battle_hall_main_rapid_start_btn_effect_iv);
        exerciseButtonContainer = (ViewGroup) rootView.findViewById(R.id.battle_hall_excrcise_button_container);
        rapidStartEffectView.setVisibility(View.INVISIBLE);

        exerciseButtonContainer.setOnFocusChangeListener(focusListener);
        rapidStartButton.setOnFocusChangeListener(focusListener);
        downloadingButton.setOnFocusChangeListener(focusListener);
        exerciseButtonContainer.setOnClickListener(clickListener);
        downloadButton.setOnClickListener(clickListener);
        downloadButton.setOnFocusChangeListener(focusListener);
        rapidStartButton.setOnClickListener(playClickListener);

        cupImage = (ImageView) rootView.findViewById(R.id.battle_hall_personal_info_cup_iv);

        downloadTitle = (TextView) rootView.findViewById(R.id.battle_hall_main_download_title_iv);

        // 个人信息显示
        View personalInfoLayout = rootView.findViewById(R.id.battle_hall_personal_info_layout);
        personalInfoLayout.setFocusable(false);
        personalInfoLayout.setOnClickListener(clickListener);
        personalInfoLayout.setOnFocusChangeListener(focusListener);

        personalInfoFloatingView = rootView.findViewById(R.id.battle_hall_personal_info_floating_view);
        personalInfoFloatingView.setVisibility(View.INVISIBLE);

        ImageAnimations.stopEffect(rapidStartEffectView);

        rapidStartIcon = rootView.findViewById(R.id.battle_hall_main_rapid_start_ico_iv);
        exerciseIcon = rootView.findViewById(R.id.battle_hall_excrcise_ico_iv);
        downloadIcon = rootView.findViewById(R.id.battle_hall_main_download_ico_iv);
        rapidStartIcon.setAlpha(0.8F);
        exerciseIcon.setAlpha(0.8F);
        downloadIcon.setAlpha(0.8F);
        handler.post(new FocusRunnable(this, personalInfoLayout));
        // 设置请求15秒内请求个人信息，查询不到Toast弹出并退出

        Runnable task = new LobbyTimeoutTask2(this);
        handler.postDelayed(task, 15 * 1000);
        // Cleared so that a re-created view needs a new successful showPersonalInfo before the
        // pending timeout fires.
        lobbyLoaded = false;

        ImageView header = (ImageView) rootView.findViewById(R.id.battle_hall_title_bar_logo_iv);
        String url = ResourceLoader.getUriString("vs_ico_game_logo.png");
        ImageLoader.getInstance().display(url, header, 0);
    }

    /**
     * Chooses which action button is visible. A null game shows the download button. Otherwise the
     * game counts as runnable only if GameStatus.isRunning is true and native libraries
     * initialise. A runnable game shows rapid start and makes the exercise container focusable. If
     * the game is not runnable, the download task status chooses between the downloading button
     * with progress and the download button.
     */
    private void updateActionButtons(GameInfo gameInfo) {
        if (gameInfo == null) {
            rapidStartEffectView.setVisibility(View.INVISIBLE);
            ImageAnimations.stopEffect(rapidStartEffectView);
            downloadButton.setVisibility(View.VISIBLE);
            downloadingButton.setVisibility(View.INVISIBLE);
            rapidStartButton.setVisibility(View.INVISIBLE);
            exerciseButtonContainer.setFocusable(false);
            exerciseIcon.setAlpha(0.8F);
        } else {

            GameManager.getInstance().recycleGames(getActivity());
            boolean isRunning = GameStatus.isRunning(gameInfo.getGameId());

            // A failed native library initialisation overrides the running status, so the download
            // layout is used instead of rapid start.
            boolean libLoadResult = NativeLibManager.getInstance().initNativeLibs(super.activity.getApplicationContext());
            if (!libLoadResult) {
                isRunning = false;
            }

            Activity activity = getActivity();
            View currentFocus = null;
            if (activity != null) {
                currentFocus = activity.getCurrentFocus();
            }
            // 0 is used when there is no activity or no focused view; it matches none of the ids
            // compared below, so focus is left alone.
            int currentFocusId = 0;
            if (currentFocus != null) {
                currentFocusId = currentFocus.getId();
            }
            if (!isRunning) {
                exerciseButtonContainer.setFocusable(false);
                exerciseIcon.setAlpha(0.8F);

                Task task = gameInfo.getTask();
                // Without a task the status is taken as 5, which falls to the default branch and
                // shows the download button.
                int taskStatus = task == null ? 5 : task.getStatus();
                switch (taskStatus) {
                    case 0:
                    case 1:
                    case 6:
                        exerciseButtonContainer.setFocusable(false);
                        exerciseIcon.setAlpha(0.8F);
                        downloadButton.setVisibility(View.INVISIBLE);
                        downloadingButton.setVisibility(View.VISIBLE);
                        rapidStartButton.setVisibility(View.INVISIBLE);
                        rapidStartEffectView.setVisibility(View.INVISIBLE);
                        // If the downloading button already held focus, focus is requested on it
                        // again after the visibility changes.
                        if (currentFocusId == R.id.battle_hall_main_downloading_button) {
                            downloadingButton.requestFocus();
                        }
                        int progress = 0;
                        if (task != null) {
                            // Rounded to the nearest percent: 1999 of 4000 bytes gives 49.975 +
                            // 0.5 = 50.475, which is cast to 50.
                            progress = (int) (task.getDownloadedSize() * 100.0 / task.getFileSize() + 0.5f);
                        }
                        progressBar.setProgress(progress);//下载进度百分比值
                        return;
                    default:
                        // For play types 2, 4 and 5 with failed native library initialisation, the
                        // download button's title switches to the ko_ready_game text.
                        if (gameInfo.getPlayType() == 2
                                || gameInfo.getPlayType() == 4
                                || gameInfo.getPlayType() == 5) {
                            if (!libLoadResult) {
                                downloadTitle.setText(R.string.ko_ready_game);
                            }
                        }
                        exerciseButtonContainer.setFocusable(false);
                        exerciseIcon.setAlpha(0.8F);
                        downloadButton.setVisibility(View.VISIBLE);
                        downloadingButton.setVisibility(View.INVISIBLE);
                        rapidStartButton.setVisibility(View.INVISIBLE);
                        rapidStartEffectView.setVisibility(View.INVISIBLE);
                        break;
                }
            } else {
                rapidStartEffectView.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.INVISIBLE);
                downloadingButton.setVisibility(View.INVISIBLE);
                rapidStartButton.setVisibility(View.VISIBLE);
                exerciseButtonContainer.setFocusable(true);
                // Focus that was on the now hidden downloading button moves to rapid start.
                if (currentFocusId == R.id.battle_hall_main_downloading_button) {
                    rapidStartButton.requestFocus();
                }
            }
        }
    }

    /**
     * Opens DownLoadWebActivity with the primary and spare search URLs built from the game, the
     * game itself, category 0 and click-from value 7. The intent goes through the base class's
     * handleIntent.
     */
    final void startDownloadActivity(GameInfo gameInfo) {
        Intent intent = new Intent(getActivity(), DownLoadWebActivity.class);
        String webUrl = UrlConfig.buildSearchUrl(gameInfo);
        String spareWebUrl = UrlConfig.buildSpareSearchUrl(gameInfo);
        intent.putExtra(PrefKeys.webUrlKey, webUrl);
        intent.putExtra(PrefKeys.spareWebUrlKey, spareWebUrl);
        intent.putExtra(PrefKeys.baseKeyOne, gameInfo);
        intent.putExtra(PrefKeys.categoryIdKey, 0);
        intent.putExtra(PrefKeys.clickGameFromKey, 7);
        handleIntent(intent);
    }

    /**
     * Removes whichever child fragments exist in a single transaction. The instances stay cached
     * in their fields, and onBattleStart or onBattleEnd adds them back.
     */
    private void updateBattleState() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (bnetFragment != null) {
            transaction.remove(bnetFragment);
        }
        if (contentFragment != null) {
            transaction.remove(contentFragment);
        }
        transaction.commit();
    }

    /**
     * Drops the action views and the root view when the view is destroyed. FocusRunnable
     * null-checks the three buttons cleared here before touching them.
     */
    private void release() {
        downloadButton = null;
        downloadingButton = null;
        progressBar = null;
        rapidStartButton = null;
        rootView = null;
    }

    /**
     * Runs on every resume. It resets the retry budget, hides the online count and refreshes the
     * buttons for the base-class gameId. It then requests stats either now or, after a launch, one
     * second later through RetryRequestTask.
     */
    private void reloadData() {
        retryCount = 0;
        initTimer();

        int gameId = super.gameId;
        GameInfo current = GameManager.getInstance().getGameById(gameId);
        updateActionButtons(current);
        if (isLaunching) {
            Runnable task = new RetryRequestTask(this);
            handler.postDelayed(task, 1000L);
        } else {
            requestPersonalDetail();
            isLaunching = false;
        }
        serverTimeRefreshed = false;
    }

    private void detachFragments() {
        updateBattleState();
    }

    /**
     * Returns false without sending when there is no activity, no network, or three requests have
     * already gone out since the last resume. Otherwise it sends the today-detail query and counts
     * it. For example, with retryCount at 2 a request is sent and the count becomes 3, so the next
     * retry from onError is refused.
     */
    final boolean requestPersonalDetail() {
        boolean processed = false;
        // 必须具备的三个条件，Activity对象，当前网络可用，请求次数少于3次
        Activity activity = getActivity();
        if (activity == null || !NetworkUtil.isNetworkAvailable(activity) || retryCount >= 3) {
            return processed;
        }

        // 请求当日个人战绩信息
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.getConfig().baseUrl).append("/client_process.php?act=client_get_today_self_detail");
        String requestUrl = sb.toString();
        BnetManager bnetManager = BnetManager.getInstance();
        ApiRequest request = new ApiRequest(requestUrl, false);
        request.put("game_id", String.valueOf(gameId));
        request.put("skey", bnetManager.getSessionId());
        request.put("user_id", String.valueOf(bnetManager.getUserId()));
        // The reply reaches detailCallback, which either calls showPersonalInfo or retries through
        // this method.
        sendRequest(request, UserStats.class, detailCallback, 0);
        retryCount++;
        processed = true;
        return processed;
    }

    @Override
    protected void onBattleOpen() {
        super.onBattleOpen();
        // Refreshes the buttons from the game looked up by the base-class gameId.
        int gameId = super.gameId;
        GameInfo current = GameManager.getInstance().getGameById(gameId);
        updateActionButtons(current);
    }

    @Override
    protected void onCountdown(int days, int hours, int minutes) {
        super.onCountdown(days, hours, minutes);
        CountDownFragment contentFragment = this.contentFragment;
        // The time is pushed only while the countdown fragment is attached and visible; otherwise
        // the update is dropped.
        if (contentFragment != null && contentFragment.isVisible()) {
            contentFragment.setDisplayedTime(days, hours, minutes);
        }
    }

    @Override
    protected void onGameTaskChanged(int gameId, GameInfo gameInfo) {
        // Uses the passed GameInfo directly; the gameId argument is not consulted.
        updateActionButtons(gameInfo);
    }

    @Override
    protected void onGameMessage(int what, String gameName) {
        super.onGameMessage(what, gameName);
    }

    @Override
    protected void onGameTaskUpdate(GameInfo gameInfo) {
        updateActionButtons(gameInfo);
    }

    /**
     * Fills the personal info panel from BnetManager's user info and the given stats. Without user
     * info it shows the lobby-failed toast and the activity's loading dialog, then returns without
     * setting lobbyLoaded. A null stats object falls back to a new UserStats. The rank picks a cup
     * image for places 1 to 3, and the flag picks an up or down tag.
     */
    protected void showPersonalInfo(final UserStats personalInfo) {
        View view = rootView;
        UserInfo userInfo = BnetManager.getInstance().getUserInfo();
        if (userInfo == null) {
            ToastUtils.showResource(getActivity(), R.string.ko_enter_game_lobby_failed);
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // Cast without a type check, so this path requires the host activity to be
            // BattleHallActivity.
            BattleHallActivity actt = (BattleHallActivity) activity;
            actt.showLoadingDialog();
            // Message 260 is sent 2 s after the loading dialog shows, so the toast has time to show.
            actt.handler.sendEmptyMessageDelayed(260, 2000);
            return;
        }
        TextView nameText = (TextView) view.findViewById(R.id.battle_hall_personal_info_name);
        ImageView icon = (ImageView) view.findViewById(R.id.battle_hall_personal_info_avatar);
        TextView vicTotal = (TextView) view.findViewById(R.id.battle_hall_personal_info_win_count_tv);
        TextView defTotal = (TextView) view.findViewById(R.id.battle_hall_personal_info_lose_count_tv);
        NumberView victory = (NumberView) view.findViewById(R.id.battle_hall_personal_info_daily_win_count_tv);
        NumberView defeat = (NumberView) view.findViewById(R.id.battle_hall_personal_info_daily_lose_count_tv);
        TextView rank = (TextView) view.findViewById(R.id.battle_hall_personal_info_daily_ranking_tv);
        // Same view id as cupImage, so the image set below and the visibility set at the end act
        // on one view.
        ImageView ranking = (ImageView) view.findViewById(R.id.battle_hall_personal_info_cup_iv);
        ImageView image = (ImageView) view.findViewById(R.id.battle_hall_personal_info_ranking_tag_iv);

        nameText.setText(userInfo.nickName);
        StringBuilder sb = null;
        String url = userInfo.figureUrl;
        String suffix = FileUtil.getSuffix(url);
        // The avatar URL is figureUrl followed by "_200-200" and the suffix from
        // FileUtil.getSuffix.
        sb = new StringBuilder(userInfo.figureUrl);
        sb.append("_200-200").append(suffix);
        ImageLoader displayer = ImageLoader.getInstance();
        displayer.displayImage(sb.toString(), icon, 0);

        // 没有数据时显示默认个人信息
        UserStats info = personalInfo == null ? new UserStats() : personalInfo;
        vicTotal.setText(String.valueOf(info.totalWin.getValue()));
        defTotal.setText(String.valueOf(info.totalLosed.getValue()));
        victory.setNumber(info.winTotal.getValue());
        defeat.setNumber(info.losedTotal.getValue());
        int rankInt = info.ranking.getValue();
        todayRanking = rankInt;
        String rankStr = getResources().getString(R.string.ko_today_ranking, String.valueOf(rankInt));
        rank.setText(rankStr);

        // Place 1 uses a bundled drawable, while places 2 and 3 load through ResourceLoader. Any
        // other rank leaves the image unchanged, and the cup is then hidden below.
        switch (rankInt) {
            case 1:
                ranking.setImageResource(R.drawable.ko_vs_ico_no_1);
                break;
            case 2:
                url = ResourceLoader.getUriString("vs_ico_no_2.png");
                ImageLoader.getInstance().display(url, ranking, 0);
                break;
            case 3:
                url = ResourceLoader.getUriString("vs_ico_no_3.png");
                ImageLoader.getInstance().display(url, ranking, 0);
                break;
            default:
                break;
        }
        int flag = info.isFlag.getValue();
        // 1 shows the up tag, 2 shows the down tag, and any other value clears the image.
        switch (flag) {
            case 1:
                image.setImageResource(R.drawable.ko_vs_ico_ranking_up);
                break;
            case 2:
                image.setImageResource(R.drawable.ko_vs_ico_ranking_down);
                break;
            case 0:
            default:
                image.setImageDrawable(null);
        }
        // While the personal info layout holds focus the cup stays hidden, matching
        // FocusHighlightListener. Otherwise it shows only for places 1 to 3: rank 3 shows it,
        // while rank 0 or 4 hides it.
        View focusView = view.findFocus();
        if (null != focusView) {
            if (focusView.getId() == R.id.battle_hall_personal_info_layout) {
                cupImage.setVisibility(View.INVISIBLE);
            } else {
                if (todayRanking > 0 && todayRanking < 4) {
                    cupImage.setVisibility(View.VISIBLE);
                } else {
                    cupImage.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (todayRanking > 0 && todayRanking < 4) {
                cupImage.setVisibility(View.VISIBLE);
            } else {
                cupImage.setVisibility(View.INVISIBLE);
            }
        }
        // In the shown code this is the only place lobbyLoaded becomes true, which stops
        // LobbyTimeoutTask2 from finishing the activity.
        lobbyLoaded = true;
    }

    @Override
    protected void onPlayerStatus(NativeLib[] playerInfos) {
        super.onPlayerStatus(playerInfos);
        int gameId = super.gameId;
        GameInfo current = GameManager.getInstance().getGameById(gameId);
        // Refreshes the buttons for the base-class gameId after the base class handles the player
        // status.
        updateActionButtons(current);
    }


    @Override
    protected void resetLimit() {

    }

    @Override
    protected void onRefresh() {
        // Passing null forces the download-button layout whatever the game's state.
        updateActionButtons(null);
    }

    @Override
    protected void onServerTimeReady() {
        super.onServerTimeReady();
        int count = super.battleNet.getCount();
        // Acts only when the count changes, and the card refresh tests the old count. For example,
        // going from 3 to 12 updates the number and calls requestAll during battle time, because 3
        // is under 10. A later change from 12 to 15 only updates the number.
        if (count != personCount) {
            personNumberView.setNumber(count);
            if (personCount < 10 && personCount >= 0) {
                BattleCardFragment bnetFragment = this.bnetFragment;
                if (bnetFragment != null && inBattleTime) {
                    bnetFragment.requestAll();
                }
            }
            personCount = count;
        }
    }

    @Override
    protected void onLimitEnded() {
        super.onLimitEnded();
        CountDownFragment contentFragment = this.contentFragment;
        // The countdown starts only if the countdown fragment is currently visible.
        if (contentFragment != null && contentFragment.isVisible()) {
            contentFragment.startCountDown();
        }
    }

    /**
     * Hides rapid start and the online count. It then swaps the cached CountDownFragment, created
     * on first use, into the content container with the slide animations.
     */
    @Override
    protected void onBattleEnd() {
        super.onBattleEnd();
        rapidStartButton.setVisibility(View.INVISIBLE);
        ImageAnimations.stopEffect(rapidStartEffectView);
        initTimer();

        CountDownFragment contentFragment = this.contentFragment;
        if (contentFragment == null) {
            this.contentFragment = contentFragment = new CountDownFragment();
        }
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.animator.ko_left_in, R.animator.ko_left_out);
        transaction.replace(R.id.battle_hall_content_container_layout, contentFragment);
        transaction.commit();
    }

    /**
     * Shows rapid start and the online count. It then swaps in the BattleCardFragment for this
     * gameId, which is created once and reused afterwards.
     */
    @Override
    protected void onBattleStart() {
        super.onBattleStart();
        rapidStartButton.setVisibility(View.VISIBLE);
        personIcon.setVisibility(View.VISIBLE);
        personNumberView.setVisibility(View.VISIBLE);

        BattleCardFragment bnetFragment = this.bnetFragment;
        if (bnetFragment == null) {
            this.bnetFragment = bnetFragment = (BattleCardFragment) BaseGameFragment.createWithGameId(gameId, BattleCardFragment.class);
        }
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.animator.ko_left_in, R.animator.ko_left_out);
        transaction.replace(R.id.battle_hall_content_container_layout, bnetFragment);
        transaction.commit();
    }

    /**
     * Hides the online-count number and icon; onBattleStart makes them visible again.
     */
    public void initTimer() {
        personNumberView.setVisibility(View.INVISIBLE);
        personIcon.setVisibility(View.INVISIBLE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LOG18.debug("onCreateView()");
        // Inflated without attaching to the container. bindViews must run before any callback that
        // uses the view fields.
        rootView = inflater.inflate(R.layout.ko_battle_hall_main_fragment, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        LOG18.debug("onDestroyView()");
        // Clears the view references before the base class tears down.
        release();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        LOG18.debug("onPause()");
        super.onPause();
        // Removes the child fragments on every pause; onBattleStart or onBattleEnd must add one
        // back.
        detachFragments();
    }

    @Override
    public void onResume() {
        LOG18.debug("onResume()");
        super.onResume();
        // Runs after the base resume so the base-class gameId and handler are used as the base
        // leaves them.
        reloadData();
    }

    /**
     * When the page becomes visible again, focus returns to the view recorded in lastFocusedId.
     * The activity's blur bitmap is recycled only if that view is found.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (lastFocusedId > 0) {
                View rootView = getView();
                if (rootView != null) {
                    View child = rootView.findViewById(lastFocusedId);
                    if (child != null) {
                        child.requestFocus();
                        activity.recycleBlurBitmap();
                    }
                }
            }
        }
    }
}
