package cn.elreza.ko.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import cn.elreza.ko.image.BitmapHolder;
import cn.elreza.ko.widget.R;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /** Records how one load ended. */
    private static class Outcome extends SimpleImageLoadingListener {
        volatile Boolean loaded;

        @Override
        public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
            loaded = true;
        }

        @Override
        public void onLoadingFailed(String uri, View view, FailReason reason) {
            loaded = false;
        }

        boolean await() throws InterruptedException {
            for (int i = 0; i < 500 && loaded == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return loaded;
        }
    }

    private File png(String name, int w, int h) throws Exception {
        File file = tmp.newFile(name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void localFileIsShownAndCachedAMissingOneShowsTheDefault() throws Exception {
        ImageLoader loader = ImageLoader.getInstance();
        loader.init(context);
        File file = png("a.png", 20, 10);

        ImageView view = new ImageView(context);
        Outcome shown = new Outcome();
        loader.displayImage(file.getPath(), view, R.drawable.ko_vs_ico_loading1, false, shown);
        assertTrue(shown.await());
        assertEquals(20, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        assertFalse(MemoryCacheUtils.findCachedBitmapsForImageUri("file://" + file.getPath(),
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache()).isEmpty());

        // any other view gets the image as its background
        View panel = new View(context);
        Outcome background = new Outcome();
        loader.displayImage("file://" + file.getPath(), panel, 0, false, background);
        assertTrue(background.await());
        assertTrue(panel.getBackground() instanceof BitmapHolder);

        ImageView missing = new ImageView(context);
        Outcome failed = new Outcome();
        loader.displayImage("file://" + tmp.getRoot() + "/none.png", missing, R.drawable.ko_vs_ico_loading1, false, failed);
        assertFalse(failed.await());
        assertFalse(missing.getDrawable() instanceof BitmapDrawable);
        assertTrue(missing.getDrawable() != null);
    }

    @Test
    public void screenshotIsKeptAsAnEntryOfTheSlotFile() throws Exception {
        File slot = new File(tmp.getRoot(), "slot0.sav");
        ImageLoader.saveBitmap(slot.getPath(), "screenshot", Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        Bitmap read = ImageLoader.decodeEntryBitmap(slot, "screenshot");
        assertEquals(16, read.getWidth());
        assertEquals(9, read.getHeight());
        assertNull(ImageLoader.decodeEntryBitmap(slot, "state"));
        assertNull(ImageLoader.decodeEntryBitmap(new File(tmp.getRoot(), "none.sav"), "screenshot"));
        assertNull(ImageLoader.decodeBitmap(new File(tmp.getRoot(), "none.png")));
    }
}
