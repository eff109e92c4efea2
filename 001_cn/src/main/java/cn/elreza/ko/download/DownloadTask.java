/*
 * Downloads one url into info.path/info.fileName on a pool thread, writing a .temp file first and
 * renaming it on success. The given DownloadInfo is updated in place; each early return and each
 * caught IOException ends with a what-1 message in state 2 carrying info itself, so
 * DownloadCallback can remove it from tasks. Progress 100 means the file is present, -1 means
 * failure or an unknown size with no file.
 */
package cn.elreza.ko.download;

import android.os.Message;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载任务线程
 * 
 */
class DownloadTask implements Runnable {
    final DownloadManager manager;
    /** 下载信息 */
    private DownloadInfo info;

    /**
     * One download on a pool thread. It reports through manager.handler with what 1 on state
     * changes and what 2 for progress. Notices of a running download carry a copy of info, so
     * that one read after the task has ended still shows the state it was sent with.
     */
    public DownloadTask(DownloadManager manager, DownloadInfo info) {
        this.manager = manager;
        this.info = info;
    }

    @Override
    public void run() {

        HttpURLConnection httpConn = null;
        InputStream in = null;
        FileOutputStream out = null;
        File temp = null;
        try {

            info.progress = 0;
            // 状态 1：下载中
            info.state = 1;

            if (manager.handler != null) {
                Message msg = manager.handler.obtainMessage(1, snapshot());
                msg.sendToTarget();
            }

            URL url = new URL(info.url);

            httpConn = (HttpURLConnection) url.openConnection();
            // Connect and read each time out after ten seconds, surfacing as an IOException in the
            // catch below.
            httpConn.setConnectTimeout(10 * 1000);
            httpConn.setReadTimeout(10 * 1000);// 设置超时

            /** 文件长度 */
            long filesize;
            /** 更新的时间 */
            long currentTime;

            long lastupdateTime = 0;
            // getContentLength opens the connection and gives -1 when the server sends no length,
            // which takes the branch below.
            filesize = httpConn.getContentLength();

            File dirFile = new File(info.path);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File fileExists = new File(dirFile, info.fileName);
            // Without a size nothing is fetched: an existing file counts as done at 100, a missing
            // one as failed at -1.
            if (filesize <= 0) { // 无法获取文件大小
                if (fileExists.exists()) {
                    info.progress = 100;
                } else {
                    info.progress = -1;
                }
                // 状态 2：下载结束
                info.state = 2;

                if (manager.handler != null) {
                    Message msg = manager.handler.obtainMessage(1, info);
                    msg.sendToTarget();
                }

                return;
            } else {
                // 如果文件库中存在这个文件,直接返回.
                if (fileExists.exists() && fileExists.length() == filesize) {
                    // A file whose length equals the reported size is taken as complete and the
                    // transfer is skipped.
                    info.progress = 100;
                    info.state = 2;

                    if (manager.handler != null) {
                        Message msg = manager.handler.obtainMessage(1, info);
                        msg.sendToTarget();
                    }

                    return;
                }
            }

            // The temp file is created or truncated before the response code is checked, so a
            // rejected status leaves it for the catch to delete.
            temp = new File(dirFile, info.fileName + ".temp");
            out = new FileOutputStream(temp);

            int responseCode = httpConn.getResponseCode();
            // Only 200 and 206 are read; any other code becomes an IOException, handled like a
            // network failure.
            if (responseCode == 200 || responseCode == 206) {
                in = httpConn.getInputStream();
            } else {
                throw new IOException("HTTP " + responseCode);
            }

            in = new BufferedInputStream(in);
            byte buf[] = new byte[8192];
            long downloadSize = 0;
            int numread;

            while ((numread = in.read(buf)) != -1) {
                out.write(buf, 0, numread);
                downloadSize += numread;
                currentTime = System.currentTimeMillis();
                // lastupdateTime starts at 0, so the first buffer always reports; later reports
                // come at most once per 1.5 seconds.
                if (currentTime - lastupdateTime > 1500) {

                    DownloadManager.LOG.debug("HTTPDL - " + temp.getName() + " downloaded : " + downloadSize);
                    // Computed in long so large files do not overflow: 1,000,000 bytes of
                    // 4,000,000 gives 1,000,000 * 100 / 4,000,000 = 25.
                    long progress = downloadSize * 100 / filesize;
                    DownloadManager.LOG.debug("progress:" + progress + "download:" + downloadSize + "filesize:" + filesize);

                    info.progress = progress;
                    info.state = 1;

                    if (manager.handler != null) {
                        Message msg = manager.handler.obtainMessage(2, snapshot());
                        msg.sendToTarget();
                    }

                    lastupdateTime = currentTime;
                }
            }
            out.flush();
            DownloadManager.LOG.debug("HTTPDL - Download Success");

            // 下载成功，通知界面
            info.progress = 100;
            info.state = 2;
            // Only this rename writes the target name, after the whole body is written, so this
            // task never leaves a partial file under it.
            temp.renameTo(new File(dirFile, info.fileName));
            if (manager.handler != null) {
                Message msg = manager.handler.obtainMessage(1, info);
                msg.sendToTarget();
            }

        } catch (MalformedURLException e) {
            // MalformedURLException must be caught before its superclass IOException; both paths
            // mark the task failed and remove the temp file.
            e.printStackTrace();
            info.progress = -1;
            info.state = 2;
            if (manager.handler != null) {
                Message msg = manager.handler.obtainMessage(1, info);
                msg.sendToTarget();
            }

            if (temp != null && temp.exists()) {
                temp.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            info.progress = -1;
            info.state = 2;
            if (manager.handler != null) {
                Message msg = manager.handler.obtainMessage(1, info);
                msg.sendToTarget();
            }

            if (temp != null && temp.exists()) {
                temp.delete();
            }
        } finally {
            // Streams close and the connection disconnects on every exit, including the early
            // returns above.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
    }

    /**
     * Field-by-field copy; a field added to DownloadInfo must be added here too or progress
     * notices will lack it.
     */
    private DownloadInfo snapshot() {
        DownloadInfo copy = new DownloadInfo();
        copy.url = info.url;
        copy.path = info.path;
        copy.fileName = info.fileName;
        copy.progress = info.progress;
        copy.state = info.state;
        return copy;
    }
}
