/*
 * Holds one game's id, names, icon, language and rate, and carries them across Android Parcels:
 * writeToParcel writes the six fields and the Parcel constructor reads them back in the same
 * order, with KoGameCreator rebuilding instances. Identity rests on gameId alone.
 */
package cn.elreza.ko.gp.vo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.elreza.ko.log.Logger;

public class KoGame implements Parcelable,Comparable {
    private static final Logger logger = Logger.getLogger(KoGame.class);

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, so this name must
     * not change.
     */
    public static final KoGameCreator CREATOR = new KoGameCreator();
    /**
     * 游戏ID
     */
    private int gameId;
    /**
     * 游戏名字
     */
    private String gameName;
    private String enName;
    /**
     * 游戏icon图标
     */
    private String iconUrl;
    /**
     * 游戏语言类型
     */
    public String language;
    /**
     * 游戏比率
     */
    private float rate;

    public KoGame() {
    }

    /**
     * Reads in exactly the order writeToParcel writes (one int, four strings, one float); adding
     * or moving a field on one side only shifts every later read.
     */
    public KoGame(Parcel src) {
        gameId = src.readInt();
        gameName = src.readString();
        enName = src.readString();
        iconUrl = src.readString();
        language = src.readString();
        rate = src.readFloat();
    }

    public int compareGames(KoGame another) {
        return 0;
    }

    @Override
    public int compareTo(Object another) {
        return this.compareGames((KoGame) another);
    }

    /**
     * Zero tells Android the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 对象的值比较
     */
    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other != null) {
            if (other instanceof KoGame) {
                KoGame option = (KoGame) other;
                // Equality needs both ids above zero and equal; names, icon, language and rate are
                // never compared.
                if (this.gameId > 0 && option.gameId > 0) {
                    if (this.gameId == option.gameId) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Using gameId keeps hashCode in step with equals, which also looks only at gameId.
        return gameId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('{');
        sb.append(("gameId = " + gameId + ","));
        sb.append(("gameName = " + gameName + ","));
        sb.append(("enName = " + enName + ","));
        sb.append(("iconUrl = " + iconUrl + ","));
        sb.append(("language = " + language + ","));
        sb.append(("rate = " + rate + ","));
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameId);
        dest.writeString(gameName);
        dest.writeString(enName);
        dest.writeString(iconUrl);
        dest.writeString(language);
        dest.writeFloat(rate);
    }
}
