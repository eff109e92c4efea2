/*
 * Read access to pid as a String or as raw UTF-8 bytes, and to the integer state, each with a
 * presence check.
 */
package cn.elreza.gamepad.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface QuitRespOrBuilder extends MessageOrBuilder {
    String getPid();

    ByteString getPidBytes();

    int getState();

    boolean hasPid();

    boolean hasState();
}
