/*
 * Downloads a resource zip, has it unpacked into a local folder, and serves files from that folder
 * as Drawables, Uris or paths. init sets the static paths and must run before the rest. startLoad
 * hands a DownloadCallback to DownloadManager; that callback starts an UnzipTask, whose
 * ResourceUnzipCallback stores the outcome in the pref "res_load_result" (2 loaded, -1 failed).
 * Decoded bitmaps are shared through BitmapCache under their file Uri string.
 */
package cn.elreza.ko.resource;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.download.DownloadInfo;
import cn.elreza.ko.download.DownloadListener2;
import cn.elreza.ko.download.DownloadManager;
import cn.elreza.ko.image.BitmapHolder;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.PrefUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ResourceLoader {
    /*package*/ static final Logger logger = Logger.getLogger(ResourceLoader.class);

    /**
     * Empty until init runs; getFilePath would then look under "/drawable/...".
     */
    static String resourceFolder = "";
    static String zipPath = "";
    private static String downloadUrl = "";
    private static int minFileCount;
    /**
     * Set by startLoad and cleared by the download and unzip callbacks, so only one load runs at a
     * time.
     */
    static boolean loadInProgress= false;

    public static Drawable getDrawable(Context context, String resName) {
        BitmapHolder resDrawable = null;
        InputStream stream = null;

        Uri uri = getUri(resName);
        if (uri != null) {
            // The Uri string is the cache key, so repeat calls for a name reuse one decoded
            // bitmap.
            Bitmap bitmap = BitmapCache.getInstance().getBitmap(uri.toString());

            if(bitmap == null) {
                final String scheme = uri.getScheme();

                // Only content and file Uris are opened; Uri.fromFile in getUri gives the file
                // scheme.
                if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)) {
                    try {
                        stream = context.getContentResolver().openInputStream(uri);
                        bitmap = BitmapFactory.decodeStream(stream);
                        BitmapCache.getInstance().addBitmap(uri.toString(), bitmap);
                        resDrawable = new BitmapHolder(bitmap);
                    } catch (Exception e) {
                        Log.w("ImageView", "Unable to open content: " + uri, e);
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e) {
                                Log.w("ImageView", "Unable to close content: " + uri, e);
                            }
                        }
                    }

                }
            } else {
                resDrawable = new BitmapHolder(bitmap);
            }

        }

        // Null when the file is missing or could not be opened.
        return resDrawable;
    }

    public static Uri getUri(String resName) {
        return getUri("drawable", resName);
    }

    public static Uri getUri(String pFolder, String pFileNameWithExtension) {
        if (TextUtils.isEmpty(pFolder) || TextUtils.isEmpty(pFileNameWithExtension)) {
            throw new IllegalArgumentException("pFolder, pFileNameWithExtension, one of parameter is illegal!");
        }
        Uri uri;
        String filePath = getFilePath(pFolder, pFileNameWithExtension);
        // A missing file gives null, not an exception; only empty arguments throw.
        if (TextUtils.isEmpty(filePath)) {
            uri = null;
        } else {
            uri = Uri.fromFile(new File(filePath));
            if (uri == null) {
                logger.warn("getUri(String pFolder, String pFileNameWithExtension)  uri, null");
                return Uri.parse("");
            }
        }
        return uri;
    }

    public static void startLoad(Context context, LoadListener listener) {
        // Nothing starts once a load has succeeded or while one is running; a stored -1 allows a
        // retry.
        if(PrefUtil.getInt(context,"res_load_result",0)!= 2 && !loadInProgress){
            download(context, listener);
            loadInProgress= true;
        }
    }

    public static void init(Context context, String localPath, int minimumFileCount) {
        // With localPath "/data/x", versionCode 12 and channel "abc": resourceFolder is
        // "/data/x/.res" and zipPath is "/data/x/res_p12_vabc.zip".
        resourceFolder = localPath + "/.res";
        final String resFileName = "res_p%1$s_v%2$s.zip";
        int versionCode = AppDelegate.getInstance().getVersionCode();
        String channel = ChannelUtil.getChannel(context);
        zipPath = String.format("%1$s/res_p%2$s_v%3$s.zip", localPath, versionCode, channel);
        final String resourceUrl = "http://download.resources.example/sdk/" + resFileName;
        // The download URL ends in the same file name as zipPath, built from versionCode then
        // channel.
        downloadUrl = String.format(resourceUrl, versionCode, channel);
        minFileCount = minimumFileCount;
        // Resets the flag so a new init allows a fresh startLoad.
        loadInProgress= false;
    }


    public static boolean isLoaded(Context context){
        // The stored result defaults to 0, so nothing counts as loaded until an unzip succeeds.
        return 2 ==  PrefUtil.getInt(context,"res_load_result",0);
    }
    /**
     * @param resName 文件名
     * @return 对应的资源 url 路径
     */
    public static String getUriString(String resName){
        Uri uri = getUri("drawable", resName);

        if(null!=uri) {
            return uri.toString();
        }
        // An empty string means the file is not on disk.
        return "";
    }

    public static String getFilePath(String pFolder, String pFileNameWithExtension) {
        if (TextUtils.isEmpty(pFolder) || TextUtils.isEmpty(pFileNameWithExtension)) {
            throw new IllegalArgumentException("pFolder, pFileNameWithExtension, one of parameter is illegal!");
        }
        String resourceDirName = resourceFolder + "/";
        // Files live at resourceFolder/<folder>/<name>, as laid out by the unzipped archive.
        String filePath = resourceDirName + pFolder + "/"+ pFileNameWithExtension;
        File fileItem = new File(filePath);
        if (!fileItem.exists()) {
            logger.warn("File " + filePath + " does not exits.");
            return "";
        }
        return fileItem.getAbsolutePath();
    }

    static boolean isComplete(ArrayList<String> pFiles) {
        boolean isCompelete = false;
        // With minFileCount 50, 49 extracted files give false; a null list is always false.
        if (pFiles != null && pFiles.size() >= minFileCount) {
            isCompelete = true;
        }
        return isCompelete;
    }

    private static void download(Context context, LoadListener listener) {
        // Any old archive is deleted first, so the download writes a fresh file.
        File zipFile = prepareZipFile();
        DownloadInfo info = new DownloadInfo();
        info.fileName = zipFile.getName();
        info.path = zipFile.getParent();
        info.url = downloadUrl;
        final DownloadListener2 callBack = new DownloadCallback(context,listener);
        // This replaces the manager's listener, so only the latest load gets status updates.
        DownloadManager.getInstance().setListener(callBack);
        DownloadManager.getInstance().download(1, info);
        logger.debug("Start to download: "+downloadUrl);
    }


    static File prepareZipFile() {
        File file = new File(zipPath);
        // Also called after a successful unzip, where it removes the archive that is no longer
        // needed.
        if (file.exists()) {
            file.delete();
        }
        return file;
    }

}
