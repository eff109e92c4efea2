package cn.elreza.ko.bnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.elreza.ko.bnet.listener.ChangeListener;
import cn.elreza.ko.bnet.listener.RankListListener;
import cn.elreza.ko.bnet.model.AvatarInfo;
import cn.elreza.ko.bnet.model.PageInfo;
import cn.elreza.ko.bnet.model.RankList;
import cn.elreza.ko.bnet.model.UserBrief;
import cn.elreza.ko.bnet.model.UserInfo;
import cn.elreza.ko.util.CipherUtils;
import cn.elreza.ko.util.DeviceInfo;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Login and ranking requests against a local client_process.php that decrypts each request's data
 * and answers with the encrypted reply set for its act.
 */
@RunWith(RobolectricTestRunner.class)
public class BnetServerTest {

    private HttpServer server;
    private String host;
    /** Each request's params by act. */
    private final Map<String, JSONObject> requests = new ConcurrentHashMap<String, JSONObject>();
    private final Map<String, String> replies = new ConcurrentHashMap<String, String>();
    private final List<Object> results = new CopyOnWriteArrayList<Object>();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/client_process.php", exchange -> {
            String act = exchange.getRequestURI().getQuery().split("&")[0].substring(4);
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                body.write(b);
            }
            String data = body.toString("UTF-8").replaceAll(".*data=([^&]*).*", "$1");
            try {
                requests.put(act, new JSONObject(CipherUtils.decryptFromBase64(URLDecoder.decode(data, "UTF-8"))));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            byte[] out = URLEncoder.encode(CipherUtils.encryptToBase64(replies.get(act)), "UTF-8").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        host = "127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void awaitResults(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, results.size());
    }

    @Test
    public void loginSignsTheDeviceIdWithTheFetchedSeed() throws Exception {
        BnetManager.init(host);
        replies.put("client_seed", "{\"status\":0,\"data\":{\"client_seed\":\"s33d\",\"user_sessid\":\"sess1\",\"lang_id\":1}}");
        replies.put("client_login", "{\"status\":0,\"data\":{\"user_id\":\"42\",\"user_sessid\":\"sess2\",\"nick_name\":\"阿强\"}}");
        BnetManager bnet = BnetManager.getInstance();
        bnet.setListener(context, (code, msg) -> results.add(code + msg));
        awaitResults(1);
        assertEquals("0", results.get(0));

        JSONObject login = requests.get("client_login");
        String deviceId = DeviceInfo.getDeviceId2(context);
        assertEquals(deviceId, login.getString("user_name"));
        assertEquals(deviceId, login.getString("api_open_id"));
        assertEquals("", login.getString("password"));
        assertEquals(CipherUtils.encryptToBase64(deviceId + "s33d"), login.getString("seed_key"));
        assertEquals("220", login.getString("login_type"));
        assertEquals("sess1", login.getString("skey"));
        assertEquals(DeviceInfo.getDeviceModel(), login.getString("model_name"));
        assertTrue(bnet.isLoggedIn());
        assertEquals(42, bnet.getUserId());
        assertEquals("sess2", bnet.getSessionId());

        // A refused seed stops before login; a refused login reports step 2.
        replies.put("client_seed", "{\"status\":3}");
        bnet.setListener(context, (code, msg) -> results.add(code + msg));
        awaitResults(2);
        assertEquals("1(SFailure:3)", results.get(1));
        replies.put("client_seed", "{\"status\":0,\"data\":{\"client_seed\":\"s\",\"lang_id\":1}}");
        replies.put("client_login", "{\"status\":5}");
        bnet.setListener(context, (code, msg) -> results.add(code + msg));
        awaitResults(3);
        assertEquals("2(LFailure:5)", results.get(2));
    }

    @Test
    public void anAccountLoggedInWithoutNameOrFigureTakesTheFirstOnesSet() throws Exception {
        BnetManager.init(host);
        replies.put("client_seed", "{\"status\":0,\"data\":{\"client_seed\":\"s\",\"user_sessid\":\"sess1\",\"lang_id\":1}}");
        replies.put("client_login", "{\"status\":0,\"data\":{\"user_id\":\"43\",\"user_sessid\":\"sess2\"}}");
        BnetManager bnet = BnetManager.getInstance();
        bnet.setListener(context, (code, msg) -> results.add(code + msg));
        awaitResults(1);
        UserBrief brief = new UserBrief();
        brief.nickName = "阿强";
        bnet.onNickNameChanged(brief);
        AvatarInfo avatar = new AvatarInfo();
        avatar.avatarUrl = "http://tv.example/images/figure/figure_2.png";
        bnet.onFigureChanged(avatar);
        assertEquals("阿强", bnet.getUserAccount());
        assertEquals(avatar.avatarUrl, bnet.getUserAvatar());
    }

    @Test
    public void rankingRepliesParseIntoTheirListeners() throws Exception {
        UserInfo user = BnetManager.getInstance().getUserInfo();
        user.userId.setValue(42);
        user.sessionId = "sess2";
        RankingManager ranking = RankingManager.getInstance();
        ranking.configure(host, "");
        RankListListener top = (list, ok) -> results.add(ok ? list : "failed");
        ChangeListener self = (page, ok) -> results.add(page);
        ranking.addTop20TodayListener(top);
        ranking.addMyRankingTodayListener(self);
        try {
            replies.put("client_get_date_top_list", "{\"status\":0,\"data\":{\"list\":[{\"user_id\":\"7\",\"nick_name\":\"甲\","
                    + "\"ranking\":1,\"is_self\":\"0\",\"win_total\":12,\"victories\":\"12胜3负\"},{\"user_id\":42,\"ranking\":\"2\",\"is_self\":1}]}}");
            ranking.loadDateTopList(context, 100011);
            awaitResults(1);
            JSONObject request = requests.get("client_get_date_top_list");
            assertEquals("100011 42 sess2", request.getString("game_id") + " " + request.getString("user_id") + " " + request.getString("skey"));
            RankList list = (RankList) results.get(0);
            assertEquals(2, list.entries.length);
            assertEquals(7, list.entries[0].userId.getValue());
            assertEquals("甲", list.entries[0].nickName);
            assertEquals(12, list.entries[0].winTotal.getValue());
            assertEquals("12胜3负", list.entries[0].victories);
            assertEquals(2, list.entries[1].ranking.getValue());
            assertEquals(1, list.entries[1].isSelf.getValue());
            assertNull(list.entries[1].winTotal);

            replies.put("client_get_today_self_list", "{\"status\":0,\"data\":{\"pstart\":0,\"nstart\":\"20\",\"list\":[{\"user_id\":42,\"ranking\":5}]}}");
            ranking.loadTodaySelfList(context, 100011, 0, 20, 1);
            awaitResults(2);
            PageInfo page = (PageInfo) results.get(1);
            assertEquals(20, page.nextStart.getValue());
            assertEquals(5, page.items[0].ranking.getValue());

            replies.put("client_get_date_top_list", "{\"status\":1,\"message\":\"busy\"}");
            ranking.loadDateTopList(context, 100011);
            awaitResults(3);
            assertEquals("failed", results.get(2));
        } finally {
            ranking.removeTop20TodayListener(top);
            ranking.removeMyRankingTodayListener(self);
        }
    }
}
