package cn.elreza.emulator.nativelibs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.elreza.emulator.model.DownloadManifest;
import cn.elreza.emulator.model.NativeLib;
import cn.elreza.ko.util.PrefUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class NativeLibManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<String>();
    private final byte[] lib = "arc core for the test".getBytes();
    private NativeLibManager manager;

    @Before
    public void newManager() throws Exception {
        manager = restart();
    }

    /** The manager as a new process start finds it. */
    private static NativeLibManager restart() throws Exception {
        Field instance = NativeLibManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        NativeLibManager.librariesReady = false;
        return NativeLibManager.getInstance();
    }

    /** The download as the server would send it: libarc.so in a zip, described by its SHA-1. */
    private String download(String... cids) throws Exception {
        File zip = tmp.newFile("libs.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("libarc.so"));
        out.write(lib);
        out.close();
        DownloadManifest manifest = new DownloadManifest();
        manifest.nativeLibs = new NativeLib[cids.length];
        for (int i = 0; i < cids.length; i++) {
            manifest.nativeLibs[i] = new NativeLib();
            manifest.nativeLibs[i].name = i == 0 ? "libarc.so" : "libm4a-jni.so";
            manifest.nativeLibs[i].cid = cids[i];
        }
        manager.remoteLibs = manifest;
        manager.contextRef = new WeakReference<Context>(context);
        manager.listener = new LibLoadListener() {
            @Override
            public void onLibCheckFailed(int status, String libName) {
                events.add("failed " + status + " " + libName);
            }

            @Override
            public void onLibsUpdated(NativeLib[] nativeLibsList) {
                events.add("updated " + nativeLibsList.length);
            }
        };
        return zip.getPath();
    }

    private String sha1(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    @Test
    public void downloadedLibsAreUnzippedCheckedAndUsedOnTheNextStart() throws Exception {
        // no built-in libarc.so and nothing downloaded yet
        assertFalse(manager.initNativeLibs(context));
        assertEquals(1, manager.libSource);

        new UnzipTask(manager).doInBackground(download(sha1(lib)));
        assertArrayEquals(lib, Files.readAllBytes(new File(manager.getDownloadDir(), "libarc.so").toPath()));
        assertEquals(Arrays.asList("updated 1"), events);

        NativeLibManager next = restart();
        assertTrue(next.initNativeLibs(context));
        assertEquals(next.getDownloadDir(), next.getActiveLibPath());
        // The test's libarc.so is no library: its failed load is logged, and the app goes on.
        next.loadLib(context, "arc", "libarc.so");
    }

    @Test
    public void libsThatDoNotMatchTheManifestAreRejected() throws Exception {
        manager.initNativeLibs(context);
        new UnzipTask(manager).doInBackground(download(sha1("another build".getBytes()), "0123"));
        assertEquals(Arrays.asList("failed -2 libarc.so", "failed -1 libm4a-jni.so"), events);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("游戏运行库加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", PrefUtil.getString(context, "libs_json_v1", ""));
        assertFalse(restart().initNativeLibs(context));
    }
}
