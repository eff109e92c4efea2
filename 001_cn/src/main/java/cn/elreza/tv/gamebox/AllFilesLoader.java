package cn.elreza.tv.gamebox;

/**
 * The thread on which FileBrowserActivity lists a folder's files (FileLoadRunnable), away from the
 * UI thread.
 */
class AllFilesLoader extends Thread {

    AllFilesLoader(FileBrowserActivity activity, FileLoadRunnable task) {
        super(task, "AllFilesLoader");
    }
}
