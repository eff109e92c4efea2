/*
 * Gson-mapped player in a room, with seat role, id, name, coin, win, lose and escape counts, ping,
 * experience, icon URL, total, pass rate and score. It also has level, ready and extra fields that
 * are set locally. addOutcome updates one counter per result code, and equals treats two players
 * as the same when their ids match.
 */
package cn.elreza.ko.bnet.model;

import com.google.gson.annotations.SerializedName;

import cn.elreza.ko.net.param.IntValue;

public class PlayerInfo {

    @SerializedName("Role")
    public IntValue role = new IntValue();

    @SerializedName("ID")
    public IntValue id = new IntValue();

    @SerializedName("Name")
    public String name;

    @SerializedName("Coin")
    public IntValue coin = new IntValue();

    @SerializedName("Win")
    public IntValue win = new IntValue();

    @SerializedName("Lose")
    public IntValue lose = new IntValue();

    @SerializedName("Escape")
    public IntValue escape = new IntValue();

    @SerializedName("Ping")
    public IntValue ping = new IntValue();

    @SerializedName("Exp")
    public IntValue exp = new IntValue();

    @SerializedName("Icon_url")
    public String iconUrl;

    /**
     * 总数
     */
    @SerializedName("Total")
    public IntValue total = new IntValue();

    /**
     * 胜率
     */
    @SerializedName("Pass")
    public IntValue pass = new IntValue();

    /**
     * 当前积分
     */
    @SerializedName("Score")
    public IntValue score = new IntValue();

    /**
     * Level, set from the lobby login callback.
     */
    public IntValue level = new IntValue();

    /**
     * 是否准备
     */
    public boolean ready = false;

    /**
     * 额外信息
     */
    public IntValue extra = new IntValue();

    /**
     * 记录游戏结果
     */
    public void addOutcome(int outcome) {
        // Outcome codes: 0 adds one win, 1 adds one loss, 2 adds one escape. Any other value
        // leaves every counter unchanged.
        switch (outcome) {
            case 0: // win
                win.add(1);
                break;
            case 1: // lose
                lose.add(1);
                break;
            case 2: // escape
                escape.add(1);
                break;
        }
    }
    
    @Override
    public boolean equals(Object object) {
        
        // Only the id value is compared, so two snapshots of one player with different stats are
        // equal; for example, List.contains matches a player by id alone.
        return object instanceof PlayerInfo && id.getValue() == ((PlayerInfo)object).id.getValue();
    }
}
