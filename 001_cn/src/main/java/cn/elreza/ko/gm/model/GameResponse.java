/*
 * Gson-mapped record of one game as the server's JSON describes it, which toGameInfo converts into
 * a GameInfo through that class's accessors. Numeric values arrive in IntValue, LongValue and
 * FloatValue wrappers that start non-null, so a key missing from the JSON still leaves an object
 * to read.
 */
package cn.elreza.ko.gm.model;

import android.text.TextUtils;

import cn.elreza.ko.net.param.FloatValue;
import cn.elreza.ko.net.param.IntValue;
import cn.elreza.ko.net.param.LongValue;

import com.google.gson.annotations.SerializedName;

public class GameResponse {
    @SerializedName("id")
    private IntValue gameId = new IntValue();
    @SerializedName("name")
    private String name;
    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("size")
    private LongValue size = new LongValue();
    @SerializedName("rate")
    private FloatValue rate = new FloatValue();
    @SerializedName("platform")
    private IntValue platform = new IntValue();
    @SerializedName("game_cate")
    private String[] gameCategories;
    @SerializedName("en_name")
    private String enName;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("guide_img_new")
    private String guideImage;
    @SerializedName("hd_img")
    private String hdImage;
    @SerializedName("language")
    private String languageCode;
    @SerializedName("numofbutton")
    private IntValue buttonCount = new IntValue();
    @SerializedName("bplusx")
    private IntValue extraButtons = new IntValue();
    @SerializedName("snapshot_url")
    private String[] snapshotUrls;
    @SerializedName("playtype")
    private IntValue playType = new IntValue();
    @SerializedName("pkg_name")
    private String packageName;
    @SerializedName("game_intro")
    private String gameIntro;
    @SerializedName("source_name")
    private String sourceName;
    @SerializedName("source_size")
    private LongValue sourceSize = new LongValue();

    public int getGameIdValue() {
        return gameId.getValue();
    }

    /**
     * download_url and game_cate must be present, because endsWith and TextUtils.join are called
     * on them without a null check.
     */
    public GameInfo toGameInfo() {
        GameInfo gameInfo = new GameInfo();
        gameInfo.setLocalName(name);
        gameInfo.setGameId(gameId.getValue());
        gameInfo.setIconUrl(iconUrl);
        gameInfo.setHdImageUrl(hdImage);
        gameInfo.setButtonCount(buttonCount.getValue());
        gameInfo.setBPlusX(extraButtons.getValue());
        gameInfo.setFileUrl(downloadUrl);
        gameInfo.setEnglishName(enName);
        gameInfo.setLanguage(languageCode);
        gameInfo.setRating(rate.getValue());
        // A URL ending in .opk forces source type 8. Otherwise the platform number is used as it
        // is, and GameInfo.isDownloaded accepts only 0 to 8.
        if (downloadUrl.endsWith(".opk")) {
            gameInfo.setSourceType(8);
        } else {
            gameInfo.setSourceType(platform.getValue());
        }
        gameInfo.setSnapshotUrls(snapshotUrls);
        gameInfo.setGameIntro(gameIntro);
        gameInfo.setDownloadSize(size.getValue());
        // Categories are joined with a space, so {"RPG", "ACT"} becomes "RPG ACT".
        gameInfo.setCategories(TextUtils.join(" ", gameCategories));
        gameInfo.setGuideUrl(guideImage);
        gameInfo.setSizeBytes(sourceSize.getValue());
        // The server's playtype goes into state, not playType, so the new object keeps playType -1
        // and falls in sort group 0.
        gameInfo.setState(playType.getValue());
        // source_name becomes the package name, which GameInfo.equals compares, and pkg_name
        // becomes the file name that isDownloaded uses.
        gameInfo.setPackageName(sourceName);
        gameInfo.setFileName(packageName);
        return gameInfo;
    }
}
