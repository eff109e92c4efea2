package cn.elreza.gamepad.net;

/**
 * Starts the game a phone picked (cmdtype 10), on the main thread.
 */
class StartGameTask implements Runnable {
    final GamePadServer server;
    final int gameId;

    StartGameTask(GamePadServer server, int gameId) {
        this.server = server;
        this.gameId = gameId;
    }

    @Override
    public void run() {
        server.gameListProvider.launchGame(gameId);
    }
}
