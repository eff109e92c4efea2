/*
 * Gson-mapped entry for one player in a coin report, identified by ID and carrying status, coin,
 * experience, history and score.
 */
package cn.elreza.ko.bnet.model;

import com.google.gson.annotations.SerializedName;

import cn.elreza.ko.net.param.IntValue;

public class PlayerEntry {

    @SerializedName("ID")
    public IntValue id = new IntValue();

    @SerializedName("Status")
    public IntValue status = new IntValue();

    @SerializedName("Coin")
    public IntValue coin = new IntValue();

    @SerializedName("Exp")
    public IntValue exp = new IntValue();

    @SerializedName("history")
    public IntValue history = new IntValue();

    @SerializedName("Score")
    public IntValue score = new IntValue();

    /**
     * rank and extra have no SerializedName, so Gson uses the field names as the JSON keys under
     * its default naming policy.
     */
    public IntValue rank = new IntValue();

    public IntValue extra = new IntValue();
}
