/*
 * Read access to the client id and user id, each as a String, as raw UTF-8 bytes, or as a presence
 * check.
 */
package cn.elreza.gamepad.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface PullGameListReqOrBuilder extends MessageOrBuilder {
    String getClientId();

    ByteString getClientIdBytes();

    String getUserId();

    ByteString getUserIdBytes();

    boolean hasClientId();

    boolean hasUserId();
}
