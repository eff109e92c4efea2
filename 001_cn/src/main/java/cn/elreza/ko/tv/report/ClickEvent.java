/*
 * Holds one download-related click record that StatReporter.reportDownloadClick reads field by
 * field; the action doubles as the request id and is also reduced to a compact type code.
 */
package cn.elreza.ko.tv.report;

/**
 * 点击Event
 */
public class ClickEvent {

    private int action;
    private int gameId;
    private int category;
    private int ref;
    /**
     * Sent as the "time" parameter; like the other fields it is 0 until set.
     */
    private long time;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getRef() {
        return ref;
    }

    public void setRef(int ref) {
        this.ref = ref;
    }

    public long getTime() {
        return time;
    }

    /**
     * Maps actions 5 to 9 onto 1 to 5, which is the action minus four (action 7 gives 3); every
     * other action gives 0.
     */
    public int getType() {
        switch (action) {
            // 点击
            case 5:
                return 1;
            // 搜索
            case 6:
                return 2;
            // 开始下载
            case 7:
                return 3;
            // 下载完成
            case 8:
                return 4;
            // 取消下载
            case 9:
                return 5;
        }
        return 0;
    }
}
