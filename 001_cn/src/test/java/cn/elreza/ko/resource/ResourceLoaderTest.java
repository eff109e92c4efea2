package cn.elreza.ko.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.download.DownloadInfo;
import cn.elreza.ko.download.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class ResourceLoaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private String result;

    private final LoadListener listener = new LoadListener() {
        public void onSuccess() {
            result = "success";
        }

        public void onProgress(int stage, int value) {
        }

        public void onError(String msg) {
            result = "error";
        }
    };

    /** The resource pack arrives as downloaded, and is unpacked into the resource folder. */
    private void unpack(String... names) throws Exception {
        File zip = new File(ResourceLoader.zipPath);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        for (String name : names) {
            out.putNextEntry(new ZipEntry(name));
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        out.close();
        result = null;
        DownloadInfo done = new DownloadInfo();
        done.state = 2;
        done.progress = 100;
        new DownloadCallback(context, listener).onStatusChanged(done);
        LocalApiServer.idleUntil(() -> result != null);
    }

    @Test
    public void aCompletePackIsUnzippedAndServesItsFilesAShortOneFails() throws Exception {
        new AppDelegate() {
            public int getVersionCode() {
                return 3;
            }
        }.attach(RuntimeEnvironment.getApplication());
        String root = tmp.getRoot().getPath();
        ResourceLoader.init(context, root, 2);

        unpack("drawable/ico_save_type_2.png");
        assertEquals("error", result);
        assertFalse(ResourceLoader.isLoaded(context));

        unpack("drawable/ico_save_type_2.png", "drawable/bg.png");
        assertEquals("success", result);
        assertTrue(ResourceLoader.isLoaded(context));
        assertFalse(new File(ResourceLoader.zipPath).exists());
        assertEquals("file://" + root + "/.res/drawable/bg.png", ResourceLoader.getUriString("bg.png"));
        assertEquals("", ResourceLoader.getUriString("none.png"));
        assertNotNull(ResourceLoader.getDrawable(context, "bg.png"));
    }
}
