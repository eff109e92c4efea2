/*
 * Downloads one task's file over HTTP into a RandomAccessFile, resuming from the task's stored
 * downloaded size with a Range request, and reports progress to the engine. run first asks the
 * server for the content length and resets progress if the size changed. It then preallocates the
 * file, seeks to the resume offset and copies the body in 8 KB chunks while the volatile running
 * flag stays true. Task state is saved through engine.taskDao and announced on
 * engine.callbackHandler, and the finished file is hashed against the expected cid. pause2 clears
 * the flag from another thread, and run ends by removing the task from the engine.
 */
package cn.elreza.ko.gm.download.core;

import android.text.TextUtils;

import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.util.FileDigest;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 下载线程的实现
 *
 * @ClassName: DownloadThread
 * @Package cn.elreza.ko.gm.download.core
 */
class DownloadThread implements Runnable {

    private Task task;

    /*
     * 文件输出流
	 */
    private RandomAccessFile outputFile;

    /*
     * 线程运行状态
	 */
    private volatile boolean running;

    /**
     * Expected file hash; when it is empty, checkCid accepts any file.
     */
    private String cid;
    final DownloadEngine engine;

	/**
	 * Receives this task's id once run accepts the task; the list itself is the payload of every
	 * 1100 progress message.
	 */
	private List<Integer> taskIds;
    /**
     * 下载线程实现类的构造函数
     */
	public DownloadThread(DownloadEngine outerInstance, Task task, String cid) {
        this.engine = outerInstance;
        this.task = task;
        this.cid = cid;
        // Starts true, so run proceeds unless pause2(false) is called before the thread reaches
        // the check.
        this.running = true;
        taskIds = new ArrayList<Integer>();
        if (outerInstance.callbackHandler != null) {
            outerInstance.callbackHandler.obtainMessage(1101, task.getGameId(), 0).sendToTarget();
        }
    }

    /**
     * 下载的核心代码,这里采用Http协议断点续传的方式
     */
	@Override
	public void run() {
        try {
            int fileSize = -1;// 文件大小
            // 检查Task是否可以开始下载
            if (running && task != null && task.isValid() && (task.getGameId() == 888 || task.getGameId() == 999)) {
                taskIds.add(task.getTaskId());
                DownloadEngine.log.debug("HTTPDL - start : " + task.getUrl());
                URL url = new URL(task.getUrl());
                // 取得文件大小信息
                fileSize = getFileSize(url);
                DownloadEngine.log.debug("HTTPDL - Get File Size : " + fileSize);
                if (fileSize > 0) { // 文件大小正确
                    // A changed remote size makes the partial file stale, so progress restarts.
                    // Example: the stored size is 1000 with 400 downloaded and the server now says
                    // 1200, so downloaded becomes 0.
                    if (fileSize != task.getFileSize()) {
                        task.setDownloadedSize(0L);
                    }
                    task.setFileSize(fileSize);
                    engine.taskDao.updateTaskStatus(task);
                    if (engine.callbackHandler != null) {
                        engine.callbackHandler.obtainMessage(1102, task.getTaskId(), 0).sendToTarget();
                    }
                } else {
                    DownloadEngine.log.debug("HTTPDL - Invalid Task : Cannot get file size");
                    if (engine.callbackHandler != null) {
                        // arg2 404 matches the invalid-task code in DownloadErrors.
                        engine.callbackHandler.obtainMessage(1103, task.getGameId(), 404).sendToTarget();
                    }
                    return;
                }

                File dir = new File(task.getFilePath());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                final File file = new File(dir, task.getFileName());
                // 打开文件输出流
                outputFile = new RandomAccessFile(file, "rw");
                // Preallocates the full length so that writes after a seek land in place; a longer
                // leftover file is cut to the new size.
                outputFile.setLength(fileSize);

                long downloaded = task.getDownloadedSize();
                DownloadEngine.log.debug("HTTPDL - " + file.getName() + " downloaded : " + downloaded);
                // A partial file resumes at its offset. A complete one is checked by hash and
                // either finished without a transfer or restarted from 0. With 0 downloaded the
                // pointer is already at the start.
                if (downloaded > 0 && downloaded < fileSize) {
                    // 设置文件定位位置
                    outputFile.seek(downloaded);
                } else if (downloaded == fileSize) {
                    // A matching hash means the file is already complete, so the task is saved
                    // with status 3 and run returns before opening the download connection.
                    if (checkCid(file)) {
                        task.setStatus(3);
                        task.setDownloadedSize(downloaded);
                        task.setSpeed(0);
                        task.setFileSize(fileSize);
                        engine.taskDao.updateTaskStatus(task);
                        outputFile.close();
                        return;
                    } else {
                        downloaded = 0;
                        outputFile.seek(downloaded);
                    }
                }
                task.setFileSize(fileSize);
                task.setDownloadedSize(downloaded);
                task.setStatus(1);
                engine.taskDao.updateTaskStatus(task);
                if (engine.callbackHandler != null) {
                    engine.callbackHandler.obtainMessage(1100, taskIds).sendToTarget();
                }
                long lastReportTime = 0L;
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // 设置连接属性
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                // Asks for everything from the resume offset onward. With 4096 bytes saved the
                // header is bytes=4096-, and the copy loop runs only on a 206 answer, even for a
                // fresh start at 0.
                connection.setRequestProperty("Range", "bytes=" + downloaded + "-");
                int responseCode;
                InputStream input = null;
                try {
                    responseCode = connection.getResponseCode();
                    if (responseCode == 206) {
                        // 获得输入流
                        input = new BufferedInputStream(connection.getInputStream());
                    }
                } catch (IOException e) {
                    outputFile.close();
                    connection.disconnect();
                    throw e;
                }
                // 判断是否支持断点续传
                if (responseCode == 206) {
                    int read = -1;
                    // 开辟8KB的读取缓冲区
                    byte[] buffer = new byte[8192];
                    try {
                        // Ends either when pause2 clears running or when end of stream sets it
                        // false inside the loop.
                        while (running) {
                            read = input.read(buffer);
                            if (read != -1) {
                                // 写入文件
                                outputFile.write(buffer, 0, read);
                                downloaded += read;
                            } else {
                                running = false;
                            }
                            long reportTime = System.currentTimeMillis();
                            // 1.5秒通知一次
                            if (reportTime - lastReportTime > 1500 || read == -1) {
                                lastReportTime = reportTime;
                                DownloadEngine.log.debug("HTTPDL - " + file.getName() + " downloaded : " + downloaded);
                                task.setDownloadedSize(downloaded);
                                if (read == -1) {
                                    // The hash is checked only at end of stream; a mismatch gives
                                    // status 4 with code 501.
                                    if (checkCid(file)) {
                                        task.setStatus(3);
                                        DownloadEngine.log.debug("HTTPDL - Download Success");
                                    } else {
                                        task.setStatus(4);
                                        task.setErrorCode(501);
                                        DownloadEngine.log.debug("HTTPDL - Download Fail (Check CID Fail)");
                                    }
                                }
                                engine.taskDao.updateTaskStatus(task);
                                if (engine.callbackHandler != null) {
                                    engine.callbackHandler.obtainMessage(1100, taskIds).sendToTarget();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A read or write failure sets status 4 with 502. That state is saved by
                        // the block after this only while downloaded is still below fileSize.
                        DownloadEngine.log.debug("HTTPDL - Catch Error : " + e.toString());
                        task.setStatus(4);
                        task.setErrorCode(502);
                    } finally {
                        outputFile.close();
                        input.close();
                        connection.disconnect();
                    }
                } else {
                    // Any answer other than 206, such as a plain 200 from a server that ignores
                    // Range, fails the task with code 1206 and keeps the current offset.
                    task.setStatus(4);
                    task.setErrorCode(1206);
                    task.setDownloadedSize(downloaded);
                    DownloadEngine.log.debug("HTTPDL - pause(!206) : " + fileSize + "( " + downloaded + " )");
                    engine.taskDao.updateTaskStatus(task);
                    if (engine.callbackHandler != null) {
                        engine.callbackHandler.obtainMessage(1100, taskIds).sendToTarget();
                    }
                    outputFile.close();
                    connection.disconnect();
                    return;
                }
                // A short count after the loop means a pause or a failure. Status 2 is set only
                // when no error was recorded, so a 502 failure keeps status 4.
                if (downloaded < fileSize) {

                    if (task.getStatus() != 4) {
                        task.setStatus(2);
                    }
                    task.setDownloadedSize(downloaded);
                    DownloadEngine.log.debug("HTTPDL - pause : " + fileSize + "( " + downloaded + " )");
                    engine.taskDao.updateTaskStatus(task);
                    if (engine.callbackHandler != null) {
                        engine.callbackHandler.obtainMessage(1100, taskIds).sendToTarget();
                    }
                }
            } else {
                DownloadEngine.log.debug("HTTPDL - Invalid Task : Cannot Start Task");
                if (running && engine.callbackHandler != null) {
                    engine.callbackHandler.obtainMessage(1103, task.getGameId(), 404).sendToTarget();
                }
            }
        } catch (Exception e) {
            DownloadEngine.log.debug("HTTPDL - DownloadThread error : " + e.getMessage());
            if (running && engine.callbackHandler != null) {
                engine.callbackHandler.obtainMessage(1103, task.getGameId(), -1).sendToTarget();
            }
        } finally {
            // Releases the engine's entry for this task whether run returned early, finished or
            // threw.
            engine.removeDownloadingTask(task);
        }
    }

    /**
     * 获取文件大小
     */
    private int getFileSize(URL url) {
        int fileSize = -1;
        try {
            // 打开HTTP链接
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // 文件大小
            fileSize = connection.getContentLength();
            // 断开连接
            connection.disconnect();
        } catch (Exception e) {
            DownloadEngine.log.debug("HTTPDL - getFileSize.error : " + e.getMessage());
        }
        return fileSize;
    }

    private boolean checkCid(File file) {
        // With no expected hash there is nothing to verify, so the file is accepted.
        if (TextUtils.isEmpty(this.cid)) {
            return true;
        }
        String cid2Check = "";
        try {
            cid2Check = FileDigest.hashFileHex(file);
        } catch (Exception e) {
            DownloadEngine.log.debug("HTTPDL - Get CID Error : " + e.getMessage());
        }
        // The comparison ignores case, so upper- and lower-case hex digests both match. A hashing
        // failure leaves the string empty, and the check fails.
        if (!TextUtils.isEmpty(cid2Check) && cid2Check.equalsIgnoreCase(this.cid)) {
            return true;
        }
        return false;
    }

    /**
     * 停止下载
     */
	public void pause2(boolean running) {
        // Passing false stops the copy loop after its current read. run then saves status 2 and
        // the partial count, and a later run resumes from that count.
        DownloadEngine.log.debug("HTTPDL - Set Task Stop(Pause)");
        this.running = running;
    }
}
