package cn.elreza.gamepad.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view of GameInfo's fields. Each has method tells whether the matching getter returns a set
 * value or only the default "" or 0.
 */
public interface GameInfoOrBuilder extends MessageOrBuilder {

    // required string name = 1;
    boolean hasName();
    String getName();
    ByteString
    getNameBytes();

    // required player = 2;
    boolean hasPlayer();
    int getPlayer();

    // required numofbtn = 3;
    boolean hasNumofbtn();
    int getNumofbtn();

    // required stickways = 4;
    boolean hasStickways();
    int getStickways();

    // required sticktype = 5;
    boolean hasSticktype();
    int getSticktype();

    // required emuType = 6;
    boolean hasEmuType();
    int getEmuType();

    // optional gameId = 7;
    boolean hasGameId();
    int getGameId();
}
