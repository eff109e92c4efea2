package cn.elreza.gamepad.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read side of {@link SearchResponse} (message {@code net.SearchResp}), shared with its builder.
 */
public interface SearchResponseOrBuilder
        extends MessageOrBuilder {

    // required string pid = 1;
    /**
     * <code>required string pid = 1;</code>
     */
    boolean hasPid();

    /**
     * <code>required string pid = 1;</code>
     */
    String getPid();

    /**
     * <code>required string pid = 1;</code>
     */
    ByteString
    getPidBytes();

    // required string name = 2;
    /**
     * <code>required string name = 2;</code>
     */
    boolean hasName();

    /**
     * <code>required string name = 2;</code>
     */
    String getName();

    /**
     * <code>required string name = 2;</code>
     */
    ByteString
    getNameBytes();
}
