/*
 * Holds the protobuf file descriptor for the net message schema that GameNetMessage and its
 * sub-messages use. The static initializer runs once, on first use of the class. It passes the
 * serialized schema, split over several string literals, to
 * FileDescriptor.internalBuildGeneratedFileFrom with no dependency files. The library then hands
 * the built descriptor to the assigner. The per-message Descriptor and FieldAccessorTable fields
 * are package-private static, so other classes in this package can reach them.
 */
package cn.elreza.gamepad.net;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class KOMsgProtos {

    /**
     * Private constructor: the class only holds static state.
     */
    private KOMsgProtos() {
    }

    /**
     * The schema declares no extensions, so this adds nothing to the registry; it is kept so
     * callers can register every file in the same way.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    /**
     * One Descriptor and FieldAccessorTable pair per message type, for the 13 types named here.
     * They stay null until something assigns them after the descriptor is built.
     */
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
    /**
     * The built file descriptor; getDescriptor returns null if it has not been assigned.
     */
    static FileDescriptor descriptor;

    public static FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // The library joins these literals before parsing, so where they are split carries no
        // meaning. The bytes must match the message classes that read these descriptors. A
        // malformed string makes the build throw during class initialization, so any first use of
        // KOMsgProtos would fail with ExceptionInInitializerError.
        String[] descriptorStrings = {
                "\n\013KOMsg.proto\022\003net\"?\n\tSearchReq\022\013\n\003pid\030\001" +
                " \002(\t\022\014\n\004name\030\002 \002(\t\022\027\n\017protocolVersion\030\003 " +
                "\001(\t\"\'\n\nSearchResp\022\013\n\003pid\030\001 \002(\t\022\014\n\004name\030\002" +
                " \002(\t\"\201\001\n\010GameInfo\022\014\n\004name\030\001 \002(\t\022\016\n\006playe" +
                "r\030\002 \002(\005\022\020\n\010numofbtn\030\003 \002(\005\022\021\n\tstickways\030\004" +
                " \002(\005\022\021\n\tsticktype\030\005 \002(\005\022\017\n\007emuType\030\006 \002(\005" +
                "\022\016\n\006gameId\030\007 \001(\005\">\n\nConnectReq\022\013\n\003pid\030\001 " +
                "\002(\t\022\014\n\004name\030\002 \002(\t\022\025\n\rclientVersion\030\004 \001(\t" +
                "\"r\n\013ConnectResp\022\013\n\003pid\030\001 \002(\t\022\014\n\004name\030\002 \002" +
                "(\t\022\033\n\004game\030\003 \001(\0132\r.net.GameInfo\022\023\n\013servi",
                "ceType\030\004 \001(\005\022\026\n\016serviceVersion\030\005 \001(\t\"\026\n\007" +
                "QuitReq\022\013\n\003pid\030\001 \002(\t\"&\n\010QuitResp\022\013\n\003pid\030" +
                "\001 \002(\t\022\r\n\005state\030\002 \002(\005\"m\n\010EventReq\022\r\n\005etyp" +
                "e\030\001 \002(\005\022\017\n\007paddata\030\002 \001(\005\022\017\n\007analogx\030\003 \001(" +
                "\002\022\017\n\007analogy\030\004 \001(\002\022\017\n\007emuType\030\005 \001(\005\022\016\n\006a" +
                "ction\030\006 \001(\005\"3\n\017PullGameListReq\022\020\n\010client" +
                "Id\030\001 \002(\t\022\016\n\006userId\030\002 \001(\t\"I\n\020GameListResp" +
                "onse\022\020\n\010serverId\030\001 \002(\t\022\020\n\010gameList\030\002 \002(\t" +
                "\022\021\n\toperation\030\003 \002(\005\"0\n\014StartGameReq\022\016\n\006g" +
                "ameId\030\001 \002(\005\022\020\n\010clientId\030\002 \001(\t\"5\n\021StartGa",
                "meResponse\022\020\n\010serverId\030\001 \002(\t\022\016\n\006result\030\002" +
                " \002(\005\"\245\003\n\005KOMsg\022\017\n\007cmdtype\030\001 \002(\005\022\034\n\004sreq\030" +
                "\002 \001(\0132\016.net.SearchReq\022\036\n\005sresp\030\003 \001(\0132\017.n" +
                "et.SearchResp\022\035\n\004creq\030\004 \001(\0132\017.net.Connec" +
                "tReq\022\037\n\005cresp\030\005 \001(\0132\020.net.ConnectResp\022\032\n" +
                "\004qreq\030\006 \001(\0132\014.net.QuitReq\022\034\n\005qresp\030\007 \001(\013" +
                "2\r.net.QuitResp\022\033\n\004ereq\030\010 \001(\0132\r.net.Even" +
                "tReq\022)\n\013gameListReq\030\t \001(\0132\024.net.PullGame" +
                "ListReq\022/\n\020gameListResponse\030\n \001(\0132\025.net." +
                "GameListResponse\022\'\n\014startGameReq\030\013 \001(\0132\021",
                ".net.StartGameReq\0221\n\021startGameResponse\030\014" +
                " \001(\0132\026.net.StartGameResponseB&\n\025cn.elrez" +
                "a.gamepad.netB\013KOMsgProtosP\001"};
        // The library calls the assigner with the built FileDescriptor once parsing succeeds.
        DescriptorAssigner assigner = new DescriptorAssigner();
        // The empty dependency array means the schema imports no other proto files. If the parsed
        // schema lists imports that are not supplied here, the build fails.
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorStrings, new FileDescriptor[0], assigner);
    }
}
