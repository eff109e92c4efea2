/*
 * Fills every descriptor and accessor-table field of GamepadProto from the root passed to
 * assignDescriptors. Each message takes the entry at its fixed index in the root's d() collection.
 * Its accessor table pairs that descriptor with field names given in field order.
 */
package cn.elreza.gamepad.server;

import com.google.a.cv;
import com.google.a.dg;
import com.google.a.dh;
import com.google.a.do_;
import com.google.a.ee;

class DescriptorAssigner implements dh
{
	@Override
	public do_ assignDescriptors(dg root)
	{
		// Must come first, because every later line reads the root back through
		// GamepadProto.getDescriptor(), which returns null before this assignment.
		GamepadProto.fileDescriptor = root;

		// Each index from 0 to 12 is tied to one message, for example ClientHello at 3 and
		// ServiceInfo at 4. The message classes read these statics by name, so any change in order
		// must be matched here.
		GamepadProto.handshakeDescriptor = (cv) GamepadProto.getDescriptor().d().get(0);
		GamepadProto.handshakeFieldAccessors = new ee(GamepadProto.handshakeDescriptor,
				new String[]{
						"Pid", "Name", "ProtocolVersion"});
		GamepadProto.registerDescriptor = (cv) GamepadProto.getDescriptor().d().get(1);
		GamepadProto.registerFieldAccessors = new ee(GamepadProto.registerDescriptor,
				new String[]{
						"Pid", "Name"});
		GamepadProto.gameRoomDescriptor = (cv) GamepadProto.getDescriptor().d().get(2);
		GamepadProto.gameRoomFieldAccessors = new ee(GamepadProto.gameRoomDescriptor,
				new String[]{
						"Name", "Player", "", "Stickways", "Sticktype", "", "GameId"});
		GamepadProto.clientHelloDescriptor = (cv) GamepadProto.getDescriptor().d().get(3);
		// These names line up with ClientHello's three text fields and its hasX and getX methods.
		GamepadProto.clientHelloFieldAccessors = new ee(GamepadProto.clientHelloDescriptor,
				new String[]{
						"Pid", "Name", "ClientVersion"});
		GamepadProto.serviceInfoDescriptor = (cv) GamepadProto.getDescriptor().d().get(4);
		// These names follow ServiceInfo's five fields in field order, with Game being the nested
		// message.
		GamepadProto.serviceInfoFieldAccessors = new ee(GamepadProto.serviceInfoDescriptor,
				new String[]{
						"Pid", "Name", "Game", "ServiceType", "ServiceVersion"});
		GamepadProto.heartbeatDescriptor = (cv) GamepadProto.getDescriptor().d().get(5);
		GamepadProto.heartbeatFieldAccessors = new ee(GamepadProto.heartbeatDescriptor,
				new String[]{
						"Pid"});
		GamepadProto.stateChangeDescriptor = (cv) GamepadProto.getDescriptor().d().get(6);
		GamepadProto.stateChangeFieldAccessors = new ee(GamepadProto.stateChangeDescriptor,
				new String[]{
						"Pid", "State"});
		GamepadProto.gamepadInputDescriptor = (cv) GamepadProto.getDescriptor().d().get(7);
		GamepadProto.gamepadInputFieldAccessors = new ee(GamepadProto.gamepadInputDescriptor,
				new String[]{
						"Etype", "Paddata", "Analogx", "Analogy", "", "Action"});
		GamepadProto.loginDescriptor = (cv) GamepadProto.getDescriptor().d().get(8);
		GamepadProto.loginFieldAccessors = new ee(GamepadProto.loginDescriptor,
				new String[]{
						"ClientId", "UserId"});
		GamepadProto.gameListUpdateDescriptor = (cv) GamepadProto.getDescriptor().d().get(9);
		GamepadProto.gameListUpdateFieldAccessors = new ee(GamepadProto.gameListUpdateDescriptor,
				new String[]{
						"ServerId", "GameList", "Operation"});
		GamepadProto.gameSessionDescriptor = (cv) GamepadProto.getDescriptor().d().get(10);
		GamepadProto.gameSessionFieldAccessors = new ee(GamepadProto.gameSessionDescriptor,
				new String[]{
						"GameId", "ClientId"});
		GamepadProto.startResultDescriptor = (cv) GamepadProto.getDescriptor().d().get(11);
		GamepadProto.startResultFieldAccessors = new ee(GamepadProto.startResultDescriptor,
				new String[]{
						"ServerId", "Result"});
		GamepadProto.commandDescriptor = (cv) GamepadProto.getDescriptor().d().get(12);
		GamepadProto.commandFieldAccessors = new ee(GamepadProto.commandDescriptor,
				new String[]{
						"", "", "Sresp", "Creq", "Cresp", "", "Qresp", "Ereq", "GameListReq",
						"GameListResponse", "StartGameReq", "StartGameResponse"});
		// No further registrations are returned.
		return null;
	}
}
