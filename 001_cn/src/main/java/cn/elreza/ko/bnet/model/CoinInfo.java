/*
 * Gson-mapped coin report for a room: the total coin, the room id from Desk, the player count,
 * per-player entries, a Status value mapped to reportType, and the current level. Two helpers
 * index the player entries into SparseArrays. One keys them by each entry's own id. The other keys
 * them by the seat role found through BattleNetManager. Both return a new empty map when the list
 * is null or empty, so callers never receive null.
 */
package cn.elreza.ko.bnet.model;

import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.net.param.IntValue;

public class CoinInfo {

    @SerializedName("TotalCoin")
    public IntValue totalCoin = new IntValue();

    @SerializedName("Desk")
    public IntValue roomId = new IntValue();

    @SerializedName("Nums")
    public IntValue playerCount = new IntValue();

    @SerializedName("List")
    public PlayerEntry[] players;

    @SerializedName("Status")
    public IntValue reportType = new IntValue();
    
    @SerializedName("CurrentLevel")
    public IntValue currentLevel = new IntValue();

    public SparseArray<PlayerEntry> getPlayerMap() {
        if (players != null && players.length > 0) {
            SparseArray<PlayerEntry> map = new SparseArray<PlayerEntry>(players.length);
            for (PlayerEntry player : players) {
                // A later entry with the same id replaces the earlier one in the map.
                map.put(player.id.getValue(), player);
            }
            return map;
        }
        return new SparseArray<PlayerEntry>();
    }

    /**
     * 根据serverId获取PlayerMap
     */
    public SparseArray<PlayerEntry> getPlayerMapByServerId() {
        if (players != null && players.length > 0) {
            SparseArray<PlayerEntry> map = new SparseArray<PlayerEntry>(players.length);
            for (PlayerEntry player : players) {
                // Reads role directly from the returned PlayerInfo, so BattleNetManager must
                // already hold game info for every entry id.
                PlayerInfo gameInfo = BattleNetManager.getInstance().getGameInfo(player.id.getValue());
                // Keyed by role (seat); two players with the same role collapse into one entry.
                map.put(gameInfo.role.getValue(), player);
            }
            return map;
        }
        return new SparseArray<PlayerEntry>();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // The player list is not included in this string, only the scalar fields.
        sb.append("totalCoin:").append(totalCoin.getValue()).append(";roomID:").append(roomId.getValue()).append(";playerCount:")
                .append(playerCount.getValue()).append(";reportType:").append(reportType.getValue()).append(";currentLevel:").append(currentLevel.getValue());

        return sb.toString();
    }
}
