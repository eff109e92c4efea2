package cn.elreza.ko.tv.misc;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Handler;

import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.HandlerTimer;
import cn.elreza.ko.tv.app2.BattleRecord;
import cn.elreza.ko.tv.app2.CommentData;
import cn.elreza.ko.tv.request.TvRequest;

/**
 * OfficialNoticeManager. <br>
 * Loads official notices and battle comments and broadcasts them.
 */
public class OfficialNoticeManager {

  /** the Constant LOG. */
  static final Logger LOG = Logger.getLogger(OfficialNoticeManager.class);

  /** 正式广播信息请求间隔, 3m. */
  private final int noticeIntervalMs = 3 * 60 * 1000;

  /** 正式广播内容轮播间隔, 10s. */
  private final int broadcastIntervalMs = 10 * 1000;

  /**
   * the activity.
   */
  private Activity activity;

  /**
   * the mHandler.
   */
  public Handler handler;

  /**
   * the containerId.
   */
  private int containerId;

  /**
   * the fragmentManager.
   */
  private FragmentManager fragmentManager;

  /**
   * the notices, from battle_getnotice.fcg.
   */
  CommentData[] notices;
  /**
   * 是否加载完毕.
   */
  boolean noticesLoaded = false;

  /**
   * the comments.
   */
  BattleRecord[] comments;
  /** 是否加载完毕. */
  boolean commentsLoaded = false;

  /** 边界判断终止标记. */
  private boolean stopped = false;

  /**
   * the refreshTimer.
   */
  private HandlerTimer refreshTimer;

  /**
   * the broadcastController.
   */
  private BroadcastRunnable broadcastController;

  /**
   * the broadcastTimer.
   */
  HandlerTimer broadcastTimer;

  /**
   * Instantiates a new official notice manager.
   *
   * @param activity
   *     the activity
   */
  public OfficialNoticeManager(Activity activity, FragmentManager fragmentManager, int containerId) {
    this.activity = activity;
    handler = new Handler();
    this.containerId = containerId;
    this.fragmentManager = fragmentManager;
    broadcastController = new BroadcastRunnable(this, this.activity, this.fragmentManager, this.containerId);
    broadcastTimer = new HandlerTimer(broadcastIntervalMs, broadcastController);
  }

  /**
   * schedule Refresh.
   */
  private void scheduleRefresh() {
    fetchNotices();
    if (!stopped) {
      refreshTimer = new HandlerTimer(noticeIntervalMs, new NoticeRefreshTask(this));
      refreshTimer.start();
    }
  }

  /**
   * startRepeat broadcast .
   */
  final void startRepeatBroadcast() {
    LOG.debug("KOServerBroadcast startRepeatBroadcast");
    if (null != broadcastController) {
      broadcastTimer.start();
    }
  }

  /**
   * 判断下数据是否已经加载过.
   *
   * @return true if notices or comments have been loaded
   */
  final boolean hasData() {
    return commentsLoaded || noticesLoaded;
  }

  /**
   * Start.
   */
  public void start() {
    scheduleRefresh();
  }

  /** 回调接口. */
  IndexCallback listener;

  /**
   * 设置回调接口.
   */
  public void setListener(IndexCallback listener) {
    this.listener = listener;
  }

  public void disableRefresh() {
    stopped = true;
  }

  /**
   * on Resume.
   */
  public void onResume() {
    broadcastController.stop();
  }

  /**
   * on Pause.
   */
  public void onPause() {
    broadcastController.startIfReady();
  }

  /**
   * released resource.
   */
  public void release() {
    if (null != refreshTimer) {
      refreshTimer.stop();
    }
    broadcastController.release();
  }

  /**
   * 获取数据.
   * <p> 官方Notice和战绩分享两个请求. </p>
   */
  public void fetchNotices() {
    LOG.debug("KOServerBroadcast getData");
    TvRequest request = new TvRequest("battle_getnotice.fcg");
    request.put("gameid", "100011");
    new ApiRequest2<CommentData[]>().request(activity, request, CommentData[].class,
                                             new OfficialNoticeCallback(this));
    if (!stopped) {
      TvRequest request1 = new TvRequest("battle_getcomment.fcg");
      request1.put("gameid", "100011");
      new ApiRequest2<BattleRecord[]>().request(activity, request1, BattleRecord[].class,
                                                new BattleCommentCallback(this));
    }
  }

  /** 边界判断. */
  public void clearListener() {
    listener = null;
  }

}
