package cn.elreza.ko.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import cn.elreza.ko.image.HttpImageDownloader;
import cn.elreza.ko.image.ViewBackgroundDisplayer;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;

/**
 * The app's image loader, over Universal Image Loader: shows images by URL in any view (an
 * ImageView's content, another view's background) with a default image, rounded corners or a fade,
 * caches them in memory and on disk, and reads and writes screenshot bitmaps.
 * <p>
 * Addresses: a URI with a scheme is used as it is, an absolute path is a local file, and a bare
 * name is a file of the downloaded resource pack (ResourceLoader).
 */
public class ImageLoader {
    private static final Logger LOG = Logger.getLogger(ImageLoader.class);
    private static ImageLoader instance;
    private final com.nostra13.universalimageloader.core.ImageLoader uil =
            com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    private ImageDownloader downloader;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Sets the loader up once; later calls do nothing.
     */
    public synchronized void init(Context context) {
        if (uil.isInited()) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        downloader = new HttpImageDownloader(app, 5000, 20000);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        uil.init(new ImageLoaderConfiguration.Builder(app).imageDownloader(downloader)
                .defaultDisplayImageOptions(options).build());
    }

    /**
     * Makes sure the loader is set up before the activity shows its first images.
     */
    public void register(Activity activity) {
        init(activity);
    }

    /**
     * Empties the disk cache, setting the loader up first if needed.
     *
     * @return true once the cache is empty
     */
    public boolean clearDiskCache(Context context) {
        init(context);
        uil.clearDiskCache();
        return true;
    }

    public void clearMemoryCache() {
        if (uil.isInited()) {
            uil.clearMemoryCache();
        }
    }

    /**
     * Shows the image in the view: an ImageView's content, any other view's background.
     *
     * @param defRes  shown while loading and when the address is empty or fails; 0 for none
     * @param radius  corner radius in pixels for ImageViews, 0 for square corners
     * @param animate fade the image in
     */
    public void displayImage(String uri, View view, int defRes, boolean animate, ImageLoadingListener listener, int radius) {
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(defRes).showImageForEmptyUri(defRes).showImageOnFail(defRes);
        ImageAware aware;
        if (view instanceof ImageView) {
            aware = new ImageViewAware((ImageView) view);
            if (radius > 0) {
                options.displayer(new RoundedBitmapDisplayer(radius));
            }
        } else {
            aware = new ViewBackgroundDisplayer(view, false);
        }
        if (animate && radius <= 0) {
            options.displayer(new FadeInBitmapDisplayer(300));
        }
        uil.displayImage(resolve(uri), aware, options.build(), listener);
    }

    public void displayImage(String uri, View view) {
        displayImage(uri, view, 0, false, null, 0);
    }

    public void displayImage(String uri, View view, int defRes) {
        displayImage(uri, view, defRes, false, null, 0);
    }

    public void displayImage(String uri, View view, int defRes, int radius) {
        displayImage(uri, view, defRes, false, null, radius);
    }

    public void displayImage(String uri, View view, int defRes, boolean animate) {
        displayImage(uri, view, defRes, animate, null, 0);
    }

    public void displayImage(String uri, View view, int defRes, boolean animate, ImageLoadingListener listener) {
        displayImage(uri, view, defRes, animate, listener, 0);
    }

    /** Same as displayImage. */
    public void display(String uri, View view) {
        displayImage(uri, view, 0, false, null, 0);
    }

    /** Same as displayImage. */
    public void display(String uri, View view, int defRes) {
        displayImage(uri, view, defRes, false, null, 0);
    }

    /** Same as displayImage. */
    public void display(String uri, View view, int defRes, int radius) {
        displayImage(uri, view, defRes, false, null, radius);
    }

    /** Same as displayImage. */
    public void display(String uri, View view, int defRes, boolean animate, ImageLoadingListener listener) {
        displayImage(uri, view, defRes, animate, listener, 0);
    }

    /** Same as displayImage. */
    public void displayImageWithDefault(String uri, View view, int defRes, int radius) {
        displayImage(uri, view, defRes, false, null, radius);
    }

    /** Same as displayImage. */
    public void loadImage(String uri, View view, int defRes, int radius) {
        displayImage(uri, view, defRes, false, null, radius);
    }

    /**
     * Shows a resource-pack image by its file name.
     */
    public void displayAssetImage(String name, View view) {
        displayImage(ResourceLoader.getUriString(name), view, 0, false, null, 0);
    }

    /** Same as displayAssetImage, telling the listener how the load went. */
    public void loadWithCallback(String name, View view, ImageLoadingListener listener) {
        displayImage(ResourceLoader.getUriString(name), view, 0, false, listener, 0);
    }

    /**
     * Loads an image into the caches without showing it; the listener hears how it went.
     */
    public void loadImage(String uri, ImageLoadingListener listener) {
        uil.loadImage(resolve(uri), listener);
    }

    /** Loads an image into the caches for later display. */
    public void preload(String uri) {
        uil.loadImage(resolve(uri), null);
    }

    /**
     * Downloads an image to a file, on the calling thread.
     *
     * @return false when the download or the write failed
     */
    public boolean download(String uri, String localPath) {
        InputStream in = null;
        try {
            in = downloader.getStream(resolve(uri), null);
            File file = new File(localPath);
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                return IoUtils.copyStream(in, out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            LOG.warn("download " + uri + " failed: " + e);
            return false;
        } finally {
            IoUtils.closeSilently(in);
        }
    }

    /**
     * An avatar address with the 200x200 size tag, e.g. "a.jpg" gives "a.jpg_200-200.jpg".
     */
    public static String appendSizeSuffix(String url) {
        return url + "_200-200" + FileUtil.getSuffix(url);
    }

    /**
     * @return the file's bitmap, or null when it is missing or no image
     */
    public static Bitmap decodeBitmap(File file) {
        return file == null || !file.exists() ? null : BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * @return the bitmap stored as the named entry of a zip file, or null
     */
    public static Bitmap decodeEntryBitmap(File zip, String entryName) {
        if (zip == null || !zip.exists()) {
            return null;
        }
        try {
            ZipFile file = new ZipFile(zip);
            try {
                ZipEntry entry = file.getEntry(entryName);
                return entry == null ? null : BitmapFactory.decodeStream(file.getInputStream(entry));
            } finally {
                file.close();
            }
        } catch (IOException e) {
            LOG.warn("decodeEntryBitmap " + zip + " failed: " + e);
            return null;
        }
    }

    /**
     * Writes the bitmap as a PNG entry of a new zip file at path (a save slot's screenshot).
     */
    public static void saveBitmap(String path, String entryName, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try {
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(path));
            try {
                out.putNextEntry(new ZipEntry(entryName));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.closeEntry();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            LOG.warn("saveBitmap " + path + " failed: " + e);
        }
    }

    private static String resolve(String uri) {
        if (TextUtils.isEmpty(uri) || ImageDownloader.Scheme.ofUri(uri) != ImageDownloader.Scheme.UNKNOWN) {
            return uri;
        }
        return uri.startsWith("/") ? ImageDownloader.Scheme.FILE.wrap(uri) : ResourceLoader.getUriString(uri);
    }
}
