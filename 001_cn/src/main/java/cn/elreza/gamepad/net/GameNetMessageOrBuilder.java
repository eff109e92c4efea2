/*
 * Read interface that GameNetMessage implements; it declares nothing beyond MessageOrBuilder.
 */
package cn.elreza.gamepad.net;

import com.google.protobuf.MessageOrBuilder;

public interface GameNetMessageOrBuilder extends MessageOrBuilder {
}
