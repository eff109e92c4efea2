/*
 * Runs on the engine thread and turns each message code posted by DownloadEngine into a call on
 * the engine. Code 1000 reports init to the caller with 1105, resumes pending unzips and starts
 * the refresh loop. The other codes map to refresh, stop, single-task add, delete, pause and
 * resume, and whole-engine pause and resume. The engine is held through a WeakReference and
 * fetched again for each message.
 */
package cn.elreza.ko.gm.download.core;

import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.gm.download.vo.Task;

import java.lang.ref.WeakReference;

final class EngineHandler extends Handler {
    /**
     * Because the reference is weak, the handler does not by itself keep the engine reachable.
     */
    private WeakReference<DownloadEngine> engineRef;

    /**
     * constructor
     */
    public EngineHandler(DownloadEngine engine) {
        this.engineRef = new WeakReference<DownloadEngine>(engine);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DownloadEngine engine = engineRef.get();

        // Codes not listed here are ignored.
        switch (msg.what) {
            case 1000:
                // init success
                DownloadEngine.log.debug("Engine Initial Success!");
                if (engine.callbackHandler != null) {
                    engine.callbackHandler
                            .obtainMessage(1105).sendToTarget();
                }

                // Unzips are resumed before the first refresh, and that refresh keeps reposting
                // 1006 to itself, which drives the polling.
                engine.resumeUnzippingQueue2();
                engine.refreshTasks();
                break;
            case 1007:
                engine.pauseEngine();
                break;
            case 1008:
                engine.resumeEngine();
                break;
            case 1006:
                // refresh task list
                engine.refreshTasks();
                break;
            case 1001:
                // stop engine
                engine.stopInThread();
                break;
            case 1002:
                // add a task to deg
                DownloadEngine.log.debug("EngineHandler : engine_internal_add_task");
                // Messages whose object is not a Task are ignored.
                if (msg.obj != null && msg.obj instanceof Task) {
                    engine.addTaskInThread((Task) msg.obj);
                }
                break;
            case 1005:
                // delete a task from deg
                DownloadEngine.log.debug("EngineHandler : engine_internal_delete_task ");
                if (msg.obj != null && msg.obj instanceof Task) {
                    Task task = (Task) msg.obj;
                    // A finished task (status 3) of game 999 keeps its downloaded file; any other
                    // delete removes it.
                    boolean deleteFileToo = true;

                    // keep the downloaded file of a finished task of game 999
                    if (task.getGameId() == 999
                            && task.getStatus() == 3) {
                        deleteFileToo = false;
                    }

                    engine.deleteTaskInThread((Task) msg.obj, deleteFileToo);
                }
                break;
            case 1003:
                // suspend a task from deg
                if (msg.obj != null && msg.obj instanceof Task) {
                    engine.pauseTaskInThread((Task) msg.obj);
                }
                break;
            case 1004:
                // resume a task from deg
                if (msg.obj != null && msg.obj instanceof Task) {
                    engine.resumeTaskInThread((Task) msg.obj);
                }
                break;
        }
    }
}
