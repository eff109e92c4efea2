package cn.elreza.ko.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiRequest2Test {
    /** A reply's data. */
    public static class Game {
        String name;
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private LocalApiServer server;
    private final List<String> events = new ArrayList<String>();
    private ApiResponse<Game> last;

    @Before
    public void start() throws Exception {
        server = new LocalApiServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void send() throws Exception {
        events.clear();
        ApiRequest request = new ApiRequest(server.host(), "tv", "game.fcg");
        request.put("id", "97");
        new ApiRequest2<Game>().request(context, request, Game.class, new DefaultResponseCallback<Game>() {
            @Override
            public void onSuccess(ApiResponse<Game> response) {
                last = response;
                events.add("success");
            }

            @Override
            public void onFailure(ApiResponse<Game> response) {
                last = response;
                events.add("failure");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                events.add("error " + errorCode);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        // The reply waits for the main thread while the garbage is collected: the request, which
        // nothing else holds, must still hear it.
        Thread.sleep(300);
        System.gc();
        LocalApiServer.idleUntil(() -> events.contains("finish"));
    }

    @Test
    public void paramsGoOutEncryptedAndTheEncryptedReplyIsParsed() throws Exception {
        server.replyJson = "{\"status\":0,\"data\":{\"name\":\"kof97\"}}";
        send();
        assertEquals("97", new JSONObject(server.requests.get(0)).getString("id"));
        assertEquals("[success, finish]", events.toString());
        assertEquals("kof97", last.data.name);
    }

    @Test
    public void aFailedStatusOrAnUnreadableReplyIsNoSuccess() throws Exception {
        server.replyJson = "{\"status\":3,\"message\":\"bad\",\"code\":110}";
        send();
        assertEquals("[failure, finish]", events.toString());
        assertEquals(3, last.code);
        assertEquals(110, last.resultCode);
        assertNull(last.data);

        server.replyJson = null;
        send();
        assertTrue(events.toString(), events.get(0).startsWith("error "));
        assertEquals("finish", events.get(1));
    }
}
