/*
 * Room snapshot with a Gson-mapped room id, player count, player list and boss id, plus locally
 * set stage, start time, difficulty, maximum players and state.
 */
package cn.elreza.ko.bnet.model;

import com.google.gson.annotations.SerializedName;

import cn.elreza.ko.net.param.IntValue;

public class RoomState {

    @SerializedName("Desk")
    public IntValue roomId = new IntValue();

    @SerializedName("Nums")
    public IntValue playerCount = new IntValue();

    @SerializedName("List")
    public PlayerInfo[] players;
    
    public int stage;
    
    public long startTime;
    
    public int difficulty;
    
    public int maxPlayers;
    
    public int state;
    
    @SerializedName("BossID")
    public IntValue bossId = new IntValue();
    
    @Override
    public boolean equals(Object object) {
        
        // Only the room id is compared, so two snapshots of the same room are equal even when
        // their players or state differ.
        return object instanceof RoomState && roomId.getValue() == ((RoomState)object).roomId.getValue();
    }
}
