package cn.elreza.ko.tv.app;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.listener.Callback;
import cn.elreza.ko.bnet.model.NetStats;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.Rect2;
import cn.elreza.ko.bnet.model.RoomConfig;
import cn.elreza.ko.tv.report.StatReporter;

/**
 * Tracks one battle session from battle-net callbacks and reports its player count and length when
 * it ends. The start time is in seconds and is set by the first onStart; each onStart adds one
 * player. onPlayerAction in mode 1 or onStop in mode 2 calls reportExit. The game type comes from
 * onErrorCode and is cleared by onReset. onDisconnected drops the session without reporting.
 */
class PlayTimeListener implements Callback {
	
	final KoTvApplication owner;
	PlayTimeListener(KoTvApplication o) {
		owner = o;
	}
	
	private int playerCount;
	private long startTime;
	private int gameType;

	private void reportExit() {
		// Example: startTime 1000 s and now 1090 s gives a duration of 90. The report goes out
		// only if the count and the duration are both above 0; the counters reset either way, but
		// the game type is kept.
		if (gameType > 0 && startTime > 0) {
			int duration = (int) (System.currentTimeMillis() / 1000 - startTime);
			KoTvApplication.logger.debug("onPlayerExit() " + playerCount + " " + duration);
			if (playerCount > 0 && duration > 0) {
				StatReporter.reportBattleWithU2(owner.application, BnetManager.getInstance().getUserId(), gameType, 6, playerCount, duration);
			}
		}
		playerCount = 0;
		startTime = 0;
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onErrorCode(int errorCode) {
		// The value passed here is kept as the game type for reportExit; a value of 0 or less
		// blocks reporting.
		gameType = errorCode;
	}

	@Override
	public void onPlayerAction(int reserved, PlayerInfo playerInfo, int playerCount) {
		int localState = BattleNetManager.getInstance().getMode();
		if (localState == 1) {
			reportExit();
		}
	}

	@Override
	public void onRoomConfig(RoomConfig roomConfig) {
	}

	@Override
	public void onNetStats(NetStats netStats) {
		if (null != netStats) {
			StatReporter.reportBattleResult(owner.application, netStats);
		}
	}

	@Override
	public void onViewport(Rect2 viewport) {
	}

	@Override
	public void onPlayersUpdated(PlayerInfo[] playerInfo) {
	}

	@Override
	public void onDisconnected() {
		playerCount = 0;
		startTime = 0;
	}

	@Override
	public void onStateChanged(int bnetState) {
	}

	@Override
	public void onStart() {
		++playerCount;
		// Only the first start of a session sets the time, so later players don't shorten the
		// duration.
		if (startTime == 0) { startTime = System.currentTimeMillis() / 1000; }
	}

	@Override
	public void onStop() {
		int localState = BattleNetManager.getInstance().getMode();
		if ((localState == 2)) {
			reportExit();
		}
	}

	@Override
	public void onReset() {
		gameType = 0;
	}

}
