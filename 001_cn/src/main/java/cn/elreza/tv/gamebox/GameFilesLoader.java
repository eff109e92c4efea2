package cn.elreza.tv.gamebox;

/**
 * The thread on which FileBrowserActivity scans a folder for game files (GameListLoadRunnable),
 * away from the UI thread.
 */
class GameFilesLoader extends Thread {

    GameFilesLoader(FileBrowserActivity activity, GameListLoadRunnable task) {
        super(task, "GameFilesLoader");
    }
}
