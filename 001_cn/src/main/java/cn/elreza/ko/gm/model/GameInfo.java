/*
 * Serializable model of one game that combines catalog data copied from the server with local
 * download state such as paused, checked, state, task and timestamp. Several fields hold something
 * other than their names say, and the accessor names describe the real content. isDownloaded
 * checks the disk for filePath plus fileName. compareWith orders games by a group derived from
 * playType and then newest timestamp first, and equals matches records by game id, package name or
 * file name. Snapshot URLs are kept as an array but move to and from a single semicolon-joined
 * string.
 */
package cn.elreza.ko.gm.model;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.gm.download.vo.Task;

import java.io.File;
import java.io.Serializable;

public class GameInfo implements Serializable, Comparable {

    private static final Logger logger = Logger.getLogger(GameInfo.class);
    private int gameId;
    private String localName;
    /** The game's English name; stored data keeps the old name. */
    private String name;
    /**
     * isDownloaded treats only 0 to 8 as valid, and GameResponse stores 8 for .opk download URLs.
     */
    private int sourceType;
    private long sizeBytes;
    /**
     * isDownloaded joins fileName and filePath as new File(filePath, fileName), and a non-empty
     * fileName is also the last key that equals tries.
     */
    private String fileName;
    private String filePath;
    /** The download's size in bytes; stored data keeps the old name. */
    private long createTime;
    /** The icon's URL; stored data keeps the old name. */
    private String downloadUrl;
    /** The guide picture's URL; stored data keeps the old name. */
    private String iconUrl;
    /** The number of buttons the game uses; stored data keeps the old name. */
    private int category;
    /** The URL the game's file downloads from; stored data keeps the old name. */
    private String imageUrl;
    /**
     * Starts at -1, which statusGroup sends to group 0, so a game whose play type was never set
     * sorts ahead of every known type.
     */
    private int playType = -1;
    private String intro;
    /** The game's rating; stored data keeps the old name. */
    private float progress;
    /** The game's language; stored data keeps the old name. */
    private String installPath;
    /**
     * joinSnapshotUrls turns this into one ';'-joined string, and setSnapshotUrlsFromString
     * rebuilds it.
     */
    private String[] snapshotUrls;
    /** The game's categories, as text; stored data keeps the old name. */
    private String sourceName;
    /** The game's introduction text (game_intro); stored data keeps the old name. */
    private String cacheDir;
    private String sizeText;
    private String extraInfo;
    private long totalBytes;
    /** The game's package name; stored data keeps the old name. */
    private String description;


    private boolean paused;
    /**
     * GameResponse.toGameInfo writes the server's playtype here, not into playType.
     */
    private int state;
    private boolean checked;
    private Task task;
    /**
     * compareWith puts larger timestamps first among games of the same group.
     */
    private long timestamp;
    /** The HD picture's URL; stored data keeps the old name. */
    private String displayName;
    private int order;
    private int priority;
    private int versionCode;
    /** The server's bplusx flag; stored data keeps the old name. */
    private int buttonCount;
    private String md5;
    private String releaseTime;
    private String subtitle;

    /**
     * paused and checked already default to false. Every other field keeps its Java default,
     * except playType, which starts at -1.
     */
    public GameInfo() {
        paused = false;
        checked = false;
    }

    public String getPackageName() {
        // Never returns null. equals relies on this when it reads the other object's package name.
        return description == null ? "" : description;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /*是否已经下载好了*/
    public boolean isDownloaded() {
        // Both path parts must be non-empty and sourceType must be within 0 to 8 before the disk
        // is touched. For example, sourceType 9 returns false even if the file exists.
        if (TextUtils.isEmpty(filePath) ||
                TextUtils.isEmpty(fileName) ||
                sourceType <= -1 || sourceType > 8) {
            return false;
        }
        File target = new File(filePath, fileName);
        // Only existence is checked; the file's length and the md5 field are not compared, and
        // each call queries the file system again.
        return target != null && target.exists();
    }

    /*把截图url数组拼起来*/
    public String joinSnapshotUrls() {
        // A null array yields an empty string. Because entries are joined with ';', a URL that
        // itself contains ';' comes back as two entries after setSnapshotUrlsFromString.
        if (snapshotUrls != null) {
            return TextUtils.join(";", snapshotUrls);
        }
        return "";
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    /**
     * Returns localName when DeviceTypeUtil.isChinese is true and the English name otherwise;
     * there is no fallback when the chosen one is null.
     */
    public String getDisplayName(Context context) {
        if (DeviceTypeUtil.isChinese(context)) {
            return localName;
        }
        return name;
    }

    public long getDownloadSize() {
        return createTime;
    }

    public void setDownloadSize(long createTime) {
        this.createTime = createTime;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    /**
     * Groups come from statusGroup and sort ascending; within one group the newer timestamp comes
     * first. Example: playType 1 (group 1) against playType 0 (group 2) returns -1. Two group-2
     * games with timestamps 200 and 100 also return -1 for the first.
     */
    public int compareWith(GameInfo another) {
        int g1 = statusGroup(this);
        int g2 = statusGroup(another);
        if (g1 == g2) {    // 同组内按时间戳倒序
            // The long difference is tested by its sign rather than cast to int, because the cast
            // could flip the sign for gaps beyond the int range.
            long diff = this.getTimestamp() - another.getTimestamp();
            if (diff > 0) {
                return -1;
            } else if (diff < 0) {
                return 1;
            } else {
                return 0;
            }
        } else {        // 不同组按组号升序
            return (g1 > g2) ? 1 : (g1 < g2) ? -1 : 0;
        }
    }

    // 按 playType 分组, 用于排序
    private static int statusGroup(GameInfo gameInfo) {
        // Play types 1, 3 and 6 give group 1, 0 gives group 2, and 2, 4 and 5 give group 3.
        // Anything else, including the default -1, gives group 0.
        int g = 0;
        switch (gameInfo.getPlayType()) {
            case 0:
                g = 2;
                break;
            case 1:
                g = 1;
                break;
            case 2:
                g = 3;
                break;
            case 3:
            case 6:
                g = 1;
                break;
            case 4:
            case 5:
                g = 3;
                break;
            default:
                g = 0;
                break;
        }
        return g;
    }

    @Override
    public int compareTo(Object o) {
        // A non-GameInfo argument throws ClassCastException, and null throws NullPointerException
        // once statusGroup reads its play type.
        return compareWith((GameInfo) o);
    }

    public String[] getSnapshotUrls() {
        return snapshotUrls;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    // displayName 为空时退回 downloadUrl
    public String getPreferredImageUrl() {
        // The HD image URL wins when it is non-empty; null or "" falls back to the icon URL stored
        // by setIconUrl.
        if (TextUtils.isEmpty(displayName)) {
            return downloadUrl;
        } else {
            return displayName;
        }
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Rules are tried in order: equal positive gameIds, then both package names non-empty, then
     * this fileName non-empty, and finally identity. Two different positive ids still fall through
     * to the package name test.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof GameInfo) {
            GameInfo other = (GameInfo) o;
            // Example: ids 5 and 5 match at once. Ids 5 and 7 with package names "a" and "a" still
            // match on the next rule. An id of 0 on either side skips this rule.
            if (gameId > 0 && other.getGameId() > 0 && gameId == other.getGameId()) {
                return true;
            }
            // When both package names are set, their comparison decides the result even if it is
            // false, so file names are never checked for such a pair.
            if (!TextUtils.isEmpty(description) && !TextUtils.isEmpty(other.getPackageName())) {
                return description.equals(other.getPackageName());
            }
            if (!TextUtils.isEmpty(fileName)) {
                // Only this object's fileName must be non-empty; if the other one's is null,
                // String.equals returns false.
                return fileName.equals(other.fileName);
            }
        }
        // Also reached for null and for objects of other types, and neither is ever equal to this
        // one.
        return super.equals(o);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isChecked() {
        return checked;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public void setEnglishName(String name) {
        this.name = name;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setIconUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setGuideUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setButtonCount(int category) {
        this.category = category;
    }

    public void setFileUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBPlusX(int buttonCount) {
        this.buttonCount = buttonCount;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setRating(float progress) {
        this.progress = progress;
    }

    public void setLanguage(String installPath) {
        this.installPath = installPath;
    }

    public void setSnapshotUrlsFromString(String snapshotUrls) {
        // Null or empty input leaves the current array unchanged instead of clearing it; "a;b"
        // becomes {"a", "b"}.
        if (!TextUtils.isEmpty(snapshotUrls)) {
            this.snapshotUrls = TextUtils.split(snapshotUrls, ";");
        }
    }

    public void setSnapshotUrls(String[] snapshotUrls) {
        this.snapshotUrls = snapshotUrls;
    }

    public void setCategories(String category) {
        this.sourceName = category;
    }

    public void setPackageName(String description) {
        this.description = description;
    }

    public void setGameIntro(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }

    public String getGuideUrl() {
        return iconUrl;
    }

    public String getLanguage() {
        return installPath;
    }

    public String getIconUrl() {
        return downloadUrl;
    }

    public int getBPlusX() {
        return buttonCount;
    }

    public void setHdImageUrl(String displayName) {
        this.displayName = displayName;
    }

    public String getIntro() {
        return intro;
    }

    // 未设置时默认为 4
    public int getButtonCount() {
        // A value set to 0 explicitly cannot be told apart from an unset one, and it also reads
        // back as 4.
        if (category == 0) {
            return 4;
        }
        return category;
    }

    public String getFileUrl() {
        return imageUrl;
    }

    public String getEnglishName() {
        return name;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public float getRating() {
        return progress;
    }

    public String getGameIntro() {
        return cacheDir;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getCategories() {
        return sourceName;
    }

    public String getSizeText() {
        return sizeText;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** Returns the digest of the game file. */
    public String getMd5() {
        return md5;
    }

    /** Sets the digest of the game file. */
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /** Returns the release time as the server gives it. */
    public String getReleaseTime() {
        return releaseTime;
    }

    /** Sets the release time. */
    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    /** Returns the subtitle. */
    public String getSubtitle() {
        return subtitle;
    }

    /** Sets the subtitle. */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // %n gives the platform line separator, so each value ends up on its own line.
        String LINE_SEPARATOR = String.format("%n");
        // Twenty values are printed in declaration order. Fields declared after extraInfo, such as
        // md5, state and timestamp, are left out.
        sb.append(gameId).append(LINE_SEPARATOR);
        sb.append(localName).append(LINE_SEPARATOR);
        sb.append(sourceType).append(LINE_SEPARATOR);
        sb.append(name).append(LINE_SEPARATOR);
        sb.append(fileName).append(LINE_SEPARATOR);
        sb.append(filePath).append(LINE_SEPARATOR);
        sb.append(createTime).append(LINE_SEPARATOR);
        sb.append(downloadUrl).append(LINE_SEPARATOR);
        sb.append(iconUrl).append(LINE_SEPARATOR);
        sb.append(category).append(LINE_SEPARATOR);
        sb.append(imageUrl).append(LINE_SEPARATOR);
        sb.append(playType).append(LINE_SEPARATOR);
        sb.append(intro).append(LINE_SEPARATOR);
        sb.append(progress).append(LINE_SEPARATOR);
        sb.append(installPath).append(LINE_SEPARATOR);
        sb.append(joinSnapshotUrls()).append(LINE_SEPARATOR);
        sb.append(sourceName).append(LINE_SEPARATOR);
        sb.append(cacheDir).append(LINE_SEPARATOR);
        sb.append(sizeText).append(LINE_SEPARATOR);
        sb.append(extraInfo).append(LINE_SEPARATOR);
        return sb.toString();
    }
}
