/*
 * Read-only accessors that GameListResponse implements: a has-check for each field, the operation
 * value, and String and UTF-8 ByteString forms of serverId and gameList.
 */
package cn.elreza.gamepad.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface GameListResponseOrBuilder extends MessageOrBuilder {

    // required string serverId = 1;
    boolean hasServerId();
    String getServerId();
    ByteString
    getServerIdBytes();

    // required string gameList = 2;
    boolean hasGameList();
    String getGameList();
    ByteString
    getGameListBytes();

    // required operation = 3;
    boolean hasOperation();
    int getOperation();
}
