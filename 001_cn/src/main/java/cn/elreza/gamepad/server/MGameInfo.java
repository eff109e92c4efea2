/*
 * Describes one game: its name, player, button and stick settings, emulator type and id. It
 * converts to and from GameInfoProto. newFormPB copies all seven fields from a message over the
 * defaults, and buidGameInfo writes them back with a player index the caller supplies. Two
 * instances are equal when their names match and are non-empty and their emulator types match.
 */
package cn.elreza.gamepad.server;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;

/**
 * 游戏信息
 * 
 */
public class MGameInfo implements Serializable {

    private static final long serialVersionUID = 1470151569990100682L;

    /**
     * isDefaultGame compares against this name ignoring case, so "kogamebox" also counts as the
     * default.
     */
    private static final String DEFAULT_GAME_NAME = "KOGameBox";

    public static final int TYPE_NON_EMU = -1;
    public static final int TYPE_MAME4ALL = 0;
    public static final int TYPE_MAME4DROID = 1;
    public static final int TYPE_NES = 2;
    public static final int TYPE_SNES = 3;
    public static final int TYPE_GBA = 4;
    public static final int TYPE_FBA = 5;
    public static final int TYPE_PSP = 6;
    public static final int TYPE_APK = 7;
    /**
     * Highest emulator type value, equal to TYPE_APK (7).
     */
    public static final int MAX_TYPE = TYPE_APK;

    public static final int EMU_T_SYS = 9999;

    /**
     * 游戏名字
     */
    public String name;

    /**
     * 使用该游戏的玩家
     */
    public int player;

    /**
     * 这个游戏的button数
     */
    public int numofbtn;

    /**
     * 摇杆类型
     */
    public int sticktype;

    /**
     * 摇杆方向数，默认8路
     */
    public int stickways;

    /**
     * 游戏模拟器类型
     */
    public int emuType;

    /**
     * 游戏标识
     */
    public int gameId;

    /**
     * Defaults are no player (-1), the default name, no emulator, 4 buttons, stick type 2, 8 stick
     * directions and id 0.
     */
    public MGameInfo() {
        player = -1;
        name = DEFAULT_GAME_NAME;
        emuType = TYPE_NON_EMU;
        numofbtn = 4;
        sticktype = 2;
        stickways = 8;
        gameId = 0;
    }

    public static MGameInfo newFormPB(GameInfoProto gi) {
        MGameInfo mgi = new MGameInfo();

        mgi.name = gi.getName();
        mgi.player = gi.getPlayer();
        mgi.numofbtn = gi.getNumofbtn();
        mgi.sticktype = gi.getSticktype();
        mgi.stickways = gi.getStickways();
        mgi.emuType = gi.getEmuType();
        mgi.gameId = gi.getGameId();

        return mgi;
    }

    /**
     * The player argument goes into the message, not the player field.
     */
    public GameInfoProto buidGameInfo(int player) {
        GameInfoProtoBuilder b = GameInfoProto.newBuilder();

        b.setName(name);
        b.setPlayer(player);
        b.setNumofbtn(numofbtn);
        b.setSticktype(sticktype);
        b.setStickways(stickways);
        b.setEmuType(emuType);
        b.setGameId(gameId);

        return b.build();
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if (o != null && o instanceof MGameInfo) {
            MGameInfo gi = (MGameInfo) o;
            // An empty or null name makes equals return false, even when o is this same object.
            ret = !TextUtils.isEmpty(name) && name.equals(gi.name)
                    && (emuType == gi.emuType);
        }
        return ret;
    }

    public boolean isDefaultGame() {
        boolean ret = DEFAULT_GAME_NAME.equalsIgnoreCase(name);
        // Logs "Game Start ? true" for any name other than the default.
        Log.i("GPLog", "Game Start ? "+!ret);
        return ret;
    }

    @Override
    public String toString() {
        // emuType and gameId are left out of this text.
        StringBuilder sb = new StringBuilder();

        sb.append("{");
        sb.append("name : " + name + ",");
        sb.append("player index : " + player + ",");
        sb.append("button number : " + numofbtn + ",");
        sb.append("stick type : " + sticktype + ",");
        sb.append("stickways : " + stickways);
        sb.append("}");

        return sb.toString();
    }

}
