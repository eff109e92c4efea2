package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.core.R;
import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.download.CacheManager;
import cn.elreza.ko.download.LocalApiServer;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.emu.EmuMenuTest;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.services.KoGameService;
import cn.elreza.ko.util.CipherUtils;
import cn.elreza.ko.util.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * The gamebox start and the preloads, with the network cut at the app's HTTP client: each request
 * gets the reply the server sends for its endpoint, or fails as an unknown host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class MainActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private String cacheDir;
    /** The servers' replies (plain JSON) by endpoint. */
    private final Map<String, String> replies = new HashMap<String, String>();

    private class Replies extends AsyncHttpClient {
        @Override
        public RequestHandle get(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
            return post(context, url, params, handler);
        }

        @Override
        public RequestHandle post(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
            String json = replies.get(url.substring(url.lastIndexOf('/') + 1));
            try {
                if (json == null) {
                    ((AsyncHttpResponseHandler) handler).sendFailureMessage(0, null, null, new UnknownHostException(url));
                } else {
                    // The config file is plain; the API hosts send their replies encrypted.
                    String body = url.endsWith(".js") ? json : URLEncoder.encode(CipherUtils.encryptToBase64(json), "UTF-8");
                    ((AsyncHttpResponseHandler) handler).sendSuccessMessage(200, null, body.getBytes("UTF-8"));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return null;
        }
    }

    @Before
    public void cutTheNetwork() throws Exception {
        EmuMenuTest.installApp(true);
        AppDelegate.getInstance().application = app;
        ReflectionHelpers.setStaticField(ApiRequest2.class, "httpClient", new Replies());
        cacheDir = ReflectionHelpers.getStaticField(CacheManager.class, "cacheDir");
        CacheManager.setCacheDir(app, tmp.getRoot().getPath());
        replies.put("url_config.js", "{\"status\":0,\"data\":{\"api_url\":\"api.example\"}}");
        replies.put("game_gethardware.fcg", "{\"status\":0,\"data\":{\"level\":2,\"skipframe\":0,\"dimens\":1}}");
    }

    @After
    public void restoreTheNetwork() throws Exception {
        EmuMenuTest.installApp(false);
        ReflectionHelpers.setStaticField(ApiRequest2.class, "httpClient", null);
        CacheManager.setCacheDir(app, cacheDir);
    }

    /**
     * The start as the box's launcher or a game's page gives it, with a game id.
     */
    private MainActivity startWithGame(String action, int launchFrom) {
        Intent intent = new Intent(action).putExtra("launch_from", launchFrom).putExtra("KOExtenal_Game_ID", 97);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).create().get();
        if (launchFrom != 2) {
            makeSurface(activity);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The start screen's surface is made: its renderer reads the GPU and starts the loading.
     */
    private static void makeSurface(MainActivity activity) {
        new MainActivityGlRenderer(activity).onSurfaceCreated((GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
                new Class<?>[]{GL10.class}, (proxy, method, args) -> method.getName().equals("glGetString") ? "GPU" : null), null);
    }

    @Test
    public void aGameGivenByIdIsPreparedOrShownWithItsDetails() {
        // A quick start from the launcher, and a start through the gamebox's own loading screen.
        MainActivity start = startWithGame("ko.intent.action.START_GAME", 2);
        Intent prepare = shadowOf(start).getNextStartedActivity();
        assertEquals(GamePrepareActivity.class.getName(), prepare.getComponent().getClassName());
        assertEquals(97, prepare.getIntExtra("KOExtenal_Game_ID", 0));
        assertTrue(start.isFinishing());

        replies.put("game_single_game.fcg", "{\"status\":0,\"data\":{\"id\":97,\"name\":\"拳皇97\","
                + "\"download_url\":\"http://dl.example/kof97.zip\",\"game_cate\":[\"格斗\"]}}");
        MainActivity view = startWithGame("ko.intent.action.VIEW_GAME", 1);
        Intent details = shadowOf(view).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(97, ((GameInfo) details.getSerializableExtra(PrefKeys.baseKeyOne)).getGameId());
        assertTrue(view.isFinishing());
    }

    @Test
    public void theGameboxStartPreloadsTheImagesOfItsLists() throws Exception {
        String icons = "{\"status\":0,\"data\":[{\"icon_url\":\"http://img.example/%s.png\"}]}";
        replies.put("game_getcate.fcg", String.format(icons, "cate"));
        replies.put("game_newrecommend.fcg", String.format(icons, "new"));
        replies.put("game_gettheme.fcg", String.format(icons, "theme"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).create().get();
        makeSurface(activity);
        String done = activity.getString(R.string.ko_data_loading) + "100%";
        LocalApiServer.idleUntil(() -> done.equals(activity.statusText.getText().toString()));
        assertEquals(done, activity.statusText.getText().toString());
    }

    @Test
    public void aStrongWifiStartsTheNetworkPreload() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo strong = ShadowWifiInfo.newInstance();
        shadowOf(strong).setRssi(-40);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(strong);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(KoGameService.class.getName(), service.getComponent().getClassName());
        // With the GPU known from an earlier start, the service fetches the server config.
        DeviceInfo.saveGlInfo(app, "GPU", "OpenGL ES 2.0");
        replies.put("url_config.js", "{\"status\":0,\"data\":{\"api_url\":\"wifi.example\"}}");
        Robolectric.buildService(KoGameService.class, service).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wifi.example", UrlConfig.getConfig().host);
    }
}
