/*
 * AsyncTask that walks the TimeRange entries off the main thread and downloads each icon that has
 * no local copy yet. The local path is the cache directory followed by the icon url as given.
 * Paths that resolve outside that directory are skipped. The result is always 0.
 */
package cn.elreza.ko.tv.misc;

import android.os.AsyncTask;

import cn.elreza.ko.tv.app2.TimeRange;
import cn.elreza.ko.util.ImageLoader;

import java.io.File;
import java.io.IOException;

/**
 * StartImageDownloadTask. <br>
 * 启动图片下载缓存的AsyncTask
 * 
 */
class StartImageDownloadTask extends AsyncTask<TimeRange[], Integer, Integer> {

    /**
     * the owner.
     */
    final StartImageCallback owner;

    /**
     * the cacheDirPath.
     */
    private String cacheDirPath;

    /**
     * Instantiates a new start image download task.
     * 
     * @param owner
     *            the owner
     * @param cacheDirPath
     *            the cache dir path
     */
    public StartImageDownloadTask(StartImageCallback owner, String cacheDirPath) {
        super();
        this.owner = owner;
        this.cacheDirPath = cacheDirPath;
    }

    @Override
    protected Integer doInBackground(TimeRange[]... timeRanges) {
        if (timeRanges == null || timeRanges.length == 0 || timeRanges[0] == null) {
            return 0;
        }
        for (TimeRange timeRange : timeRanges[0]) {
            String srcFileUrl = timeRange.iconUrl;
            // Example: cacheDirPath /c/startImage/ with iconUrl a/b.png gives
            // /c/startImage/a/b.png. An iconUrl of ../x.png resolves to /c/x.png and is skipped
            // below.
            String localPath = cacheDirPath + timeRange.iconUrl;
            File f = new File(localPath);
            if (!isInsideCacheDir(f)) {
                continue;
            }
            if (f == null || !f.exists()) {
                ImageLoader.getInstance().download(srcFileUrl, localPath);
            }
        }
        return 0;
    }

    private boolean isInsideCacheDir(File f) {
        try {
            String base = new File(cacheDirPath).getCanonicalPath();
            String target = f.getCanonicalPath();
            // Canonical paths drop the trailing slash, so one is added back. This stops a sibling
            // such as /c/startImage2 from passing the prefix test. An IOException counts as
            // outside.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
