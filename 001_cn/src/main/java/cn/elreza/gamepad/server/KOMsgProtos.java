/*
 * Holds static descriptor and field accessor table slots for a set of net messages, from KOMsg and
 * ConnectReq through StartGameResponse. A one-time static initializer passes the descriptor
 * strings and a new DescriptorAssigner to dg.a. The private constructor means the class is used
 * only through its static members.
 */
package cn.elreza.gamepad.server;

import com.google.a.cv;
import com.google.a.dg;
import com.google.a.do_;
import com.google.a.ee;

public final class KOMsgProtos {

	private KOMsgProtos() {
	}

	/**
	 * The body is empty, so the registry passed in is left unchanged.
	 */
	public static void registerAllExtensions(do_ registry) {
	}

	/**
	 * Each message has a matching pair of package-private slots, a cv and an ee, which other
	 * classes in this package can reach.
	 */
	static dg descriptor;
	static cv internal_static_net_KOMsg_descriptor;
	static ee internal_static_net_KOMsg_fieldAccessorTable;
	static cv internal_static_net_ConnectReq_descriptor;
	static ee internal_static_net_ConnectReq_fieldAccessorTable;
	static cv internal_static_net_ConnectResp_descriptor;
	static ee internal_static_net_ConnectResp_fieldAccessorTable;
	static cv internal_static_net_EventReq_descriptor;
	static ee internal_static_net_EventReq_fieldAccessorTable;
	static cv internal_static_net_QuitReq_descriptor;
	static ee internal_static_net_QuitReq_fieldAccessorTable;
	static cv internal_static_net_QuitResp_descriptor;
	static ee internal_static_net_QuitResp_fieldAccessorTable;
	static cv internal_static_net_SearchReq_descriptor;
	static ee internal_static_net_SearchReq_fieldAccessorTable;
	static cv internal_static_net_SearchResp_descriptor;
	static ee internal_static_net_SearchResp_fieldAccessorTable;
	static cv internal_static_net_GameInfo_descriptor;
	static ee internal_static_net_GameInfo_fieldAccessorTable;
	static cv internal_static_net_PullGameListReq_descriptor;
	static ee internal_static_net_PullGameListReq_fieldAccessorTable;
	static cv internal_static_net_GameListResponse_descriptor;
	static ee internal_static_net_GameListResponse_fieldAccessorTable;
	static cv internal_static_net_StartGameReq_descriptor;
	static ee internal_static_net_StartGameReq_fieldAccessorTable;
	static cv internal_static_net_StartGameResponse_descriptor;
	static ee internal_static_net_StartGameResponse_fieldAccessorTable;

	/**
	 * Calling this first triggers class initialization, so the static block below has run before
	 * the field is read.
	 */
	public static dg getDescriptor() {
		return descriptor;
	}

	static {
		String[] descriptorData = { "",
				"",
				"",
				"" };
		DescriptorAssigner assigner = new DescriptorAssigner();
		dg.a(descriptorData, new dg[0], assigner);
	}

}
