/*
 * A Gson-mapped reply to the client_seed request, holding the seed, the language id and the
 * session id that login sends as skey.
 */
package cn.elreza.ko.bnet;

import cn.elreza.ko.net.param.IntValue;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class ClientSeed implements Serializable {

    @SerializedName("client_seed")
    public String clientSeed;

    @SerializedName("lang_id")
    public IntValue languageId;

    @SerializedName("user_sessid")
    public String sessionId;

    final BnetManager owner;


    ClientSeed(BnetManager owner){
        this.owner = owner;
        // Starts with an empty IntValue so toString can call getValue before any response arrives.
        languageId = new IntValue();
    }

    @Override
    public String toString() {
        return " lang_id:" + languageId.getValue() +
                " user_sessid:" + sessionId +
                "  client_seed:" + clientSeed;
    }
}
