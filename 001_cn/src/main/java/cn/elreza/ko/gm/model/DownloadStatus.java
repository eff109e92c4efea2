/*
 * Mutable, serializable holder for one download's state: whether it is active, the local file
 * path, checksum and ticket strings, an error code with its message, and the bytes downloaded so
 * far. The fields are plain values with no checks between them.
 */
package cn.elreza.ko.gm.model;

import java.io.Serializable;

/**
 * 下载状态信息
 */
public class DownloadStatus implements Serializable {

    private boolean active;
    private String filePath;
    private String checksum;
    private String ticket;
    private String errorMessage;
    /**
     * Stays 0 until setErrorCode is called, so a fresh object reports code 0 with a null message.
     */
    private int errorCode;
    /**
     * Only setDownloadedBytes changes this, and nothing checks it against any total size.
     */
    private long downloadedBytes;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getTicket() {
        return ticket;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }
}
