/*
 * Drives a native download engine from its own Looper thread and keeps its tasks in memory
 * (taskList) and in the GameTaskDao database. Most public methods check the initialized flag, then
 * post numbered messages to EngineHandler, so the *InThread methods, refreshTasks and the
 * whole-engine pause and resume passes run one at a time on the engine thread. startDownload and
 * removeTask work directly on a separate map of Java DownloadThread jobs keyed by URL. Native code
 * reports back through jniRefeshTask and mQueryTaskResult, while refreshTasks polls every 1500 ms
 * and pushes status changes, time costs and finished downloads into the database and the unzip
 * queue. setup must be called first: it starts the thread, whose run loop retries native init
 * until it succeeds, and results reach the caller as messages on callbackHandler.
 */
package cn.elreza.ko.gm.download.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.elreza.ko.gm.cache.GameTaskDao;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Obtained only through getInstance, which hands out one shared engine until stopInThread clears
 * it; once setup starts it, the thread itself hosts the engine's Looper.
 */
public class DownloadEngine extends Thread {

    /** init flag */
    private boolean initialized = false;

    /** pause flag */
    private boolean paused = false;

    /** storage path passed to the native engine */
    private String path;

    /**
     * Guards creation of the singleton in getInstance.
     */
    private static final Object instanceLock = new Object();
    /**
     * Held by addTaskInThread, unzipGame and the whole-engine pause and resume passes, so a native
     * task creation, an unzip submission and a pause or resume pass never overlap.
     */
    private static final Object taskLock = new Object();

    /** single instance variable */
    private static DownloadEngine instance = null;

    /** database dao object */
    GameTaskDao taskDao = null;

    /**
     * Guards downloadingTasks in startDownload, removeTask and removeDownloadingTask, which can
     * run on caller threads rather than the engine thread.
     */
    private static final Object mapLock = new Object();

    /** download threads keyed by task url */
    private Map<String, DownloadThread> downloadingTasks;

    /** task list for deleting/suspending/resuming task */
    private List<Task> taskList = new ArrayList<Task>();

    /** handler for sending results back to the caller */
    Handler callbackHandler;

    /** log */
    static final Logger log = Logger.getLogger(DownloadEngine.class);

    /** engine looper */
    private Looper looper;

    /** engine handler */
    private EngineHandler engineHandler;

    /** context */
    Context context;

    // Filled by native code with the result of a task query
    private Task mQueryTaskResult;

    static {
        // Runs once, when the class is first initialized, so the native methods below are bound
        // before any of them is called.
        System.loadLibrary("deg");
    }

    private DownloadEngine() {
        mLastAddedTaskID = 0;
        mQueryTaskResult = null;

        // Holds game IDs already handed to the unzip executor; unzipGame will not queue a game
        // again while its ID is in this list.
        unzipPool = new ArrayList<Integer>();
        downloadingTasks = new HashMap<String, DownloadThread>();

        int maxTaskSize = 2000;
        // Both executors have exactly one thread, so unzip jobs run one at a time in submission
        // order, as do Java download jobs. Core threads do not time out by default, so the 120 s
        // keep-alive has no effect. Each queue holds up to 2000 waiting jobs, and with the default
        // rejection policy a further submission throws RejectedExecutionException.
        unzipExecutor = new ThreadPoolExecutor(1, 1, 120, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(maxTaskSize), new UnzipThreadFactory(this));

        downloadExecutor = new ThreadPoolExecutor(1, 1, 120, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(maxTaskSize), new HttpThreadFactory(this));
    }

    // Updates task status and time cost, and handles the finished status
    private int updateTaskStatus(Task tempTask, int status, int time) {
        // A task that is no longer in taskList, for example one already removed by a delete, is
        // ignored, so a late status report cannot rewrite its database row.
        if (tempTask == null || !taskList.contains(tempTask)) {
            return 0;
        }

        tempTask.setStatus(status);
        tempTask.setRunningTime(time);

        log.debug("jniTaskStatusChanged {" + tempTask.toLogString() + "}");

        taskDao.updateTaskStatus(tempTask);

        // For statuses 1 to 4 the stored time cost is kept up to date: status 1 stamps a new
        // resume time, and the others add the time since the last resume. Example: a stored cost
        // of 5000 ms, a resume time of 10000 and a current time of 13000 give a cost of 8000 and a
        // finish time of 13000.
        if (status == 3 || status == 2 || status == 1 || status == 4) {

            Task taskCost = taskDao.queryTaskByGameId(tempTask.getGameId());
            log.debug("taskCost " + taskCost);
            if (taskCost != null) {
                if (status == 1) {
                    taskCost.setResumeTime(System.currentTimeMillis());
                } else {
                    long newTime = taskCost.getTimeCost();
                    long finishTime = System.currentTimeMillis();
                    long lastStartTime = taskCost.getResumeTime();

                    taskCost.setFinishTime(finishTime);
                    newTime += (finishTime - lastStartTime);
                    taskCost.setTimeCost(newTime);

                    // For status 3 the downloaded byte count becomes the recorded file size.
                    if (status == 3) {
                        taskCost.setFileSize(tempTask.getDownloadedSize());
                    }
                }
                log.debug("cost : " + taskCost.getTimeCost() + ", finishTime : " + taskCost.getFinishTime()
                        + ", resumeTime : " + taskCost.getResumeTime());
                taskDao.updateTaskTimeCost(taskCost);
            }

        }

        // Status 3 is the finished state, and whether the file is on disk decides whether the game
        // is unzipped or downloaded again.
        if (status == 3) {
            File f = new File(tempTask.getFilePath(), tempTask.getFileName());
            log.debug("downloadedFile " + f.getPath() + " exists " + f.exists());

            // Because of the short-circuit, destroytask is reached only when the file is missing.
            // A nonzero result from it also leads to the unzip path, so a task is downloaded again
            // only when its file is missing and its native task was destroyed.
            if (f.exists()
                    || destroytask(tempTask.getTaskId(), true) != 0) {
                taskDao.updateGameStatus(tempTask.getGameId(), 2);
                unzipGame(tempTask);
                return 0;
            }

            // delete task from tasklist to avoid double destroy task exception
            taskList.remove(tempTask);

            // if file not exists, restart download
            Task newTask = new Task();
            // The new task has status 0 and carries the old URL, path, name, game ID and
            // downloaded size. addTaskInThread then creates a new native task for it, stores it in
            // the database and adds it to taskList.
            newTask.setStatus(0);
            newTask.setFileName(tempTask.getFileName());
            newTask.setDownloadedSize(tempTask.getDownloadedSize());
            newTask.setUrl(tempTask.getUrl());
            newTask.setFilePath(tempTask.getFilePath());
            newTask.setGameId(tempTask.getGameId());
            addTaskInThread(newTask);
        }

        return 0;
    }

    public static DownloadEngine getInstance() {
        // Creation is locked so concurrent first calls share one engine. After stopInThread sets
        // instance to null, the next call builds a new, uninitialized engine that needs setup
        // again.
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new DownloadEngine();
            }
        }
        return instance;
    }

    /**
     * Drops the Java download job registered under the task's URL, so startDownload accepts that
     * URL again; a null task is ignored.
     */
    final void removeDownloadingTask(Task task) {
        synchronized (mapLock) {
            if (task != null && downloadingTasks.containsKey(task.getUrl())) {
                downloadingTasks.remove(task.getUrl());
            }
        }
    }

    final void addTaskInThread(Task task) {
        synchronized (taskLock) {
            log.debug("addTaskInThread");
            // While the engine is not initialized, the request is dropped with no callback.
            if (initialized) {
                // 404 remains the result when the game ID is not positive or the task is not
                // valid, so such tasks never reach native code and go straight to the failure path
                // below.
                int result = 404;

                if (task != null && task.getGameId() > 0 && task.isValid()) {
                    result = createtask("", task.getUrl(), task.getFilePath(), task.getFileName(),
                            task.getDownloadedSize(), task.getPriority(), String.valueOf(task.getGameId()));
                    log.debug("addTaskInThread (" + task.getGameId() + ") result " + result);

                    // On success the task takes mLastAddedTaskID as its ID and joins taskList. It
                    // is then stored in the database with its game at status 1, and the caller
                    // receives 1102 with that ID.
                    if (result == 0) {
                        task.setTaskId(mLastAddedTaskID);
                        taskList.add(task);

                        // if task create success, then insert task into DB
                        taskDao.insertTask(task);
                        taskDao.updateGameStatus(task.getGameId(), 1);

                        if (callbackHandler != null) {
                            callbackHandler.obtainMessage(1102,
                                    mLastAddedTaskID, 0).sendToTarget();
                        }
                        return;
                    }
                }

                // For any result other than 102409, the game and its task rows are deleted and the
                // native task list is requested again. startDownload also reports 102409 when a
                // URL already has a download job. In every failure case the caller receives 1103
                // with the game ID and the result code.
                if (result != 102409) {
                    // delete task & game info when task create fail
                    taskDao.deleteGame(task.getGameId());
                    taskDao.deleteTaskByGameId(task.getGameId());
                    getAllTasks();
                }

                // send fail message to listener
                if (callbackHandler != null) {
                    callbackHandler.obtainMessage(1103, task.getGameId(), result)
                            .sendToTarget();
                }
            }
        }
    }

    /**
     * delete task from deg
     */
    final void deleteTaskInThread(Task task, boolean deleteFileToo) {
        log.debug("deleteTaskInThread TaskID = " + task.getTaskId());
        if (!initialized) {
            return;
        }

        // The game row is removed first: for play type 1 only when its file exists, and for any
        // other play type unconditionally.
        GameInfo info = taskDao.queryGameById(task.getGameId(), true);
        if (info != null) {
            log.debug("deleteTaskInThread find Game in DB");
            // delete game in DB if game in downloading
            if (info.getPlayType() == 1) {
                File item = new File(info.getFilePath(), info.getFileName());
                if (item.exists()) {
                    taskDao.deleteGame(task.getGameId());
                    log.debug("deleteTaskInThread delete Game in DB (downloading)");
                }
            } else {
                taskDao.deleteGame(task.getGameId());
                log.debug("deleteTaskInThread delete Game in DB (otherwise)");
            }
        }

        // Only tasks with a positive ID are handled in native code. Tasks with status 0, 1 or 4
        // are paused first, so their time cost is saved before destroytask runs.
        if (task.getTaskId() > 0) {
            if (task.getStatus() == 1 || task.getStatus() == 0
                    || task.getStatus() == 4) {
                pauseTaskInThread(task);

                log.debug("deleteTaskInThread pause task");
            }
            // destroy task in the deg
            log.debug("deleteTaskInThread try destory task");
            // Only a successful destroy removes the task from taskList and, when deleteFileToo is
            // set, deletes the file and the file with the same name plus .td.cfg from the game's
            // folder. If the destroy fails, the task stays listed.
            if (destroytask(task.getTaskId(), deleteFileToo) == 0) {
                log.debug("deleteTaskInThread destory task success");
                taskList.remove(task);

                if (deleteFileToo) {
                    log.debug("deleteTaskInThread " + (info == null ? "null" : info.getEnglishName()));
                    if (info != null) {
                        File file = new File(info.getFilePath(), info.getFileName());
                        log.debug("deleteTaskInThread " + file.getPath());
                        if (file.exists()) {
                            file.delete();
                        }

                        file = new File(info.getFilePath(), info.getFileName().concat(".td.cfg"));
                        log.debug("deleteTaskInThread " + file.getPath());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }

            }
        }
        // The database row is deleted and 1104 is sent whatever the native result, and also for
        // tasks with no positive ID.
        taskDao.deleteTask(task.getTaskId(), task.getGameId());
        if (callbackHandler != null) {
            callbackHandler.obtainMessage(1104, task.getTaskId(),
                    task.getGameId()).sendToTarget();
        }
    }

    private native int createtask(String strProductName, String strUrl, String strDestPath,
            String strFileName, long nFileSize, int nPriorHint, String strUserData);

    /**
     * just pause task and never delete task
     */
    final void pauseTaskInThread(Task task) {
        // The conditions are evaluated in order: pausetask runs only on an initialized engine for
        // a positive ID. The time since the last resume is added to the stored cost only when
        // pausetask returns 0. Example: a cost of 2000, a resume time of 50000 and a current time
        // of 53500 give 5500.
        if (initialized && task.getTaskId() > 0
                && pausetask(task.getTaskId()) == 0) {
            Task taskCost = taskDao.queryTaskByGameId(task.getGameId());
            if (taskCost != null) {
                long newTime = taskCost.getTimeCost();
                newTime += (System.currentTimeMillis() - taskCost.getResumeTime());
                taskCost.setTimeCost(newTime);

                taskDao.updateTaskTimeCost(taskCost);
            }
        }
    }

    /**
     * Callers treat 0 as success and any other value as failure.
     */
    final native int destroytask(int taskid, boolean deletefile);

    final void resumeTaskInThread(Task task) {
        // After a successful resumetask, only the resume time is stamped, so the next pause or
        // status change measures elapsed time from now.
        if (initialized && task.getTaskId() > 0
                && resumetask(task.getTaskId()) == 0) {
            Task taskCost = taskDao.queryTaskByGameId(task.getGameId());
            if (taskCost != null) {
                taskCost.setResumeTime(System.currentTimeMillis());
                taskDao.updateTaskTimeCost(taskCost);
            }
        }
    }

    final void stopInThread() {
        if (initialized) {
            Task item = null;
            // Tasks with status 1 are paused so their time cost is saved before shutdown.
            int count = taskList.size();
            for (int i = 0; i < count; i++) {
                try {
                    item = taskList.get(i);
                } catch (Exception e) {
                    item = null;
                }

                if (item != null && item.getStatus() == 1) {
                    pauseTaskInThread(item);
                }
            }

            // The flag is cleared first, so public calls return -2 from here on. shutdown lets
            // already queued jobs finish but accepts no new ones. The native engine is then
            // released, the Looper is quit so run returns, and instance is cleared for the next
            // getInstance.
            initialized = false;
            unzipExecutor.shutdown();
            downloadExecutor.shutdown();
            uninit();
            // interrupt the handler looper
            looper.quit();
            // interrupt the engine thread
            instance.interrupt();
            instance = null;
        }
    }

    /**
     * get all task from deg
     */
    private native int getAllTasks();

    private native int getMaxTask();

    /**
     * query the task info from deg
     */
    private native int gettaskinfo(int taskID);

    /**
     * get task running status from deg
     */
    private native int gettaskrunningstatus(int taskID);

    /**
     * get task status from deg
     */
    private native int gettaskstate(int taskID);

    /**
     * resume unzipping of games left in unzipping status
     */
    final void resumeUnzippingQueue2() {
        log.debug("resumeUnzippingQueue() start " + unzipPool.size());

        // Reads games with status 2 or 3 from the database. Only games with IDs below 900000 that
        // have a task are passed to unzipGame, which skips IDs already in unzipPool.
        List<GameInfo> gameInfos = taskDao.queryGamesByStatus(true, new Integer[] {2, 3});
        if (gameInfos != null && gameInfos.size() > 0) {
            for (GameInfo info : gameInfos) {
                if (info.getGameId() < 900000) {
                    Task task = info.getTask();
                    if (task != null) {
                        unzipGame(task);
                    }
                }
            }
        }
        log.debug("resumeUnzippingQueue() end " + unzipPool.size());
    }

    /**
     * refresh task status
     */
    final void refreshTasks() {
        // With an empty taskList, such as on the first refresh after init, the native task list is
        // requested first, and then each listed task with status 2 is resumed.
        if (taskList.size() < 1) {
            getAllTasks();
            int pausedCount = taskList.size();
            Task pausedItem = null;
            for (int i = 0; i < pausedCount; i++) {
                try {
                    pausedItem = taskList.get(i);
                } catch (Exception e) {
                    pausedItem = null;
                }

                // resume paused tasks loaded from deg
                if (pausedItem != null && pausedItem.getStatus() == 2) {
                    resumeTaskInThread(pausedItem);
                }
            }
        }

        List<Integer> updatedList = new ArrayList<Integer>();
        boolean taskUpdated = false;

        int count = taskList.size();
        Task item = null;
        // count is fixed before the loop, but updateTaskStatus can remove a task from taskList, so
        // a later index may run past the end. The caught exception turns that entry into null, and
        // it is skipped.
        for (int i = 0; i < count; i++) {
            try {
                item = taskList.get(i);
            } catch (Exception e) {
                item = null;
            }

            // update task only not finish downloading
            if (item == null || item.getStatus() == 3) {
                continue;
            }

            // query task state from DEG
            int res = gettaskinfo(item.getTaskId());
            int time = 0; // time of time cost
            if (res == 0) {
                log.debug("gettaskinfo(" + item.getTaskId() + ") " + item.getFileName() + " " + res);
                time = mQueryTaskResult.getRunningTime();
            }

            // update task runtime state from DEG
            res = gettaskrunningstatus(item.getTaskId());
            log.debug("gettaskrunningstatus(" + item.getTaskId() + ") " + item.getFileName() + " " + res);
            if (res == 0) {
                if (item.hasChanged(mQueryTaskResult)) {
                    updatedList.add(item.getTaskId());

                    // A status change goes through updateTaskStatus, which handles time costs and
                    // finished files. Otherwise status, size, speed and downloaded size are copied
                    // and saved directly. Either way, the task ID is listed for the 1100 callback.
                    if (item.hasStatusChanged(mQueryTaskResult)) {
                        int status = mQueryTaskResult.getStatus();
                        // A failed task's code, which the listeners show
                        item.setErrorCode(mQueryTaskResult.getErrorCode());
                        updateTaskStatus(item, status, time);
                    } else {
                        item.setStatus(mQueryTaskResult.getStatus());
                        item.setFileSize(mQueryTaskResult.getFileSize());
                        item.setSpeed(mQueryTaskResult.getSpeed());
                        item.setDownloadedSize(mQueryTaskResult.getDownloadedSize());

                        taskDao.updateTaskStatus(item);
                    }

                    taskUpdated = true;
                }

            }

            // A task with status 4 is resumed again on every pass until its status changes.
            if (item.getStatus() == 4) {
                resumeTaskInThread(item);
            }
        }

        if (taskUpdated && callbackHandler != null) {
            callbackHandler.obtainMessage(1100, updatedList)
                    .sendToTarget();
        }

        // Removing any pending 1006 before posting keeps exactly one refresh scheduled, so
        // refreshTasks repeats every 1500 ms on the engine thread instead of multiplying.
        if (engineHandler != null) {
            engineHandler.removeMessages(1006);
            engineHandler.sendEmptyMessageDelayed(1006,
                    1500);
        }
    }

    private native int init(Context context, DownloadEngine engine, String path, String app_key,
            int max);

    /**
     * pause the downloading tasks
     */
    final void pauseEngine() {
        // Runs on the engine thread: pause() posts 1007 there, as resumeAll() posts 1008. taskLock
        // is held during the native calls.
        synchronized (taskLock) {
            // pause engine
            if (paused) {
                log.debug("pauseEngineInTread()");
                // The flag acts as a gate. pauseEngine runs only while it is true and clears it,
                // resumeEngine runs only while it is false and sets it, and run sets it true after
                // init, so repeated pause or resume requests do nothing.
                paused = false;

                getAllTasks();

                Task item = null;
                int count = taskList.size();
                for (int i = 0; i < count; i++) {
                    try {
                        item = taskList.get(i);
                    } catch (Exception e) {
                        item = null;
                    }

                    // Tasks with status 0, 1 or 4 are paused, and each one saves its time cost.
                    if (item != null
                            && (item.getStatus() == 1
                                    || item.getStatus() == 0 || item.getStatus() == 4)) {
                        log.debug("    pause task : " + item.getGameId());
                        pauseTaskInThread(item);
                    }
                }
            }
        }
    }

    private native int pausetask(int taskid);

    // This method is used by native code to update task info
    private int jniRefeshTask(int nTaskId, String strProductName, int nTaskStatus,
            String strFileName, long nFileSize, long nReceivedSize, String strFileSavePath,
            String strUserData) {
        // if input params are valid
        if (nTaskId <= 0 || TextUtils.isEmpty(strFileName) || TextUtils.isEmpty(strFileSavePath)) {
            return 0;
        }

        // The database is searched by native task ID first, then by the game ID parsed from the
        // user data; a non-numeric user data string leaves task null.
        Task task = taskDao.queryTaskById(nTaskId);
        if (task == null) {
            try {
                int gameId = Integer.parseInt(strUserData);
                task = taskDao.queryTaskByGameId(gameId);
            } catch (NumberFormatException e) {
            }

            // A native task with no database row is destroyed together with its file, and taskList
            // is not touched.
            if (task == null) {
                // delete task in DEG when no data in DB
                int result = destroytask(nTaskId, true);
                if (result == 0) {
                    log.debug("jniRefeshTask cannot find DB data! destorytask success!");
                } else {
                    log.debug("jniRefeshTask cannot find DB data! destorytask fail!(" + result
                            + ")");
                }
                return 0;
            }
        }

        // finished download only updates the DB
        if (task != null && nTaskStatus == 3) {
            // Status 3 only updates the database, and only when it differs from the stored status:
            // the sizes are saved and the game gets status 2, while taskList is left alone.
            if (nTaskStatus != task.getStatus()) {
                log.debug("jniRefeshTask update db");
                task.setStatus(nTaskStatus);
                task.setFileSize(nFileSize);
                task.setDownloadedSize(nReceivedSize);

                taskDao.updateTaskStatus(task);
                taskDao.updateGameStatus(task.getGameId(), 2);
            }
            return 0;
        }

        // The ID and file name are set before indexOf, which compares with Task.equals. On a
        // match, the task object already in taskList is updated instead of the database copy.
        task.setTaskId(nTaskId);
        task.setFileName(strFileName);
        int index = taskList.indexOf(task);
        if (index > -1) {
            task = taskList.get(index);
        }
        task.setStatus(nTaskStatus);
        task.setFileName(strFileName);
        task.setFileSize(nFileSize);
        task.setDownloadedSize(nReceivedSize);
        task.setFilePath(strFileSavePath);

        log.debug("jniRefeshTask FileName : " + strFileName + " FilePath : " + strFileSavePath
                + ", UserDate : " + strUserData + ", Status : " + nTaskStatus);
        // The game ID is replaced only when the user data parses as an integer; otherwise the
        // earlier value stays and a warning is logged.
        if (!TextUtils.isEmpty(strUserData)) {
            try {
                task.setGameId(Integer.parseInt(strUserData)); // gameId
            } catch (NumberFormatException e) {
                log.warn("NumberFormatException : Integer.parseInt('" + strUserData + "')");
            }
        }

        // An existing entry is replaced at its index; otherwise the task is appended.
        if (index > -1) { // update data in taskList
            taskList.set(index, task);
        } else { // add a new task
            taskList.add(task);
        }
        return 0;
    }

    /**
     * resume the downloading tasks
     */
    final void resumeEngine() {
        synchronized (taskLock) {
            // resume engine
            if (!paused) {
                log.debug("resumeEngineInTread()");

                getAllTasks();
                Task item = null;
                int count = taskList.size();
                for (int i = 0; i < count; i++) {
                    try {
                        item = taskList.get(i);
                    } catch (Exception e) {
                        item = null;
                    }

                    // resume paused task
                    if (item != null && item.getStatus() == 2) {
                        log.debug("    resume task : " + item.getGameId());
                        resumeTaskInThread(item);
                    }
                }
                // The flag is set last, so the next pause request is allowed to act.
                paused = true;
            }
        }
    }

    private native int resumetask(int taskid);

    private native int setMaxTask(int maxtask);

    private native int uninit();

    /**
     * Read as the new native task's ID right after createtask succeeds.
     */
    private int mLastAddedTaskID;
    /** pool to store the unzipped tasks */
    List<Integer> unzipPool;

    /** unzipping thread pool */
    private ThreadPoolExecutor unzipExecutor;

    /** downloading thread pool */
    private ThreadPoolExecutor downloadExecutor;

    public int queueGame(GameInfo game) {
        if (!initialized) {
            return -2;
        }

        Task task = game.getTask();
        // The caller receives 1101 immediately. The game and task rows are then stored with game
        // status 0, and the native task itself is created later on the engine thread through
        // message 1002.
        if (callbackHandler != null) {
            callbackHandler.obtainMessage(1101, game.getGameId(), 0).sendToTarget();
        }
        taskDao.insertGame(game);
        taskDao.insertTask(task);
        taskDao.updateGameStatus(task.getGameId(), 0);
        if (engineHandler != null && task != null) {
            engineHandler.obtainMessage(1002, task).sendToTarget();
        }
        return 0;
    }

    /**
     * decompress game in unzipping thread
     */
    public int unzipGame(Task gameTask) {
        if (!initialized) {
            return -2;
        }

        synchronized (taskLock) {
            log.debug("unzipGame start");
            // A game is queued only when its ID is positive and not already in unzipPool, and its
            // ID is added to the pool before the job is submitted.
            if (gameTask != null && gameTask.getGameId() > 0
                    && !unzipPool.contains(gameTask.getGameId())) {
                log.debug("add game to unzip pool : T" + gameTask.getTaskId() + "G"
                        + gameTask.getGameId());
                log.debug("    filepath : " + gameTask.getFilePath());
                log.debug("    filename : " + gameTask.getFileName());

                // The job receives the database copy of the task, which holds the stored time
                // cost, rather than the object that was passed in.
                Task time = taskDao.queryTaskByGameId(gameTask.getGameId());
                unzipPool.add(gameTask.getGameId());

                unzipExecutor.execute(new ZipTask(this, this, time));
            }
            log.debug("unzipGame end");
        }

        return 0;
    }

    /**
     * start a new task by a new thread
     */
    public int startDownload(Task task, String userData) {
        if (!initialized) {
            return -2;
        }

        synchronized (mapLock) {
            // An invalid task produces 1103 with 404 (with game ID 0 for a null task), and the
            // call still returns 0.
            if (task == null || !task.isValid()) {
                if (callbackHandler != null) {
                    callbackHandler.obtainMessage(1103, task == null ? 0 : task.getGameId(),
                            404).sendToTarget();
                }
                return 0;
            }

            int gameId = task.getGameId();
            // Only game IDs 999 and 888 take the Java download path; any other ID returns 0 with
            // no callback.
            if (gameId != 999 && gameId != 888) {
                return 0;
            }

            // Only one job is allowed per URL: a second request for a URL already in
            // downloadingTasks receives 1103 with 102409.
            if (downloadingTasks.containsKey(task.getUrl())) {
                if (callbackHandler != null) {
                    callbackHandler.obtainMessage(1103, task.getGameId(),
                            102409)
                            .sendToTarget();
                }
                return 0;
            }

            Task oldTask = taskDao.queryTaskByGameId(gameId);

            // if the downloaded file is valid, then fetch it from this file
            if (oldTask != null && !TextUtils.isEmpty(oldTask.getUrl())
                    && oldTask.getUrl().equals(task.getUrl())
                    && oldTask.getStatus() == 2) {

                File oldFile = new File(oldTask.getFilePath(), oldTask.getFileName());
                if (oldFile.exists()) {
                    task.setFileSize(oldTask.getFileSize());
                    task.setDownloadedSize(oldTask.getDownloadedSize());
                }
            }

            // The old row is replaced: it is deleted, the task gets the DAO's next ID, and it is
            // inserted before the job is submitted.
            taskDao.deleteTaskByGameId(gameId);
            int taskid = taskDao.getNextTaskId();
            task.setTaskId(taskid);
            taskDao.insertTask(task);

            // The job is submitted and then registered under its URL. Both steps happen under
            // mapLock, so a concurrent startDownload for the same URL sees the entry.
            DownloadThread dth = new DownloadThread(this, task, userData);
            downloadExecutor.execute(dth);
            downloadingTasks.put(task.getUrl(), dth);
        }

        return 0;
    }

    /**
     * delete the task from list
     */
    public int deleteTask(Task task, boolean deleteFileToo) {
        if (!initialized) {
            return -2;
        }

        // deleteFileToo is not passed on; EngineHandler decides it from the game ID and status
        // when message 1005 arrives.
        if (engineHandler != null) {
            engineHandler
                    .obtainMessage(1005, task).sendToTarget();
        }
        return 0;
    }

    /**
     * Pauses the task on the engine thread.
     */
    public void pauseTask(Task task) {
        // There is no initialized check here; pauseTaskInThread checks it on the engine thread, as
        // resumeTaskInThread does for resumeTask.
        if (engineHandler != null) {
            engineHandler.obtainMessage(1003, task).sendToTarget();
        }
    }

    /**
     * Resumes the task on the engine thread.
     */
    public void resumeTask(Task task) {
        if (engineHandler != null) {
            engineHandler.obtainMessage(1004, task).sendToTarget();
        }
    }

    /**
     * setup the engine
     */
    public void setup(Context ctx, String p, Handler h) {
        log.debug("init()");
        context = ctx;
        path = p;
        callbackHandler = h;
        taskDao = GameTaskDao.getInstance();
        // The thread is started only when it is not alive, so repeat calls just replace context,
        // path, handler and DAO. run reads context and path when it calls init.
        if (!isAlive()) {
            start();
        }
    }

    /**
     * remove the task from map and list
     */
    public int removeTask(Task task, boolean deleteFileToo) {
        if (!initialized) {
            return -2;
        }

        synchronized (mapLock) {
            if (task != null) {
                // A registered job has pause2(false) called on it, is removed from the executor
                // queue if it has not started yet, and is dropped from the map.
                if (downloadingTasks.containsKey(task.getUrl())) {
                    DownloadThread dth = downloadingTasks.get(task.getUrl());
                    dth.pause2(false);
                    downloadExecutor.remove(dth);

                    downloadingTasks.remove(task.getUrl());
                }
                // This runs on the caller's thread and works only on the Java side: no native task
                // is destroyed and taskList is not changed.
                taskDao.deleteTaskByGameId(task.getGameId());
                if (deleteFileToo) {
                    File f = new File(task.getFilePath(), task.getFileName());
                    if (f.exists()) {
                        f.delete();
                    }
                }
                if (callbackHandler != null) {
                    callbackHandler.obtainMessage(1104,
                            task.getTaskId(), task.getGameId()).sendToTarget();
                }
            }
        }
        return 0;
    }

    /**
     * return engine is running
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * stop engine
     */
    public void requestStop() {
        if (initialized && engineHandler != null) {
            // The stop runs on the engine thread through message 1001, after any messages already
            // queued there.
            engineHandler.sendEmptyMessage(1001);
        }
    }

    /**
     * pause the engine
     */
    public int pause() {
        if (initialized) {
            if (engineHandler != null) {
                engineHandler.obtainMessage(1007).sendToTarget();
            }
        } else {
            return -2;
        }
        return 0;
    }

    /**
     * just send resume request to engine
     */
    public int resumeAll() {
        if (!initialized) {
            return -2;
        }

        if (engineHandler != null) {
            engineHandler.obtainMessage(1008).sendToTarget();
        }

        return 0;
    }

    @Override
    public void run() {
        // Thread.run with no Runnable target does nothing.
        super.run();
        // The Looper is prepared before EngineHandler is created, so the handler binds to this
        // thread's queue and all engine messages run here.
        Looper.prepare();
        looper = Looper.myLooper();

        engineHandler = new EngineHandler(this);

        log.debug("Download Engine Thread Start!");
        // init is retried every 1000 ms until it returns 0. The Looper is not running yet, so
        // 1000, posted on success, waits in the queue and is handled first once the loop starts.
        while (!initialized) {
            int ret = init(context, this, path, "1.0", 0);
            if (ret == 0) {
                // After success the initialized flag and the pause gate are set, and 1000 is
                // queued so that the first handled message resumes unzips and starts the refresh
                // loop.
                setMaxTask(2);
                initialized = true;
                paused = true;

                // send init finish message
                engineHandler.sendEmptyMessage(1000);
            } else {
                log.warn("Engine Initial Fail : " + ret + ". It will try again after 200ms.");
                // For return codes 3672 and 16, uninit is called before the next attempt.
                if (ret == 3672 || ret == 16) {
                    log.warn("Engine Initial Fail : " + ret + " try uninit");
                    uninit();
                }
                // wait 1 second, and continue
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
            }
        }

        // This blocks until stopInThread quits the Looper, after which the thread ends.
        Looper.loop();
    }
}
