package cn.elreza.ko.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.storage.StorageDevice;

/**
 * File and storage helpers.
 */
public class FileUtil {
    private static final Logger LOG = Logger.getLogger(FileUtil.class);

    /**
     * Closes the stream, ignoring null and errors.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LOG.warn("close failed: " + e);
            }
        }
    }

    /**
     * Deletes a file, or a directory with all it holds.
     */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Deletes the files directly in dir whose names end with suffix.
     */
    public static void deleteFiles(File dir, String suffix) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile() && child.getName().endsWith(suffix)) {
                    child.delete();
                }
            }
        }
    }

    /**
     * Whether a file or directory exists at path.
     */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Size in readable units, e.g. "1.5 MB"; si counts in 1000s, otherwise in 1024s.
     */
    public static String formatSize(long size, boolean si) {
        int unit = si ? 1000 : 1024;
        if (size < unit) {
            return size + " B";
        }
        int exp = (int) (Math.log(size) / Math.log(unit));
        return String.format(Locale.US, "%.1f %sB", size / Math.pow(unit, exp), "KMGTPE".charAt(exp - 1));
    }

    /**
     * The extension of a file name without the dot ("a.zip" gives "zip"), or "" when it has none.
     */
    public static String getExtension(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The suffix of a file name with the dot ("a.jpg" gives ".jpg"), or "" when it has none.
     */
    public static String getSuffix(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * The primary storage's root, without a trailing separator.
     */
    public static String getStoragePath(Context context) {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * The primary storage's root with a trailing separator, to which folder names are appended.
     */
    public static String getBasePath(Context context) {
        return getStoragePath(context) + File.separator;
    }

    /**
     * Whether the primary storage is mounted.
     */
    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The mounted storage volumes; the primary one is the default, of type 1 (internal).
     */
    public static List<StorageDevice> getStorageDevices(Context context) {
        List<StorageDevice> devices = new ArrayList<StorageDevice>();
        StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        for (StorageVolume volume : manager.getStorageVolumes()) {
            File dir = volume.getDirectory();
            if (dir != null && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                devices.add(new StorageDevice(dir.getPath(), getVolumeId(volume), volume.getDescription(context),
                        volume.isRemovable() ? 2 : 1, volume.isPrimary()));
            }
        }
        return devices;
    }

    private static String getVolumeId(StorageVolume volume) {
        return volume.isPrimary() || volume.getUuid() == null ? "primary" : volume.getUuid();
    }

    /**
     * The id of the internal (primary) storage, as StorageDevice.getId gives it.
     */
    public static String getStorageId(Context context) {
        return "primary";
    }

    /**
     * The root paths of the mounted storage volumes.
     */
    public static List<String> getStoragePaths(Activity activity) {
        List<String> paths = new ArrayList<String>();
        for (StorageDevice device : getStorageDevices(activity)) {
            paths.add(device.getPath());
        }
        return paths;
    }

    /**
     * Reads an asset as UTF-8 text; "" when it can't be read.
     */
    public static String readAsset(Context context, String name) {
        try {
            return readStream(context.getAssets().open(name));
        } catch (IOException e) {
            LOG.warn("readAsset " + name + ": " + e);
            return "";
        }
    }

    /**
     * Reads a file as UTF-8 text; "" when it can't be read.
     */
    public static String readFile(File file) {
        try {
            return readStream(new FileInputStream(file));
        } catch (IOException e) {
            LOG.warn("readFile " + file + ": " + e);
            return "";
        }
    }

    /**
     * Reads the file name in dir as UTF-8 text; "" when it can't be read.
     */
    public static String readFile(String dir, String name) {
        return readFile(new File(dir, name));
    }

    private static String readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * The first line of a text file; null when it can't be read.
     */
    public static String readFirstLine(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            return reader.readLine();
        } catch (IOException e) {
            LOG.warn("readFirstLine " + path + ": " + e);
            return null;
        } finally {
            closeQuietly(reader);
        }
    }

    /**
     * Writes data as UTF-8 to the file name in dir (made when missing), appending or replacing.
     */
    public static void writeFile(String data, String dir, String name, boolean append) {
        new File(dir).mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, name), append);
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            LOG.warn("writeFile " + name + ": " + e);
        } finally {
            closeQuietly(out);
        }
    }
}
