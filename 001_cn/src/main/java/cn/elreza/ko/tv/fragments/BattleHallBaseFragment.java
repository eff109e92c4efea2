/*
 * Tracks whether the server clock is inside the battle window for one game and reports the result
 * to subclasses through empty protected hooks. onAttach reads the game id and builds the timer.
 * onResume registers the download listener and the activity callback. When that callback succeeds,
 * onBattleOpen starts the timer, whose task repeatedly runs checkBattleTime. Emulator library
 * events, download events and handler messages also reach subclasses through these hooks. onPause
 * detaches the listeners, stops the timer and drops pending messages, and onDestroy releases
 * references and clears the shared emulator listener only if this instance installed it.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.HandlerTimer;
import cn.elreza.ko.tv.app.KoCoreBaseFragment;
import cn.elreza.ko.util.DateUtils;
import cn.elreza.emulator.model.NativeLib;
import cn.elreza.emulator.nativelibs.NativeLibManager;
import cn.elreza.tv.gamebox.BattleHallActivity;

public abstract class BattleHallBaseFragment extends KoCoreBaseFragment {
    protected static final Logger logger = Logger.getLogger(BattleHallBaseFragment.class);

    protected BattleHallActivity activity;

    protected BattleNetManager battleNet = BattleNetManager.getInstance();

    private GameDownloadListener downloadListener = new GameDownloadListener(this);
    private BattleHallCallback lifecycleListener = new BattleHallCallback(this);
    /**
     * Static, so it records which instance last installed the NativeLibManager listener; an older
     * fragment's onDestroy then leaves a listener installed by a newer fragment alone.
     */
    private static BattleHallBaseFragment listenerOwner = null;
    protected int gameId;
    /**
     * Set to true by onBattleOpen and back to false by resetLimit when the activity callback
     * reports failure.
     */
    protected boolean limited = false;
    /**
     * Result of the latest window check; checkBattleTime and updateBattleState both write it.
     */
    protected boolean inBattleTime = false;
    /**
     * 配合Timer使用
     */
    private HandlerTimer timer = null;

    /**
     * GameHandler holds this fragment only weakly and handles the 257 and 258 messages posted by
     * scheduleRefresh.
     */
    protected Handler handler = new GameHandler(this);

    /**
     * Keeps checkBattleTime from queuing another refresh batch after a past-window check until
     * message 258 sets this back to false.
     */
    protected boolean serverTimeRefreshed = false;

    /**
     * 通过游戏ID生成适应对应Fragment，并绑定gameid到参数中
     *
     * @param gameId    对应的游戏ID
     * @param fragClass fragment的类名
     * @return fragment
     */
    public static BattleHallBaseFragment createInstance(int gameId, Class<? extends BattleHallBaseFragment> fragClass) {
        // fragClass needs an accessible no-argument constructor. If instantiation throws, the
        // exception is dropped and null is returned. The id is stored under game_id, which
        // onAttach requires.
        try {
            BattleHallBaseFragment fragment = fragClass.newInstance();
            Bundle args = new Bundle();
            args.putInt("game_id", gameId);
            fragment.setArguments(args);
            return fragment;
        } catch (java.lang.InstantiationException e) {
        } catch (IllegalAccessException e) {
        }
        return null;
    }

    /**
     * 循环调度定时获取对战信息
     *
     * @param times 刷新的次数
     */
    private void scheduleRefresh(int times) {
        // Posts times messages 257, the first at 5 s and then one every 15 s, plus a single 258 at
        // 60 min. For times = 3 this gives 257 at 5000, 20000 and 35000 ms, and 258 at 3600000 ms.
        int postTime = 5000;
        for (int i = 0, length = times + 1; i < length; i++) {
            if (i < times) {
                // 每间隔15秒刷新一次
                handler.sendEmptyMessageDelayed(257, postTime);
                postTime = postTime + 1000 * 15;
            } else {
                handler.sendEmptyMessageDelayed(258, 1000 * 60 * 60); // 60min
            }
        }
    }

    private void initTimer() {
        timer = new HandlerTimer(910, new BattleTimerTask(this));
    }

    /**
     * 检查当前系统时间是否在对战时段内
     */
    final void checkBattleTime() { // 主动检查服务器状态
        // 判断当前时间，进行不同的业务操作
        if (!battleNet.isRunning()) { // 当前是自由操作时间
            // With the battle net not running, the hall counts as open without any time check.
            inBattleTime = true;
            onServerTimeReady();
            return;
        }
        long serverTime = battleNet.getServerTime(); // 服务器时间
        long startTime = battleNet.getUptime(); // 开始时间
        long endTime = battleNet.getLatency(); // 结束时间
        long startEquation = startTime - serverTime; // 开始时间与服务器时间的关系
        long endEquation = endTime - serverTime; // 结束时间与服务器时间的关系
        logger.debug("[startTime,endTime,startEquation,endEquation] = [" + DateUtils.formatTime(startTime) + ","
                + DateUtils.formatTime(endTime) + "," + startEquation + "," + endEquation + "]");
        // A start time within ±2000 ms of the server time means the battle starts now. This test
        // comes before the end test, so when both times are that close the start wins. For
        // example, a start 1500 ms ahead gives startEquation 1500, which fires onBattleStart and
        // then onServerTimeReady.
        if ((startEquation <= 1000 * 2) // 当前服务器时间在开始时间附近前后2秒模式，则表明已经进入了经历时间
                && (startEquation >= -(1000 * 2))) {
            inBattleTime = true;
            onBattleStart();
            onServerTimeReady();
            return;
        } else if ((endEquation <= 1000 * 2) // 当前服务器时间在结束时间附近前后2秒模式，表明经历时间刚刚结束
                && (endEquation >= -(1000 * 2))) {
            inBattleTime = false;
            onBattleEnd();
            return;
        }
        // Only this branch sets true. All three later branches set false.
        if ((serverTime >= startTime) && (serverTime <= endTime)) { // 当前服务器时间在大于开始时间，小于结束时间，肯定在经历时间
            inBattleTime = true;
        } else if (endEquation <= -1000 * 2) {
            inBattleTime = false;
        } else if (startEquation <= -1000 * 2) {
            inBattleTime = false;
        } else {
            inBattleTime = false;
        }
        if (inBattleTime) {
            onServerTimeReady();
        } else { // 当前不能进入经历时间
            // The window counts as still upcoming if the start is no more than 2 s past or the end
            // is no more than 2 s past. The countdown splits startEquation into hours, minutes and
            // seconds: 3661000 ms gives 3661 s, so 1 h, 1 min, 1 s.
            if ((startEquation >= -1000 * 2) || (endEquation >= -1000 * 2)) { // 还未处于可服务状态
                long l = startEquation / 1000;
                int hour = (int) (l / 3600);
                l = l - hour * 3600;
                int minute = (int) (l / 60);
                l = l - minute * 60;
                int second = (int) l;
                onCountdown(hour, minute, second);
            } else { // 已过对战时段
                // The window is over. Only one refresh batch is queued until the handler's 258
                // message resets the flag.
                onLimitEnded();
                logger.debug("mIsRefreshGameServerTime = " + this.serverTimeRefreshed);
                if (!this.serverTimeRefreshed) {
                    scheduleRefresh(3);
                    this.serverTimeRefreshed = true;
                }
            }
        }
    }

    /**
     * 检查当前系统时间是否在对战时段内
     */
    private boolean updateBattleState() { // 主动检查服务器状态
        // 判断当前时间，进行不同的业务操作
        if (!battleNet.isRunning()) { // 当前是自由操作时间
            onBattleStart();
            inBattleTime = true;
            return inBattleTime;
        }
        // Unlike checkBattleTime, every branch here calls onBattleStart or onBattleEnd, and there
        // is no countdown or refresh scheduling. onServerTimeReady fires only in the start window.
        long serverTime = battleNet.getServerTime(); // 服务器时间
        long startTime = battleNet.getUptime(); // 开始经历时间
        long endTime = battleNet.getLatency(); // 结束经历时间
        long startEquation = startTime - serverTime; // 开始时间与服务器时间的关系
        long endEquation = endTime - serverTime; // 结束时间与服务器时间的关系
        if ((startEquation <= 1000 * 2) // 当前服务器时间在开始时间附近前后2秒模式，则表明已经进入了经历时间
                && (startEquation >= -(1000 * 2))) {
            inBattleTime = true;
            onBattleStart();
            onServerTimeReady();
        } else if ((endEquation <= 1000 * 2) // 当前服务器时间在结束时间附近前后2秒模式，表明经历时间刚刚结束
                && (endEquation >= -(1000 * 2))) {
            inBattleTime = false;
            onBattleEnd();
        } else if ((serverTime >= startTime) && (serverTime <= endTime)) { // 当前服务器时间在大于开始时间，小于结束时间，肯定在对战时间
            inBattleTime = true;
            onBattleStart();
        } else if (endEquation <= -1000 * 2) {
            inBattleTime = false;
            onBattleEnd();
        } else if (startEquation <= -1000 * 2) {
            inBattleTime = false;
            onBattleEnd();
        } else {
            inBattleTime = false;
            onBattleEnd();
        }
        return inBattleTime;
    }

    /**
     * Runs from onDestroy. Afterwards timer, handler and battleNet are null, so no code that uses
     * them may run on this instance.
     */
    private void release() {
        timer.clearTask();
        timer = null;
        downloadListener = null;
        lifecycleListener = null;
        battleNet = null;
        handler = null;
        contentView = null;
        activity = null;
    }

    /**
     * Reached through BattleHallCallback.onSuccess. It starts the periodic check and evaluates the
     * window once right away, without waiting for a timer tick. It also registers the download
     * listener, as onResume does.
     */
    protected void onBattleOpen() {
        timer.start();
        limited = true;
        logger.debug("BattleNet isLimit = " + battleNet.isRunning());
        logger.debug("BattleNet open time = " + DateUtils.formatTime(battleNet.getUptime()));
        logger.debug("Battlenet close time = " + DateUtils.formatTime(battleNet.getLatency()));
        updateBattleState();
        GameManager.getInstance().addDownloadListener(downloadListener);
    }

    /**
     * 处理游戏下载任务完成事件。
     *
     * @param taskId
     * @param game
     */
    protected void onGameTaskChanged(int taskId, GameInfo game) {
    }

    /**
     * 实时更新游戏任务状态的进度。
     *
     * @param game
     */
    protected void onGameTaskUpdate(GameInfo game) {
    }

    /**
     * 处理模拟器相关信息。
     *
     * @param status
     */
    protected void onPlayerStatus(NativeLib[] status) {
    }

    /**
     * 重置限制状态。
     */
    protected void resetLimit() {
        limited = false;
    }

    /**
     * 处理模拟器的消息。
     *
     * @param what
     * @param message
     */
    protected void onGameMessage(int what, String message) {
    }

    /**
     * 游戏下载出错时回调。
     */
    protected void onRefresh() {
    }

    /**
     * 倒计时事件。
     *
     * @param hour
     * @param minute
     * @param second
     */
    protected void onCountdown(int hour, int minute, int second) {
    }

    /**
     * 对战大厅可用。
     */
    protected void onServerTimeReady() {
    }

    /**
     * 对战大厅活动结束。
     */
    protected void onLimitEnded() {
    }

    /**
     * 对战结束。
     */
    protected void onBattleEnd() {
    }

    /**
     * 对战开始。
     */
    protected void onBattleStart() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must attach to a BattleHallActivity and carry a game_id argument, as
        // createInstance sets it; otherwise a RuntimeException is thrown. The timer is created
        // only here, and onBattleOpen and onPause depend on it.
        if (activity instanceof BattleHallActivity) {
            this.activity = (BattleHallActivity) activity;
            Bundle args = getArguments();
            if (args != null) {
                if (args.containsKey("game_id")) {
                    this.gameId = args.getInt("game_id");
                    initTimer();
                    NativeLibManager libManager = NativeLibManager.getInstance();
                    libManager.setListener(new EmulatorStatusListener(this));
                    listenerOwner = this;
                } else {
                    throw new RuntimeException();
                }
            } else {
                throw new RuntimeException();
            }
        } else {
            // 只能在一个就定的环境中使用
            throw new RuntimeException("Can not attach fragment inside activity that is not a instance of BattleHallActivity. ");
        }
    }

    @Override
    public void onDestroy() {
        // release nulls the timer and handler, so this fragment must not be resumed or opened
        // again after this point.
        release();
        super.onDestroy();
        NativeLibManager libManager = NativeLibManager.getInstance();
        if (listenerOwner == this) {
            libManager.setListener(null);
            listenerOwner = null;
        }
    }

    @Override
    public void onPause() {
        GameManager.getInstance().removeDownloadListener(downloadListener);
        Activity ctx = getActivity();
        if (ctx != null && ctx instanceof BattleHallActivity) {
            ((BattleHallActivity) ctx).removeListener(this.lifecycleListener);
        }
        timer.stop();
        // Removing every callback and message also discards the pending 257 refreshes and the 258
        // reset.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again what onPause removed. A success from the activity callback then opens
        // the battle via onBattleOpen.
        GameManager.getInstance().addDownloadListener(downloadListener);
        Activity ctx = getActivity();
        if (ctx != null && ctx instanceof BattleHallActivity) {
            ((BattleHallActivity) ctx).addListener(this.lifecycleListener);
        }
    }
}
