package cn.elreza.ko.tv.battle.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.hardware.input.InputManager;
import android.os.Handler;
import android.os.Looper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.os.storage.StorageVolume;
import android.opengl.GLSurfaceView;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.gamepad.net.GameNetMessage;
import cn.elreza.gamepad.net.PullGameListReq;
import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gamepad.AccessoryManager;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.tv.battle.channel.fragment.LoadingFragment;
import cn.elreza.ko.tv.battle.channel.view.BattleGameItemView;
import cn.elreza.ko.tv.emu.RomInstaller;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.storage.StoragePathManager;
import cn.elreza.ko.util.FileUtil;

import org.json.JSONArray;
import org.junit.BeforeClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowStorageManager;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import standin.Server;

/**
 * The program as its users start it: the launcher of the manifest, with the real Application,
 * through the stand-in for its servers to the battle list. Writes target/start.png, the battle list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = KoBattleApplication.class, qualifiers = "w960dp-h540dp-land", shadows = {StartUpTest.TvStorage.class, StartUpTest.TvServices.class})
public class StartUpTest {

    /**
     * The TV's internal storage, mounted at target/tv-storage (Robolectric's device has none).
     */
    @Implements(StorageManager.class)
    public static class TvStorage extends ShadowStorageManager {
        @Implementation
        protected List<StorageVolume> getStorageVolumes() {
            File root = new File("target/tv-storage").getAbsoluteFile();
            root.mkdirs();
            return Collections.singletonList(new StorageVolumeBuilder("primary", root, "内部存储",
                    Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        }
    }

    /**
     * Android creates the service that the manifest declares for a bind and hands its binder to
     * the connection (Robolectric's device connects with none).
     */
    @Implements(className = "android.app.ContextImpl")
    public static class TvServices extends ShadowContextImpl {
        @Implementation
        protected boolean bindService(final Intent intent, final ServiceConnection connection, int flags) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
            final ComponentName name = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Service service = Robolectric.setupService(Class.forName(name.getClassName()).asSubclass(Service.class));
                        connection.onServiceConnected(name, service.onBind(intent));
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
            return true;
        }
    }

    /** The stand-in for the app's servers, up before the app starts; the TV's storage, with an arcade ROM copied on. */
    @BeforeClass
    public static void startServers() throws Exception {
        Server.start();
        FileUtil.delete(new File("target/tv-storage"));
        File roms = new File("target/tv-storage/VSGameBox/roms");
        roms.mkdirs();
        Files.copy(new File(Server.WWW, "roms/fistsoul97.zip").toPath(), new File(roms, "fistsoul97.zip").toPath());
    }

    @Test
    public void startsFromLauncherToBattleList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppDelegate.getInstance() instanceof BattleApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartUpActivity.class.getName(), launch.getComponent().getClassName());
        // The device's id, as a device has it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "tv-1");
        // Two USB input devices that take a pad's input: a pad, and an air mouse.
        for (String name : new String[]{"USB Joystick", "AirMouse 2.4G"}) {
            shadowOf(app.getSystemService(InputManager.class)).addInputDevice(new InputDevice.Builder().setId(name.length())
                    .setName(name).setDescriptor(name).setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK)
                    .setExternal(true).build());
        }

        // The stand-in serves a pack with too few files first.
        File pack = new File(Server.WWW, "sdk/res_p12_v.zip");
        byte[] whole = Files.readAllBytes(pack.toPath());
        try (ZipOutputStream shortPack = new ZipOutputStream(new FileOutputStream(pack))) {
            shortPack.putNextEntry(new ZipEntry("drawable/logo.png"));
        }

        // A TV is driven by its remote, not in touch mode.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        StartUpActivity activity = Robolectric.buildActivity(StartUpActivity.class, launch).setup().windowFocusChanged(true).get();
        View retry = activity.findViewById(R.id.bowl_content_layout);
        assertTrue(activity.findViewById(R.id.bowl_loading_layout).isShown());
        assertEquals(View.GONE, retry.getVisibility());
        assertTrue(activity.getFragmentManager().findFragmentByTag("loadres") instanceof LoadingFragment);

        // The device creates the GL surface: the loading step reads the GL info, then fetches the
        // config and the pack; the short pack shows the retry view.
        GLSurfaceView surface = (GLSurfaceView) activity.findViewById(R.id.bowl_gl_surface_view);
        Field renderer = GLSurfaceView.class.getDeclaredField("mRenderer");
        renderer.setAccessible(true);
        ((GLSurfaceView.Renderer) renderer.get(surface)).onSurfaceCreated((GL10) Proxy.newProxyInstance(
                GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (proxy, method, args) -> "stand-in"), null);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("http://api.gamecenter.example", UrlConfig.getConfig().apiUrl);

        // The whole pack, and OK on the retry: the list opens, and the BIOS files are installed.
        Files.write(pack.toPath(), whole);
        long press = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(press, press, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0));
        activity.dispatchKeyEvent(new KeyEvent(press, press + 100, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, 0));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainBattleListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        String gameDir = StoragePathManager.getInstance(app).ensureGameDir(app);
        waitFor(() -> RomInstaller.hasRomFiles(gameDir));

        // The battle list: the QR tile, the stand-in's two battle games, the news of the last matches.
        MainBattleListActivity list = Robolectric.buildActivity(MainBattleListActivity.class, next).setup().get();
        LinearLayout row = (LinearLayout) list.findViewById(R.id.scroll_panel);
        waitFor(() -> row.getChildCount() == 4);
        assertEquals("拳魂97", ((BattleGameItemView) row.getChildAt(1)).getBattleGameEntry().gameName);
        assertEquals("三国闯关", ((BattleGameItemView) row.getChildAt(2)).getBattleGameEntry().gameName);
        View root = list.getWindow().getDecorView();
        waitFor(() -> Stream.of("阿强", "老王", "小美").anyMatch(winner -> findText(root, winner)));
        assertTrue(list.findViewById(R.id.bottom_menu_group).isShown());
        for (int i = 0; i < 20; i++) {
            // The tiles' pictures come from the pack, through the image loader's threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The pads: 5 s after the start the app fetched the filter list of device names that are
        // not pads (the air mouse's among them) and listed the device's pads again.
        waitFor(() -> GamePadManager2.getInstance().getAllGamePads().stream().map(pad -> pad.name)
                .collect(Collectors.toList()).equals(Collections.singletonList("USB Joystick")));

        // The application handed its game list to the phones' gamepad server (started by the
        // accessory manager where the device has no sensor SDK): a phone asking for the games
        // gets the arcade ROM that the start found on the storage, known to the server as 100011.
        waitFor(() -> GameManager.getInstance().getGameById(100011) != null);
        AccessoryManager phones = new AccessoryManager(app);
        phones.startDetection();
        try (DatagramSocket phone = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0))) {
            phone.setSoTimeout(5000);
            byte[] ask = GameNetMessage.newBuilder().setCmdtype(8)
                    .setGameListReq(PullGameListReq.newBuilder().setClientId("p1").build()).build().toByteArray();
            phone.send(new DatagramPacket(ask, ask.length, InetAddress.getByName("127.0.0.1"), 31121));
            DatagramPacket packet = new DatagramPacket(new byte[8192], 8192);
            phone.receive(packet);
            GameNetMessage reply = GameNetMessage.parseFrom(Arrays.copyOf(packet.getData(), packet.getLength()));
            assertEquals(9, reply.getCmdtype());
            assertEquals(100011, new JSONArray(reply.getGameListResponse().getGameList()).getJSONObject(0).getInt("gameId"));
        } finally {
            phones.stopDetection();
            Thread.sleep(100);
        }
    }

    /** Runs the main thread until the condition holds, 15 s at most. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
