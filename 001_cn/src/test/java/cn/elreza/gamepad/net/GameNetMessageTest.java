package cn.elreza.gamepad.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class GameNetMessageTest {

    /**
     * Every message type goes to bytes and back, alone and inside one KOMsg; equals and toString
     * read the fields through the file descriptor built in KOMsgProtos.
     */
    @Test
    public void everyMessageRoundTrips() throws Exception {
        GameInfo game = GameInfo.newBuilder().setName("kof97").setPlayer(1).setNumofbtn(4).setStickways(8)
                .setSticktype(2).setEmuType(5).setGameId(42).build();
        GameNetMessage msg = GameNetMessage.newBuilder().setCmdtype(4)
                .setSreq(SearchRequest.newBuilder().setPid("phone").setName("手机").setProtocolVersion("1.2").build())
                .setSresp(SearchResponse.newBuilder().setPid("tv").setName("电视").build())
                .setCreq(ConnectReq.newBuilder().setPid("phone").setName("手机").setClientVersion("2.0").build())
                .setCresp(ConnectResp.newBuilder().setPid("tv").setName("电视").setGame(game).setServiceType(1)
                        .setServiceVersion("1.2").build())
                .setQreq(QuitReq.newBuilder().setPid("phone").build())
                .setQresp(QuitResp.newBuilder().setPid("tv").setState(0).build())
                .setEreq(EventReq.newBuilder().setEtype(2).setPaddata(7).setAnalogx(-0.5f).setAnalogy(0.25f)
                        .setEmuType(5).setAction(1).build())
                .setGameListReq(PullGameListReq.newBuilder().setClientId("phone").setUserId("u1").build())
                .setGameListResponse(GameListResponse.newBuilder().setServerId("tv").setGameList("[]").setOperation(1).build())
                .setStartGameReq(StartGameRequest.newBuilder().setGameId(42).setClientId("phone").build())
                .setStartGameResponse(StartGameResponse.newBuilder().setServerId("tv").setResult(0).build())
                .build();

        GameNetMessage parsed = GameNetMessage.parseFrom(msg.toByteArray());
        assertEquals(msg, parsed);
        assertEquals(msg.toString(), parsed.toString());
        assertTrue(parsed.toString().contains("analogx: -0.5"));
        assertEquals("电视", parsed.getCresp().getName());
        assertEquals(42, parsed.getCresp().getGame().getGameId());
        assertEquals(0.25f, parsed.getEreq().getAnalogy(), 0f);

        List<Message> parts = Arrays.<Message>asList(game, msg.getSreq(), msg.getSresp(), msg.getCreq(), msg.getCresp(),
                msg.getQreq(), msg.getQresp(), msg.getEreq(), msg.getGameListReq(), msg.getGameListResponse(),
                msg.getStartGameReq(), msg.getStartGameResponse());
        for (Message part : parts) {
            assertEquals(part, part.getParserForType().parseFrom(part.toByteString()));
            assertEquals(part, part.newBuilderForType().mergeFrom(part.toByteArray()).build());
        }
        // A sub-message edited through its parent's builder reaches the parent's next build.
        GameNetMessageBuilder builder = msg.toBuilder();
        builder.getCrespBuilder().getGameBuilder().setPlayer(2);
        assertEquals(2, builder.build().getCresp().getGame().getPlayer());
    }

    /**
     * Required fields: a KOMsg without cmdtype, or with a sub-message lacking a required field,
     * neither builds nor parses.
     */
    @Test
    public void requiredFieldsAreChecked() throws Exception {
        try {
            GameNetMessage.parseFrom(new byte[0]);
            fail();
        } catch (InvalidProtocolBufferException expected) {
        }
        GameNetMessage noPid = GameNetMessage.newBuilder().setCmdtype(3)
                .setCreq(ConnectReq.newBuilder().setName("手机").buildPartial()).buildPartial();
        assertFalse(noPid.isInitialized());
        try {
            GameNetMessage.parseFrom(noPid.toByteArray());
            fail();
        } catch (InvalidProtocolBufferException expected) {
        }
        try {
            StartGameRequest.newBuilder().setClientId("phone").build();
            fail();
        } catch (RuntimeException expected) {
        }
    }
}
