package cn.elreza.gamepad.net;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read side of EventReq. Each hasX reports the field's presence bit; in EventReq, getters of
 * absent fields return 0.
 */
public interface EventReqOrBuilder extends MessageOrBuilder {

    // required int etype = 1;
    public boolean hasEtype();
    /**
     * etype is the only required field.
     */
    public int getEtype();

    // optional int paddata = 2;
    public boolean hasPaddata();
    public int getPaddata();

    // optional float analogx = 3;
    public boolean hasAnalogx();
    public float getAnalogx();

    // optional float analogy = 4;
    public boolean hasAnalogy();
    public float getAnalogy();

    // optional int emuType = 5;
    public boolean hasEmuType();
    public int getEmuType();

    // optional int action = 6;
    public boolean hasAction();
    public int getAction();
}
