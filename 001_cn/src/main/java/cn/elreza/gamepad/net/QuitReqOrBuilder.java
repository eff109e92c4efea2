/*
 * Read access to pid as a String, as raw UTF-8 bytes, or as a presence check.
 */
package cn.elreza.gamepad.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface QuitReqOrBuilder extends MessageOrBuilder {
    String getPid();

    ByteString getPidBytes();

    boolean hasPid();
}
