/*
 * Holds the root descriptor plus a descriptor and accessor-table pair for each of thirteen message
 * types. DescriptorAssigner writes all of them, and the message classes read their own pair.
 */
package cn.elreza.gamepad.server;

import com.google.a.cv;
import com.google.a.dg;
import com.google.a.ee;

public final class GamepadProto
{
	public static dg getDescriptor() { return fileDescriptor; }

	static cv handshakeDescriptor;
	static ee handshakeFieldAccessors;
	static cv registerDescriptor;
	static ee registerFieldAccessors;
	static cv gameRoomDescriptor;
	static ee gameRoomFieldAccessors;
	static cv clientHelloDescriptor;
	static ee clientHelloFieldAccessors;
	static cv serviceInfoDescriptor;
	static ee serviceInfoFieldAccessors;
	static cv heartbeatDescriptor;
	static ee heartbeatFieldAccessors;
	static cv stateChangeDescriptor;
	static ee stateChangeFieldAccessors;
	static cv gamepadInputDescriptor;
	static ee gamepadInputFieldAccessors;
	static cv loginDescriptor;
	static ee loginFieldAccessors;
	static cv gameListUpdateDescriptor;
	static ee gameListUpdateFieldAccessors;
	static cv gameSessionDescriptor;
	static ee gameSessionFieldAccessors;
	static cv startResultDescriptor;
	static ee startResultFieldAccessors;
	static cv commandDescriptor;
	static ee commandFieldAccessors;

	/**
	 * Stays null until DescriptorAssigner.assignDescriptors stores the root; getDescriptor returns
	 * it as is.
	 */
	static dg fileDescriptor;
	static
	{
		String[] descriptorData = {"",
				"",
				"",
				""};
		DescriptorAssigner assigner = new DescriptorAssigner();
		// Passes the descriptor strings, an empty dg array and a new DescriptorAssigner to dg.a
		// while the class initialises.
		dg.a(descriptorData, new dg[0], assigner);
	}
}
