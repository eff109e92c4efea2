package cn.elreza.gamepad.net;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class KOMsgProtos {

    private KOMsgProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    static Descriptor internal_static_net_PullGameListReq_descriptor;
    static FieldAccessorTable internal_static_net_PullGameListReq_fieldAccessorTable;
    static Descriptor internal_static_net_GameInfo_descriptor;
    static FieldAccessorTable internal_static_net_GameInfo_fieldAccessorTable;
    static Descriptor internal_static_net_ConnectReq_descriptor;
    static FieldAccessorTable internal_static_net_ConnectReq_fieldAccessorTable;
    static Descriptor internal_static_net_ConnectResp_descriptor;
    static FieldAccessorTable internal_static_net_ConnectResp_fieldAccessorTable;
    static Descriptor internal_static_net_SearchReq_descriptor;
    static FieldAccessorTable internal_static_net_SearchReq_fieldAccessorTable;
    static Descriptor internal_static_net_SearchResp_descriptor;
    static FieldAccessorTable internal_static_net_SearchResp_fieldAccessorTable;
    static Descriptor internal_static_net_QuitReq_descriptor;
    static FieldAccessorTable internal_static_net_QuitReq_fieldAccessorTable;
    static Descriptor internal_static_net_QuitResp_descriptor;
    static FieldAccessorTable internal_static_net_QuitResp_fieldAccessorTable;
    static Descriptor internal_static_net_EventReq_descriptor;
    static FieldAccessorTable internal_static_net_EventReq_fieldAccessorTable;
    static Descriptor internal_static_net_StartGameResponse_descriptor;
    static FieldAccessorTable internal_static_net_StartGameResponse_fieldAccessorTable;
    static Descriptor internal_static_net_GameListResponse_descriptor;
    static FieldAccessorTable internal_static_net_GameListResponse_fieldAccessorTable;
    static Descriptor internal_static_net_StartGameReq_descriptor;
    static FieldAccessorTable internal_static_net_StartGameReq_fieldAccessorTable;
    static Descriptor internal_static_net_KOMsg_descriptor;
    static FieldAccessorTable internal_static_net_KOMsg_fieldAccessorTable;
    static FileDescriptor descriptor;

    public static FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorStrings = {
                "", "", "", ""};
        DescriptorAssigner assigner = new DescriptorAssigner();
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorStrings, new FileDescriptor[0], assigner);
    }
}
