/*
 * Handles the emulator quit callback. It clears the running flag and the current game, then
 * launches the game queued with setSelectedGame (with launch argument 8) and clears the queue, so
 * each queued game launches once.
 */
package cn.elreza.ko.tv.app;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.receivers.PspQuitCallback;
import cn.elreza.ko.tv.storage.GameLauncher;

class QuitListener implements PspQuitCallback {

	final KoTvApplication owner;

	QuitListener(KoTvApplication o) {
		owner = o;
	}

	private GameInfo selectedGame;

	@Override
	public void onPspQuit() {
		KoTvApplication.logger.warn("OnPspQuitedListener", "Psp onQuited()");
		KoTvApplication.pspRunning = false;
		GameManager.getInstance().setCurrentGame((GameInfo) null);
		if (selectedGame != null) {
			GameLauncher.startGame(owner.application, selectedGame, 8, null);
		}
		selectedGame = null;
	}

	public void setSelectedGame(GameInfo game) {
		selectedGame = game;
	}
}
