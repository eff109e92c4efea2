/*
 * Stores reply bodies as files in one directory, each named by CipherUtils.md5 of the request's
 * data URL plus ".cache", and decides whether an existing file is stale. All state is static, so
 * init or setCacheDir must run first. Until then cacheDir is empty, so reads return null, saves do
 * nothing and needsRefresh always reports stale. The expiry used for time-based checks is one
 * static value shared by every request.
 */
package cn.elreza.ko.download;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.CipherUtils;
import cn.elreza.ko.util.DateUtils;
import cn.elreza.ko.util.FileUtil;

/**
 * 缓存管理。
 */
public class CacheManager {

    private static final Logger logger = Logger.getLogger(CacheManager.class);
    /**
     * Defaults to one hour (3,600,000 ms); needsRefresh reads it only in mode 2.
     */
    private static long cacheExpiryMillis = 3600000L;
    private static String cacheDir;// 缓存文件夹

    public static String readCache(ApiRequest apiRequest) {
        String cache = null;
        if (apiRequest != null && !TextUtils.isEmpty(cacheDir)) {
            String url = apiRequest.getDataUrl();
            String cacheFile = String.format("%1$s.cache", CipherUtils.md5(url));
            cache = FileUtil.readFile(cacheDir, cacheFile);
            if (TextUtils.isEmpty(cache)) {
                logger.warn("Cache is empty for: " + url);
            } else {
                logger.debug("Cache is loaded for: " + url);
            }
        }
        return cache;
    }

    public static void setCacheExpiry(long expiry) {
        cacheExpiryMillis = expiry;
    }

    public static void init(Context context) {
        cacheDir = context.getCacheDir().getAbsolutePath();
        logger.debug("CacheDirPath: " + cacheDir);
    }

    public static void setCacheDir(Context context, String newCacheDir) {
        cacheDir = newCacheDir;
        logger.debug("CacheDirPath: " + cacheDir);
    }

    public static void saveCache(ApiRequest apiRequest, String response) {
        if (apiRequest != null && !TextUtils.isEmpty(response)) {
            if (TextUtils.isEmpty(cacheDir)) {
                return;
            }
            String url = apiRequest.getDataUrl();
            String cacheFile = String.format("%1$s.cache", CipherUtils.md5(url));
            FileUtil.writeFile(response, cacheDir, cacheFile, false);
            logger.debug("Cache is saved for: " + url + ", file: " + cacheFile);
        }
    }

    /**
     * Example in mode 2 with the default hour: a file written 30 minutes ago gives 1,800,000 ms,
     * which is not above 3,600,000, so it is fresh; at 61 minutes it is stale. Mode 1 compares the
     * formatted dates of now and of the file's modification time, and the file is fresh only when
     * they match. Any other mode, or a missing file, returns true.
     */
    public static boolean needsRefresh(ApiRequest apiRequest, int cacheMode) {
        boolean expired = true;
        if (apiRequest != null) {
            if (TextUtils.isEmpty(cacheDir)) {
                return expired;
            }
            String endpoint = apiRequest.getUrl();
            String url = apiRequest.getDataUrl();
            String cacheFile = String.format("%1$s.cache", CipherUtils.md5(url));
            String filePath = cacheDir + "/" + cacheFile;
            logger.debug("Check isCacheExpired(" + endpoint + ") " + url + ", file: "
                    + filePath);
            File file = new File(filePath);
            if (file.exists()) {
                // 1 按天过期，2 按时长过期
                if (cacheMode == 1) {
                    String today = DateUtils.formatDate(System.currentTimeMillis());
                    String cacheDay = DateUtils.formatDate(file.lastModified());
                    logger.debug("isCacheExpired(" + endpoint + ") T:" + today + ", C:"
                            + cacheDay);
                    expired = !today.equals(cacheDay);
                } else if (cacheMode == 2) {
                    long durationMillis = System.currentTimeMillis() - file.lastModified();
                    expired = durationMillis > cacheExpiryMillis;
                }
            } else {
                expired = true;
            }
        }
        return expired;
    }
}
