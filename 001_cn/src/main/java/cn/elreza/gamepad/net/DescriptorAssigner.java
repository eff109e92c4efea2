/*
 * Stores the message descriptors of the KOMsgProtos file in its static fields once the protobuf
 * runtime has built the file descriptor. assignDescriptors saves the root first. Then it looks up
 * each of the thirteen message types by position, 0 through 12, and pairs each with a field
 * accessor table of camel-cased field names. Message classes such as ConnectReq read these statics
 * in getDescriptor and internalGetFieldAccessorTable, so this must run before those methods are
 * used.
 */
package cn.elreza.gamepad.net;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        // Stored before the lookups below, which reach the message types through
        // KOMsgProtos.getDescriptor().
        KOMsgProtos.descriptor = root;
        // Positions follow the order in which the message types are declared in the file
        // descriptor. A shifted index would pair one message's fields with another message's
        // descriptor.
        KOMsgProtos.internal_static_net_SearchReq_descriptor =
                KOMsgProtos.getDescriptor().getMessageTypes().get(0);
        // One camel-cased name per field, in field order. The runtime derives accessor method
        // names from them, so "ProtocolVersion" maps to getProtocolVersion and hasProtocolVersion.
        KOMsgProtos.internal_static_net_SearchReq_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                KOMsgProtos.internal_static_net_SearchReq_descriptor,
                new String[]{"Pid", "Name", "ProtocolVersion",});
        KOMsgProtos.internal_static_net_SearchResp_descriptor =
                KOMsgProtos.getDescriptor().getMessageTypes().get(1);
        KOMsgProtos.internal_static_net_SearchResp_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                KOMsgProtos.internal_static_net_SearchResp_descriptor,
                new String[]{"Pid", "Name",});
        KOMsgProtos.internal_static_net_GameInfo_descriptor =
                KOMsgProtos.getDescriptor().getMessageTypes().get(2);
        KOMsgProtos.internal_static_net_GameInfo_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                KOMsgProtos.internal_static_net_GameInfo_descriptor,
                new String[]{"Name", "Player", "Numofbtn", "Stickways", "Sticktype", "EmuType", "GameId",});
        // Entry used by ConnectReq. Its three names match getPid, getName and getClientVersion,
        // and ConnectReq binds them to itself and ClientRequestBuilder through
        // ensureFieldAccessorsInitialized.
        KOMsgProtos.internal_static_net_ConnectReq_descriptor =
                KOMsgProtos.getDescriptor().getMessageTypes().get(3);
        KOMsgProtos.internal_static_net_ConnectReq_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                KOMsgProtos.internal_static_net_ConnectReq_descriptor,
                new String[]{"Pid", "Name", "ClientVersion",});
        KOMsgProtos.internal_static_net_ConnectResp_descriptor =
                KOMsgProtos.getDescriptor().getMessageTypes().get(4);
        KOMsgProtos.internal_static_net_ConnectResp_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                KOMsgProtos.internal_static_net_ConnectResp_descriptor,
                new String[]{"Pid", "Name", "Game", "ServiceType", "ServiceVersion",});
        KOMsgProtos.internal_static_net_QuitReq_descriptor =
                KOMsgProtos.getDescriptor().getMessageTypes().get(5);
        KOMsgProtos.internal_static_net_QuitReq_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                KOMsgProtos.internal_static_net_QuitReq_descriptor,
                new String[]{"Pid",});
        KOMsgProtos.internal_static_net_QuitResp_descriptor =
                KOMsgProtos.getDescriptor().getMessageTypes().get(6);
        KOMsgProtos.internal_static_net_QuitResp_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                KOMsgProtos.internal_static_net_QuitResp_descriptor,
                new String[]{"Pid", "State",});
        KOMsgProtos.internal_static_net_EventReq_descriptor =
                KOMsgProtos.getDescriptor().getMessageTypes().get(7);
        KOMsgProtos.internal_static_net_EventReq_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                KOMsgProtos.internal_static_net_EventReq_descriptor,
                new String[]{"Etype", "Paddata", "Analogx", "Analogy", "EmuType", "Action",});
        KOMsgProtos.internal_static_net_PullGameListReq_descriptor =
                KOMsgProtos.getDescriptor().getMessageTypes().get(8);
        KOMsgProtos.internal_static_net_PullGameListReq_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                KOMsgProtos.internal_static_net_PullGameListReq_descriptor,
                new String[]{"ClientId", "UserId",});
        KOMsgProtos.internal_static_net_GameListResponse_descriptor =
                KOMsgProtos.getDescriptor().getMessageTypes().get(9);
        KOMsgProtos.internal_static_net_GameListResponse_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                KOMsgProtos.internal_static_net_GameListResponse_descriptor,
                new String[]{"ServerId", "GameList", "Operation",});
        KOMsgProtos.internal_static_net_StartGameReq_descriptor =
                KOMsgProtos.getDescriptor().getMessageTypes().get(10);
        KOMsgProtos.internal_static_net_StartGameReq_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                KOMsgProtos.internal_static_net_StartGameReq_descriptor,
                new String[]{"GameId", "ClientId",});
        KOMsgProtos.internal_static_net_StartGameResponse_descriptor =
                KOMsgProtos.getDescriptor().getMessageTypes().get(11);
        KOMsgProtos.internal_static_net_StartGameResponse_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                KOMsgProtos.internal_static_net_StartGameResponse_descriptor,
                new String[]{"ServerId", "Result",});
        // Last type, index 12, which lists twelve field names: Cmdtype followed by eleven others.
        KOMsgProtos.internal_static_net_KOMsg_descriptor =
                KOMsgProtos.getDescriptor().getMessageTypes().get(12);
        KOMsgProtos.internal_static_net_KOMsg_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                KOMsgProtos.internal_static_net_KOMsg_descriptor,
                new String[]{"Cmdtype", "Sreq", "Sresp", "Creq", "Cresp", "Qreq", "Qresp", "Ereq", "GameListReq", "GameListResponse", "StartGameReq", "StartGameResponse",});
        // Returning null tells the runtime there is no extension registry to fill for this file.
        return null;
    }
}
