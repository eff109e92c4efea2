/*
 * Carries one battle item as Gson fills it, with the @SerializedName tags mapping JSON keys onto
 * fields, and turns it into a GameInfo on demand. The no-argument constructor gives every wrapper
 * field a non-null default, so getGame can call getValue on them without null checks. The
 * three-argument constructor runs it first and then sets the display fields. getGame builds the
 * GameInfo once and keeps it in a transient field, so it is not serialized with the entry, and
 * later field changes do not reach a GameInfo that is already built. isOnline looks only at the
 * status string.
 */
package cn.elreza.ko.tv.battle.channel.vo;

import android.text.TextUtils;
import android.util.Log;

import cn.elreza.gamepad.util.Logger;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.net.param.FloatValue;
import cn.elreza.ko.net.param.IntValue;
import cn.elreza.ko.net.param.LongValue;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 对战
 */
public class BattleItemEntry implements Serializable{
    /**
     * A fixed serial version id keeps Java-serialized copies of this entry readable across builds
     * while the field layout stays compatible.
     */
    private static final long serialVersionUID = 2134866817743396243L;

    @SerializedName("id")
    public  IntValue id;

    public  String name;
    
    public  String info;
    
    // 对战开始时间
    public  String start;
    
    // 对战结束时间
    public  String end;
    
    // 对战 IP 地址
    public  String ip;
    
    // 确认对战连接通过端口
    public  String port;
    
    @SerializedName("rate")
    public  FloatValue rate;
    
    // 该游戏需要手柄数
    @SerializedName("numofbutton")
    public  IntValue numofbutton;
    
    // 对战状态："1" 表示对战已开启
    public  String status;
    
    // 对战时间状态
    public String timestatus;
    
    // 游戏名称
    @SerializedName("gamename")
    public  String gameName = "";

    @SerializedName("gamename_img")
    public  String nameUrl = "";
    
    // 游戏英文名称
    @SerializedName("en_name")
    public  String nameEn;
    
    // 游戏 gameid
    public  String gameid;
    
    // 游戏描述
    @SerializedName("gamedesc")
    public  String gameDesc = "";

    @SerializedName("game_intro")
    public  String gameIntro;
    
    // 播放类型
    @SerializedName("playtype")
    public  IntValue playType;
    
    // vgp包文件地址
    @SerializedName("download_url")
    public  String downloadUrl;
    
    // vgp大小
    @SerializedName("source_size")
    public  LongValue sourceSize;
    
    // 游戏大小
    @SerializedName("size")
    public  LongValue size;
    
    // 游戏截图地址数组
    @SerializedName("snapshot_url")
    public  String[] snapshotUrl;

    public  String img;
    
    // Hd 游戏类型图
    @SerializedName("hd_img")
    public  String hdUrl;
    
    // Icon 图片地址
    @SerializedName("gameicon")
    public  String iconUrl = "";
    
    // Guide 图片地址
    @SerializedName("guide_img_new")
    public  String guideUrl;

    // 背景图片
    @SerializedName("gamebg_img")
    public  String bgUrl = "";

    // 游戏平台
    @SerializedName("platform")
    public String platform;

    // 游戏分类
    @SerializedName("game_cate")
    public String[] gameCategory;

    // emulator语言
    @SerializedName("language")
    public String language;

    @SerializedName("source_name")
    private String packageName;

    @SerializedName("pkg_name")
    private String fileName;

    private transient GameInfo mGame;

    /**
     * Status defaults to "0", so isOnline is false until data sets it, and playType defaults to 1;
     * the other wrappers start from their no-argument constructors.
     */
    public BattleItemEntry() {
        gameName = "";
        gameDesc = "";
        status = "0";
        numofbutton = new IntValue();
        rate = new FloatValue();
        size = new LongValue();
        sourceSize = new LongValue();
        playType = new IntValue(1);
        id = new IntValue();
    }

    public BattleItemEntry(String bg, String title, String description) {
        this();
        this.bgUrl = bg;
        this.gameDesc = description;
        this.gameName = title;
    }

    /**
     * Parses gameid as a decimal int. A null or non-numeric value such as "abc" throws, is logged
     * as a warning and yields 0.
     */
    private int getGameId() {
        int gId = 0;
        try {
            gId = Integer.valueOf(gameid);
        } catch (Exception e) {
            Log.w("BattleItemEntry", e.getMessage());
        }
        return gId;
    }

    public GameInfo getGame() {
        if (mGame == null) {
            mGame = new GameInfo();
            mGame.setLocalName(name);
            mGame.setGameId(getGameId());
            // Both the icon and the HD image of the GameInfo come from hdUrl; iconUrl is not read
            // here.
            mGame.setIconUrl(hdUrl);
            mGame.setHdImageUrl(hdUrl);
            mGame.setButtonCount(numofbutton.getValue());
            mGame.setFileUrl(downloadUrl);
            mGame.setGuideUrl(guideUrl);
            mGame.setEnglishName(nameEn);
            mGame.setLanguage(language);
            mGame.setRating(rate.getValue());
            // The platform is parsed only when it is non-empty. An empty value leaves the source
            // type unset here, and a non-numeric value such as "x" throws NumberFormatException
            // out of getGame.
            if (!TextUtils.isEmpty(platform)) {
                mGame.setSourceType(Integer.valueOf(platform));
            }
            mGame.setSnapshotUrls(snapshotUrl);
            mGame.setGameIntro(gameIntro);
            mGame.setDownloadSize(size.getValue());
            mGame.setSizeBytes(sourceSize.getValue());
            mGame.setState(playType.getValue());

            // Only the first category is kept. A null or empty array leaves the categories unset.
            if (gameCategory != null && gameCategory.length > 0) {
                mGame.setCategories(gameCategory[0]);
            }
            // packageName and fileName are private, so callers reach them only through this
            // GameInfo; for example, GameLauncher reads the package name from a GameInfo to start
            // an APK.
            mGame.setPackageName(packageName);
            mGame.setFileName(fileName);
        }
        return mGame;
    }

    /**
     * Only the exact string "1" counts as online, so null, "0" or " 1" are offline. Each call logs
     * the status at debug level.
     */
    public boolean isOnline() {
        Logger.debug("isOnline => " + status);
        return "1".equals(status);
    }
}
