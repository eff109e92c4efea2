package cn.elreza.ko.tv.battle.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.os.storage.StorageVolume;
import android.view.KeyEvent;
import android.view.View;

import cn.elreza.gamepad.net.GameNetMessage;
import cn.elreza.gamepad.net.PullGameListReq;
import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.gamepad.AccessoryManager;
import cn.elreza.ko.tv.battle.channel.fragment.LoadingFragment;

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
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The program as its users start it: the launcher of the manifest, with the real Application.
 * Writes target/start.png, the first screen.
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

    @Test
    public void startsFromLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppDelegate.getInstance() instanceof BattleApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartUpActivity.class.getName(), launch.getComponent().getClassName());

        // A TV is driven by its remote, not in touch mode.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        StartUpActivity activity = Robolectric.buildActivity(StartUpActivity.class, launch).setup().get();
        View loading = activity.findViewById(R.id.bowl_loading_layout);
        View retry = activity.findViewById(R.id.bowl_content_layout);
        assertTrue(loading.isShown());
        assertEquals(View.GONE, retry.getVisibility());
        assertTrue(activity.getFragmentManager().findFragmentByTag("loadres") instanceof LoadingFragment);

        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The application handed its game list to the phones' gamepad server (started by the
        // accessory manager where the device has no sensor SDK): a phone asking for the games
        // gets the (empty) list.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "tv-1");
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
            assertEquals("[]", reply.getGameListResponse().getGameList());
        } finally {
            phones.stopDetection();
            Thread.sleep(100);
        }

        // A failed load shows the retry view; Back there leaves the battle channel.
        LoadingFragment fragment = (LoadingFragment) activity.getFragmentManager().findFragmentByTag("loadres");
        fragment.showRetryView();
        assertEquals(View.VISIBLE, retry.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
