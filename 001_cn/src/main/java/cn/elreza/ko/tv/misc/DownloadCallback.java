/*
 * Receives VsDownloader's results: game and vdg download arguments, the page's finish flag, and
 * parse failures for a url. wh and wl carry the whole and tenths parts of the size.
 */
package cn.elreza.ko.tv.misc;

/** Callback of the web downloader. */
public interface DownloadCallback {
    void onFinish(boolean hasError);

    void onGameDownload(int gameId, String name, String md5, String tag, int size, String dir,
            String iconUrl, String fileUrl, int wh, int wl);

    void onVdgDownload(int gameId, String name, String md5, String tag, int size, String dir,
    		String iconUrl, String fileUrl, int wh, int wl);

    void onParseFailed(String url);
}
