/*
 * Receives download events from GameManager and turns those that concern the update download into
 * UpdateManager state changes and listener broadcasts. It holds the manager weakly. It picks out
 * the update task either by game id 999, which startDownload assigns, or by the task id that the
 * manager remembers. On completion, failure or cancellation it clears downloading and removes the
 * manager's taskListener from GameManager. onFinished stores the task id that onIdsChanged looks
 * for, so progress and completion reports depend on that call having run first.
 */
package cn.elreza.ko.support.update;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.download.core.DownloadErrors;
import cn.elreza.ko.gm.download.listener.DownloadListener2;
import cn.elreza.ko.gm.download.vo.Task;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 升级下载任务监听器
 */
class TaskListener implements DownloadListener2 {

    /**
     * Weak, so this listener does not keep the manager reachable. The handlers check get() for
     * null before they change its fields.
     */
    private WeakReference<UpdateManager> managerRef;

    public TaskListener(UpdateManager pManager) {
        managerRef = new WeakReference<UpdateManager>(pManager);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int pGameId, int pTaskId) {
        // Despite its name, this callback is handled as a cancellation of the update task (game
        // id 999): it clears downloading and tells listeners the download was cancelled.
        UpdateManager.LOG.debug("onTaskDeleted pGameID " + pGameId + ", pTaskID " + pTaskId);
        if (pGameId != 999) {
            return;
        }
        UpdateManager um = managerRef.get();
        if (um != null) {
            um.downloading = false;
            um.broadcastDownloadCancel();
        }
        GameManager.getInstance().removeDownloadListener(um.taskListener);
    }

    @Override
    public void onStatusChanged(int pTaskId) {

    }

    @Override
    public void onUnzipProgress(int taskId, int pUnzipProgress, long current, long total, String file) {

    }

    @Override
    public void onError(int gameId, int pErrCode, String pErrDetail) {
        UpdateManager um = managerRef.get();
        // While the manager is alive, errors from other games are ignored. For game 999 the flag
        // is cleared, and listeners get the raw error code and detail unchanged.
        if (um != null && gameId != 999) {
            return;
        }
        if (um != null) {
            um.downloading = false;
            um.broadcastDownloadFail(pErrCode, pErrDetail);
        }
        GameManager.getInstance().removeDownloadListener(um.taskListener);
    }

    @Override
    public void onIdsChanged(List<Integer> ids) {
        UpdateManager um = managerRef.get();
        if (um != null) {
            if (ids == null) {
                return;
            }
            // Only batches that contain the remembered update task id are handled. taskId stays 0
            // until onFinished stores the real id.
            if (!ids.contains(um.taskId)) {
                return;
            }
            Task task = GameManager.getInstance().getTaskByGameId(um.taskId);
            if (task == null) {
                return;
            }

            // 下载完成
            if (task.getStatus() == 3) {
                // In the status 3 branch, the file path and name are written into the cached
                // response. saveVersionResponse is called with false, so the next-check time stays
                // as it is. Listeners then get the absolute path.
                UpdateManager.LOG.debug("Update.Task.Filepath " + task.getFilePath());
                UpdateManager.LOG.debug("Update.Task.Filename " + task.getFileName());
                // 修改下载地址，其它不变。
                File file = new File(task.getFilePath(), task.getFileName());

                VersionResponse latest = um.getSavedResponse();

                if (latest != null) {
                    UpdateManager.LOG.debug("response.setLocalFile " + file.getPath());
                    latest.setLocalFile(file.getPath());
                    um.saveVersionResponse(latest, false);
                }
                um.broadcastDownloadFinish(file.getAbsolutePath());
                GameManager.getInstance().removeDownloadListener(um.taskListener);
                um.downloading = false;

            } else if (task.getStatus() == 4) {
                // 设置下载失败
                um.downloading = false;
                // Status 4 clears downloading and reports the task's error code with the message
                // that DownloadErrors gives for it. If contextRef has been cleared, that lookup
                // gets a null context.
                um.broadcastDownloadFail(task.getErrorCode(), DownloadErrors.getErrorMessage(um.contextRef.get(), task.getErrorCode()));
                GameManager.getInstance().removeDownloadListener(um.taskListener);
            } else {
                // Any other status is reported as progress, for example 512 of 2048 bytes. The
                // downloading flag is left unchanged.
                um.broadcastDownloading(task.getDownloadedSize(), task.getFileSize());
            }
        }
    }

    @Override
    public void onFinished(int id) {
        UpdateManager updateManager = managerRef.get();
        if (updateManager != null) {
            Task task = GameManager.getInstance().getTaskByGameId(id);
            if (task == null) {
                return;
            }
            // 保存当前任务
            if (task.getGameId() == 999) {
                // Records the id so that onIdsChanged and cancelDownload can find the update task,
                // then sends a first progress report.
                updateManager.taskId = id;
                updateManager.broadcastDownloading(task.getDownloadedSize(), task.getFileSize());
            }
        }
    }
}
