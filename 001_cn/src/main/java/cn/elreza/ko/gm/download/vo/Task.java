package cn.elreza.ko.gm.download.vo;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One download or unzip task: a row of the task table, and the engine's view of a native task.
 * Statuses: 0 waiting, 1 running, 2 paused, 3 finished, 4 failed.
 */
public class Task implements Serializable {

    private int taskId;
    private int gameId;
    private int status;
    private String fileName;
    /** Directory that holds the file. */
    private String filePath;
    private long fileSize;
    private long downloadedSize;
    private int speed;
    private String url;
    /** 3 is a local unzip task. */
    private int type;
    private int priority;
    private long createTime;
    private long resumeTime;
    private long finishTime;
    private long timeCost;
    private int errorCode;
    private int runningTime;

    /** Returns the task id, given by the engine or by the task table. */
    public int getTaskId() {
        return taskId;
    }

    /** Sets the task id. */
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /** Returns the id of the game this task fetches. */
    public int getGameId() {
        return gameId;
    }

    /** Sets the game id. */
    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /** Returns the status, 0 to 4. */
    public int getStatus() {
        return status;
    }

    /** Sets the status. */
    public void setStatus(int status) {
        this.status = status;
    }

    /** Returns the file name. */
    public String getFileName() {
        return fileName;
    }

    /** Sets the file name. */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** Returns the directory of the file. */
    public String getFilePath() {
        return filePath;
    }

    /** Sets the directory of the file. */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** Returns the total size in bytes. */
    public long getFileSize() {
        return fileSize;
    }

    /** Sets the total size in bytes. */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /** Returns the bytes received so far. */
    public long getDownloadedSize() {
        return downloadedSize;
    }

    /** Sets the bytes received so far. */
    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    /** Returns the speed in bytes per second. */
    public int getSpeed() {
        return speed;
    }

    /** Sets the speed. */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /** Returns the download url. */
    public String getUrl() {
        return url;
    }

    /** Sets the download url. */
    public void setUrl(String url) {
        this.url = url;
    }

    /** Returns the task type. */
    public int getType() {
        return type;
    }

    /** Sets the task type. */
    public void setType(int type) {
        this.type = type;
    }

    /** Returns the priority hint handed to the engine. */
    public int getPriority() {
        return priority;
    }

    /** Sets the creation time. */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /** Returns when the task last started running. */
    public long getResumeTime() {
        return resumeTime;
    }

    /** Sets when the task last started running. */
    public void setResumeTime(long resumeTime) {
        this.resumeTime = resumeTime;
    }

    /** Returns when the task last stopped running. */
    public long getFinishTime() {
        return finishTime;
    }

    /** Sets when the task last stopped running. */
    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    /** Returns the running time summed over all runs, in ms. */
    public long getTimeCost() {
        return timeCost;
    }

    /** Sets the summed running time. */
    public void setTimeCost(long timeCost) {
        this.timeCost = timeCost;
    }

    /** Returns the error code of a failed task. */
    public int getErrorCode() {
        return errorCode;
    }

    /** Sets the error code. */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** Returns the running time the engine reported. */
    public int getRunningTime() {
        return runningTime;
    }

    /** Sets the running time the engine reported. */
    public void setRunningTime(int runningTime) {
        this.runningTime = runningTime;
    }

    /** A task can start when it has a url, a directory and a file name. */
    public boolean isValid() {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileName);
    }

    /** Whether other differs in status or progress. */
    public boolean hasChanged(Task other) {
        return hasStatusChanged(other) || fileSize != other.fileSize
                || downloadedSize != other.downloadedSize || speed != other.speed;
    }

    /** Whether other has another status. */
    public boolean hasStatusChanged(Task other) {
        return status != other.status;
    }

    /** One line for the log. */
    public String toLogString() {
        return "T" + taskId + "G" + gameId + " status " + status + " " + downloadedSize + "/" + fileSize
                + " " + filePath + "/" + fileName;
    }

    /** Tasks are the same task when their task ids are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Task && ((Task) o).taskId == taskId;
    }

    @Override
    public int hashCode() {
        return taskId;
    }
}
