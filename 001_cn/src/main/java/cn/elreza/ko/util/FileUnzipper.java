package cn.elreza.ko.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import cn.elreza.ko.log.Logger;

/**
 * Unpacks zip files, reporting to a DataCallback: onPosition with the total unpacked size,
 * onDuration with the bytes unpacked so far, then onResult with the unpacked files' paths, or onError.
 */
public class FileUnzipper {
    private static final Logger LOG = Logger.getLogger(FileUnzipper.class);

    /**
     * Unpacks zipPath into destDir; callback may be null. False when it failed.
     */
    public static boolean unzip(String zipPath, String destDir, DataCallback callback) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipPath);
            long total = 0;
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                total += Math.max(0, e.nextElement().getSize());
            }
            if (callback != null) {
                callback.onPosition(total);
            }
            ArrayList<String> files = new ArrayList<String>();
            byte[] buffer = new byte[8192];
            long done = 0;
            String destCanon = new File(destDir).getCanonicalPath();
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                File out = new File(destDir, entry.getName());
                String outCanon = out.getCanonicalPath();
                if (!outCanon.equals(destCanon) && !outCanon.startsWith(destCanon + File.separator)) {
                    throw new IOException("zip entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream os = new FileOutputStream(out);
                try {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                        done += n;
                    }
                } finally {
                    FileUtil.closeQuietly(in);
                    FileUtil.closeQuietly(os);
                }
                files.add(out.getPath());
                if (callback != null) {
                    callback.onDuration(done);
                }
            }
            if (callback != null) {
                callback.onResult(files);
            }
            return true;
        } catch (IOException e) {
            LOG.warn("unzip " + zipPath + ": " + e);
            if (callback != null) {
                callback.onError(e.toString());
            }
            return false;
        } finally {
            FileUtil.closeQuietly(zip);
        }
    }
}
