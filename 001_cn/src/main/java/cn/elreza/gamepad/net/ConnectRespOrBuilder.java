/*
 * Declares the read-only view shared by ConnectResp and its builder: a has* presence check and
 * getters for each field, with both String and raw UTF-8 ByteString access for the string fields.
 */
package cn.elreza.gamepad.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ConnectRespOrBuilder extends MessageOrBuilder {

    // required string pid = 1;
    public boolean hasPid();
    /**
     * Returns "" when pid is absent, so callers check hasPid to tell absence from an empty string.
     */
    public String getPid();
    public ByteString
    getPidBytes();

    // required string name = 2;
    public boolean hasName();
    public String getName();
    public ByteString
    getNameBytes();

    // optional GameInfo game = 3;
    public boolean hasGame();
    public GameInfo getGame();
    public GameInfoOrBuilder getGameOrBuilder();

    // optional int serviceType = 4;
    public boolean hasServiceType();
    public int getServiceType();

    // optional string serviceVersion = 5;
    public boolean hasServiceVersion();
    public String getServiceVersion();
    public ByteString
    getServiceVersionBytes();
}
