/*
 * Holds the full description of one game parsed by Gson, and turns it into the app's GameInfo
 * model. getGameModel copies the fields into a new GameInfo, unwrapping the numeric wrappers and
 * parsing the platform string, then keeps that object and returns it on every later call. Because
 * of that cache, changing fields after the first call does not change the returned model.
 */
package cn.elreza.ko.tv.app2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.net.param.FloatValue;
import cn.elreza.ko.net.param.IntValue;
import cn.elreza.ko.net.param.LongValue;

/**
 * 游戏相关信息
 */
public class GameDetail implements Serializable {

    /**
     * 类型
     */
    @SerializedName("type")
    public IntValue type;

    /**
     * 游戏 ID
     */
    @SerializedName("id")
    public IntValue id;

    /**
     * 游戏下载安装进度
     */
    @SerializedName("rate")
    public FloatValue rate;

    /**
     * 游戏下载地址
     */
    @SerializedName("download_url")
    public String downloadUrl;

    /**
     * 游戏名称
     */
    @SerializedName("name")
    public String name;

    /**
     * 按键数量
     */
    @SerializedName("numofbutton")
    public IntValue numOfButton;

    /**
     * bplusx 标记
     */
    @SerializedName("bplusx")
    public IntValue bPlusX;

    /**
     * 位置
     */
    @SerializedName("position")
    public IntValue position;

    /**
     * 游戏字节大小
     */
    @SerializedName("size")
    public LongValue size;

    /**
     * 图标 URL
     */
    @SerializedName("icon_url")
    public String iconUrl;

    /**
     * 高清图片
     */
    @SerializedName("hd_img")
    public String hdImg;

    /**
     * 游戏的截屏集合
     */
    @SerializedName("snapshot_url")
    public String[] snapshotUrls;

    /**
     * 引导图片
     */
    @SerializedName("guide_img_new")
    public String guideImg;

    /**
     * 游戏分类
     */
    @SerializedName("game_cate")
    public String gameCate;

    @SerializedName("game_intro")
    public String gameIntro;

    @SerializedName("language")
    public String language;

    /**
     * 英文名称
     */
    @SerializedName("en_name")
    public String enName;

    /**
     * 平台
     */
    @SerializedName("platform")
    public String platform;

    /**
     * 游戏压缩前真实大小
     */
    @SerializedName("source_size")
    public LongValue sourceSize;

    /**
     * 游戏播放类型
     */
    @SerializedName("playtype")
    public IntValue playType;

    /**
     * isapp 区分原生应用
     */
    @SerializedName("isapp")
    public IntValue isApp;

    /**
     * extra
     */
    public IntValue extra;

    /**
     * 游戏备注
     */
    public String remark;

    /**
     * Holds the cached conversion result. Being transient, it is skipped by both Java
     * serialization and Gson, so a deserialized copy builds a fresh model on its next getGameModel
     * call.
     */
    private transient GameInfo gameModel;

    /**
     * Creates every wrapper so that getGameModel can unwrap them without null checks. playType and
     * isApp are built with 1, so a response that lacks those keys still carries 1.
     */
    public GameDetail() {
        this.type = new IntValue();
        this.id = new IntValue();
        this.rate = new FloatValue();
        this.numOfButton = new IntValue();
        this.bPlusX = new IntValue();
        this.position = new IntValue();
        this.size = new LongValue();
        this.sourceSize = new LongValue();
        this.playType = new IntValue(1);
        this.isApp = new IntValue(1);
        this.extra = new IntValue();
    }

    /**
     * 转换为游戏模型, 结果会被缓存
     */
    public GameInfo getGameModel() {
        if (gameModel == null) {
            // Only some fields carry over: type, position, bPlusX and isApp have no counterpart
            // set here.
            gameModel = new GameInfo();
            gameModel.setLocalName(this.name);
            gameModel.setGameId(this.id.getValue());
            gameModel.setIconUrl(this.iconUrl);
            gameModel.setHdImageUrl(this.hdImg);
            gameModel.setButtonCount(this.numOfButton.getValue());
            gameModel.setFileUrl(this.downloadUrl);
            gameModel.setEnglishName(this.enName);
            gameModel.setLanguage(this.language);
            gameModel.setRating(this.rate.getValue());
            // A null or empty platform leaves the model's source type unset. A numeric string such
            // as "12" becomes source type 12, while a non-numeric one makes Integer.valueOf throw
            // NumberFormatException out of this method.
            if (!TextUtils.isEmpty(this.platform)) {
                gameModel.setSourceType(Integer.valueOf(this.platform));
            }
            gameModel.setSnapshotUrls(this.snapshotUrls);
            gameModel.setGameIntro(this.gameIntro);
            gameModel.setDownloadSize(this.size.getValue());
            gameModel.setCategories(this.gameCate);
            gameModel.setGuideUrl(this.guideImg);
            gameModel.setSizeBytes(this.sourceSize.getValue());
            // The play type becomes the model's state; it is 1 unless the JSON supplied another
            // value.
            gameModel.setState(this.playType.getValue());
            // extra feeds the priority and remark feeds the package name. Neither field has an
            // annotation, so Gson reads them from keys named "extra" and "remark".
            gameModel.setPriority(this.extra.getValue());
            gameModel.setPackageName(this.remark);
            // No field here carries a version, so the version code is set to 0.
            gameModel.setVersionCode(0);
        }
        return gameModel;
    }

}
