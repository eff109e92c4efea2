package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.nostra13.universalimageloader.utils.StorageUtils;

import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.core.R;
import cn.elreza.ko.download.CacheManager;
import cn.elreza.ko.download.Standin;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.app2.TimeRange;
import cn.elreza.ko.tv.emu.EmuMenuTest;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.services.KoGameService;
import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.util.PrefUtil;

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

import java.io.File;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * The gamebox start and the preloads, through the app's own HTTP client and the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class MainActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private String cacheDir;

    @Before
    public void setUp() throws Exception {
        Standin.start();
        EmuMenuTest.installApp(true);
        AppDelegate.getInstance().application = app;
        cacheDir = ReflectionHelpers.getStaticField(CacheManager.class, "cacheDir");
        CacheManager.setCacheDir(app, tmp.getRoot().getPath());
    }

    @After
    public void tearDown() throws Exception {
        EmuMenuTest.installApp(false);
        CacheManager.setCacheDir(app, cacheDir);
    }

    /**
     * The start as the box's launcher or a game's page gives it, with a game of the stand-in's, until
     * it has handed the game on.
     */
    private MainActivity startWithGame(String action, int launchFrom) throws Exception {
        Intent intent = new Intent(action).putExtra("launch_from", launchFrom).putExtra("KOExtenal_Game_ID", 100011);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).create().get();
        if (launchFrom != 2) {
            makeSurface(activity);
        }
        TvSetup.await(activity::isFinishing);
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
    public void aGameGivenByIdIsPreparedOrShownWithItsDetails() throws Exception {
        // A quick start from the launcher, and a start through the gamebox's own loading screen.
        Intent prepare = shadowOf(startWithGame("ko.intent.action.START_GAME", 2)).getNextStartedActivity();
        assertEquals(GamePrepareActivity.class.getName(), prepare.getComponent().getClassName());
        assertEquals(100011, prepare.getIntExtra("KOExtenal_Game_ID", 0));

        Intent details = shadowOf(startWithGame("ko.intent.action.VIEW_GAME", 1)).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("拳魂97", ((GameInfo) details.getSerializableExtra(PrefKeys.baseKeyOne)).getLocalName());
    }

    @Test
    public void theGameboxStartPreloadsTheImagesOfItsLists() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).create().get();
        makeSurface(activity);
        String done = activity.getString(R.string.ko_data_loading) + "100%";
        TvSetup.await(() -> done.equals(activity.statusText.getText().toString()));
    }

    @Test
    public void aStrongWifiStartsTheNetworkPreload() throws Exception {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo strong = ShadowWifiInfo.newInstance();
        shadowOf(strong).setRssi(-40);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(strong);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(KoGameService.class.getName(), service.getComponent().getClassName());
        // With the GPU known from an earlier start, the service fetches the start image that the next start shows.
        DeviceInfo.saveGlInfo(app, "GPU", "OpenGL ES 2.0");
        Robolectric.buildService(KoGameService.class, service).create();
        TvSetup.await(() -> PrefUtil.get(app, "start_entrys") != null);
        File image = new File(StorageUtils.getCacheDirectory(app), "startImage/" + ((TimeRange[]) PrefUtil.get(app, "start_entrys"))[0].iconUrl);
        TvSetup.await(image::isFile);
    }
}
