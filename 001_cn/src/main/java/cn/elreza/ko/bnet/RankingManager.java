/*
 * Singleton that sends ranking queries to a configurable server and passes the answers to lists of
 * listeners. Each load method acts only when BnetManager reports a login; otherwise it sends
 * nothing and notifies no one. Each request is built for one client_process.php action and always
 * carries game_id, the session key as skey and the user id. It then goes to ApiRequest2 with a
 * callback that holds this manager. The callbacks read the package-private listener lists at
 * response time. Today's detail instead goes to a StatsListener passed with the call.
 */
package cn.elreza.ko.bnet;

import android.content.Context;

import cn.elreza.ko.bnet.listener.ChangeListener;
import cn.elreza.ko.bnet.listener.RankListListener;
import cn.elreza.ko.bnet.listener.StatsListener;
import cn.elreza.ko.bnet.model.BattleStats;
import cn.elreza.ko.bnet.model.PageInfo;
import cn.elreza.ko.bnet.model.RankList;
import cn.elreza.ko.download.ApiRequest;
import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.log.Logger;

import java.util.LinkedList;
import java.util.List;

/**
 * 排行榜模块接口类。
 * 负责集中查询玩家的战斗结果信息。<br>
 * <ol>
 * <li>当日及本周 Top 20</li>
 * <li>当日战斗结果</li>
 * <li>本周战斗结果</li>
 * </ol>
 * 
 * @see cn.elreza.ko.bnet.listener.RankListListener
 * @see cn.elreza.ko.bnet.listener.ChangeListener
 * @see cn.elreza.ko.bnet.listener.StatsListener
 * @see cn.elreza.ko.bnet.model.RankList
 * @see cn.elreza.ko.bnet.model.PageInfo
 * @see cn.elreza.ko.bnet.model.BattleStats
 * 
 */
public class RankingManager {

	final static Logger log = Logger.getLogger(RankingManager.class);
	
	/**
	 * Created lazily under instanceLock in getInstance.
	 */
	private static RankingManager instance;
	private static final Object instanceLock = new Object();
	/**
	 * ApiRequest.buildUrl combines baseUrl and pathPrefix with the script name and action for
	 * every request. The constructor defaults stay in force until configure is called.
	 */
	private String pathPrefix;
	private String baseUrl;

	/**
	 * Package-private so the callback classes can iterate them directly. The constructor fills
	 * each with an empty LinkedList, so add and remove never meet null.
	 */
	List<RankListListener> top20TodayListeners = null;
	List<RankListListener> top20WeeklyListeners = null;
	List<ChangeListener> myRankingTodayListeners = null;
	List<ChangeListener> weeklySelfListeners = null;
	List<ChangeListener> usersResultListeners = null;

	private RankingManager() {
		baseUrl = "http://client.ranking.example";
		pathPrefix = "";
		top20TodayListeners = new LinkedList<RankListListener>();
		top20WeeklyListeners = new LinkedList<RankListListener>();
		myRankingTodayListeners = new LinkedList<ChangeListener>();
		weeklySelfListeners = new LinkedList<ChangeListener>();
		usersResultListeners = new LinkedList<ChangeListener>();
	}

	public static RankingManager getInstance() {
		synchronized (instanceLock) {
			if (null == instance)
				instance = new RankingManager();
		}
		return instance;
	}

	/**
	 * Only requests built after this call use the new values. Requests already sent keep the old
	 * URL.
	 */
	public void configure(String baseUrl,String pathPrefix) {
		this.baseUrl = baseUrl;
		this.pathPrefix = pathPrefix;
	}

	/**
	 * Asks for one page of the user's own results for today. start, len and type are sent
	 * unchanged as strings. The answer reaches myRankingTodayListeners through
	 * MyRankingTodayCallback.
	 */
	public void loadTodaySelfList(Context context, int gameId, int start, int len, int type) {
		if (BnetManager.getInstance().isLoggedIn()) {
			ApiRequest lRequest = new ApiRequest(ApiRequest.buildUrl(baseUrl,pathPrefix, "client_process.php",
					"client_get_today_self_list"), false);
			lRequest.put("game_id", String.valueOf(gameId));
			lRequest.put("skey", BnetManager.getInstance().getSessionId());
			lRequest.put("user_id", String.valueOf(BnetManager.getInstance().getUserId()));
			lRequest.put("start", String.valueOf(start));
			lRequest.put("len", String.valueOf(len));
			lRequest.put("type", String.valueOf(type));
			new ApiRequest2<PageInfo>().request(context, lRequest, PageInfo.class, new MyRankingTodayCallback(this));
		}
	}

	/**
	 * Unlike the list loads, the answer goes only to the listener passed here, and only on success
	 * with non-null data.
	 */
	public void loadTodaySelfDetail(Context context, int gameId, StatsListener listener) {
		if (BnetManager.getInstance().isLoggedIn()) {
			ApiRequest lRequest = new ApiRequest(ApiRequest.buildUrl(baseUrl, pathPrefix, "client_process.php",
					"client_get_today_self_detail"), false);
			lRequest.put("game_id", String.valueOf(gameId));
			lRequest.put("skey", BnetManager.getInstance().getSessionId());
			lRequest.put("user_id", String.valueOf(BnetManager.getInstance().getUserId()));
			new ApiRequest2<BattleStats>().request(context, lRequest, BattleStats.class, new TodayDetailCallback(this, listener));
		}
	}

	/**
	 * Sends other users' results for the given ids. The answer reaches usersResultListeners
	 * through UsersResultCallback.
	 */
	public void loadUsersResult(Context context, int gameId, int[] userIds) {
		if (BnetManager.getInstance().isLoggedIn()) {
			StringBuffer buffer = new StringBuffer();
			// Joins the ids with commas and no trailing separator. For example, {7, 12, 30}
			// becomes "7,12,30", and an empty array sends an empty string.
			for (int i = 0; i < userIds.length; i++) {
				buffer.append(userIds[i]);
				if (i < userIds.length - 1) buffer.append(",");
			}
			ApiRequest lRequest = new ApiRequest(ApiRequest.buildUrl(baseUrl,pathPrefix, "client_process.php",
					"client_get_users_result"), false);
			lRequest.put("game_id", String.valueOf(gameId));
			lRequest.put("skey", BnetManager.getInstance().getSessionId());
			lRequest.put("user_id", String.valueOf(BnetManager.getInstance().getUserId()));
			lRequest.put("user_id_merge", String.valueOf(buffer.toString()));
			new ApiRequest2<PageInfo>().request(context, lRequest, PageInfo.class, new UsersResultCallback(this));
		}
	}

	/**
	 * Weekly counterpart of loadTodaySelfList with the same paging parameters. The answer reaches
	 * weeklySelfListeners through WeeklySelfCallback.
	 */
	public void loadWeekendSelfList(Context context, int gameId, int start, int len, int type) {
		if (BnetManager.getInstance().isLoggedIn()) {
			ApiRequest lRequest = new ApiRequest(ApiRequest.buildUrl(baseUrl, pathPrefix, "client_process.php",
					"client_get_weekend_self_list"), false);
			lRequest.put("game_id", String.valueOf(gameId));
			lRequest.put("skey", BnetManager.getInstance().getSessionId());
			lRequest.put("user_id", String.valueOf(BnetManager.getInstance().getUserId()));
			lRequest.put("start", String.valueOf(start));
			lRequest.put("len", String.valueOf(len));
			lRequest.put("type", String.valueOf(type));
			new ApiRequest2<PageInfo>().request(context, lRequest, PageInfo.class, new WeeklySelfCallback(this));
		}
	}

	/**
	 * Fetches the weekly top list without paging parameters. The answer reaches
	 * top20WeeklyListeners through Top20WeeklyCallback.
	 */
	public void loadWeekendTopList(Context context, int gameId) {
		if (BnetManager.getInstance().isLoggedIn()) {
			ApiRequest lRequest = new ApiRequest(ApiRequest.buildUrl(baseUrl, pathPrefix,
					"client_process.php", "client_get_weekend_top_list"), false);
			lRequest.put("game_id", String.valueOf(gameId));
			lRequest.put("skey", BnetManager.getInstance().getSessionId());
			lRequest.put("user_id", String.valueOf(BnetManager.getInstance().getUserId()));
			new ApiRequest2<RankList>().request(context, lRequest, RankList.class, new Top20WeeklyCallback(this));
		}
	}

	/**
	 * Fetches today's top list without paging parameters. The answer reaches top20TodayListeners
	 * through Top20TodayCallback.
	 */
	public void loadDateTopList(Context context, int gameId) {
		if (BnetManager.getInstance().isLoggedIn()) {
			ApiRequest lRequest = new ApiRequest(ApiRequest.buildUrl(baseUrl, pathPrefix,
					"client_process.php", "client_get_date_top_list"), false);
			lRequest.put("game_id", String.valueOf(gameId));
			lRequest.put("skey", BnetManager.getInstance().getSessionId());
			lRequest.put("user_id", String.valueOf(BnetManager.getInstance().getUserId()));
			new ApiRequest2<RankList>().request(context, lRequest, RankList.class, new Top20TodayCallback(this));
		}
	}

	/**
	 * LinkedList.add does not check for duplicates, so a listener added twice is notified twice.
	 * remove drops only the first matching entry.
	 */
	public void addTop20WeeklyListener(RankListListener listener) {
		top20WeeklyListeners.add(listener);
	}

	public void removeTop20WeeklyListener(RankListListener listener) {
		top20WeeklyListeners.remove(listener);
	}

	public void addMyRankingTodayListener(ChangeListener listener) {
		myRankingTodayListeners.add(listener);
	}

	public void removeMyRankingTodayListener(ChangeListener listener) {
		myRankingTodayListeners.remove(listener);
	}

	public void addWeeklySelfListener(ChangeListener listener) {
		weeklySelfListeners.add(listener);
	}

	public void removeWeeklySelfListener(ChangeListener listener) {
		weeklySelfListeners.remove(listener);
	}

	public void addTop20TodayListener(RankListListener listener) {
		top20TodayListeners.add(listener);
	}

	public void removeTop20TodayListener(RankListListener listener) {
		top20TodayListeners.remove(listener);
	}

	public void addUsersResultListener(ChangeListener listener) {
		usersResultListeners.add(listener);
	}

	public void removeUsersResultListener(ChangeListener listener) {
		usersResultListeners.remove(listener);
	}

}
