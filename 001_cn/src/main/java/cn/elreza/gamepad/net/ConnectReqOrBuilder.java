/*
 * Read-only view of ConnectReq's three text fields, each as a String and as UTF-8 bytes, with a
 * presence check for each.
 */
package cn.elreza.gamepad.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ConnectReqOrBuilder
  extends MessageOrBuilder {
  String getClientVersion();
  
  ByteString
      getClientVersionBytes();
  
  String getName();
  
  ByteString
      getNameBytes();
  
  String getPid();
  
  ByteString
      getPidBytes();
  
  boolean hasClientVersion();
  
  boolean hasName();
  
  boolean hasPid();
}
