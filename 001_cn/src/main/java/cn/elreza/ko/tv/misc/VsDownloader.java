/*
 * Connects a WebView to game downloads in two ways. First, page JavaScript can call down, vdg or
 * finish directly, and each forwards to the DownloadCallback with the size split into whole and
 * tenth megabytes. Second, when the WebView starts a plain download, onDownloadStart loads the
 * page last given to setPendingUrl. It looks for the window.game.down call that mentions the
 * download url and dispatches its arguments the same way. Page loads share one static
 * AsyncHttpClient.
 */
package cn.elreza.ko.tv.misc;

import android.app.Activity;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;

import com.loopj.android.http.AsyncHttpClient;

import cn.elreza.ko.log.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Handles game downloads started from a web page. */
public class VsDownloader implements DownloadListener {
    private String pendingUrl;
    private String lastStartUrl;
    /**
     * Only the two down methods set this. onDownloadStart ignores WebView downloads that start
     * within minIntervalMs (20 seconds) of such a call.
     */
    public long lastDownloadTime;
    private long minIntervalMs = 20000L;

    private static final Logger LOG = Logger.getLogger(VsDownloader.class);

    final DownloadCallback callback;

    private DownloadFetcher fetcher;

    public VsDownloader(DownloadCallback callback, Activity activity) {
        this.callback = callback;
        this.fetcher = new DownloadFetcher(this);
    }

    /** Finds the window.game.down arguments for a download link in a web page. */
    static String findDownloadParams(String page, String url) {
        // Matches only lines where the call's second argument begins with the literal url, which
        // Pattern.quote protects from regex meaning. Group 1 runs from the numeric first argument
        // up to the closing parenthesis. A null url searches for the text null.
        Pattern pattern = Pattern.compile(".*window.game.down\\((\\d+,'" + Pattern.quote(String.valueOf(url))
                + "[^)]*)\\).*");
        String[] lines = page.split("\n");
        for (int i = 0; i < lines.length; ++i) {
            String line = lines[i];
            Matcher m = pattern.matcher(line);
            if (m.matches()) {
                // g1 = parameter list to window.game.down
                return m.group(1);
            }
        }
        // An empty result splits into a single element, so parseAndDispatch reports it as a parse
        // failure.
        return "";
    }

    void parseAndDispatch(DownloadFetcher fetcher, String url) {
        String parameters = findDownloadParams(fetcher.body, url);
        boolean fail = true;
        String fileUrl = null;
        String iconUrl = null;
        try {
            // Quotes are stripped and the text is split on commas. Any argument that contains a
            // comma changes the count and fails the 8-or-9 check.
            String[] args = parameters.replace("'", "").split(",");
            if (args.length == 8 || args.length == 9) {
                fail = false;
                int pos = 0;
                int gameId = Integer.valueOf(args[pos++]);
                String name = args[pos++];
                String md5 = args[pos++];
                String tag = args[pos++];
                int size = Integer.valueOf(args[pos++]);
                String dir = args[pos++];
                // the 9-argument form carries an icon url before the file url
                if (args.length == 8) {
                    fileUrl = args[pos++];
                } else {
                    iconUrl = args[pos++];
                    fileUrl = args[pos++];
                }
                // Worked split: sizeMb 2.5 gives wh 2 and wl (int)(25 - 20) = 5. Tenths are
                // truncated, so 2.57 also gives wl 5.
                double sizeMb = Double.valueOf(args[pos++]);
                callback.onGameDownload(gameId, name, md5, tag, size, dir, iconUrl,
                        fileUrl, (int) sizeMb, (int) (10 * sizeMb - ((int) sizeMb) * 10));
            }
        } catch (Exception e) {
            // A non-numeric id, size or sizeMb throws NumberFormatException and ends here as
            // onParseFailed.
            fail = true;
        }
        if (fail) {
            callback.onParseFailed(url);
        }

    }

    public void setPendingUrl(String url) {
        // A url equal to the last download start url is not recorded. Starting a download
        // therefore does not replace the page url that onDownloadStart fetches. url must be
        // non-null.
        if (!url.equals(lastStartUrl))
            pendingUrl = url;
    }

    /** Triggers game download. */
    @JavascriptInterface
    public void down(int gameId, String name, String md5, String tag, int size, String dir,
            String fileUrl, double sizeMb) {
        int wh = (int) sizeMb, wl = (int) (10 * sizeMb - wh * 10);
        lastDownloadTime = System.currentTimeMillis();
        callback.onGameDownload(gameId, name, md5, tag, size, dir, null, fileUrl, wh, wl);
    }

    /** Triggers game download. */
    @JavascriptInterface
    public void down(int gameId, String name, String md5, String tag, int size, String dir,
            String iconUrl, String fileUrl, double sizeMb) {
        int wh = (int) sizeMb, wl = (int) (10 * sizeMb - wh * 10);
        lastDownloadTime = System.currentTimeMillis();
        callback.onGameDownload(gameId, name, md5, tag, size, dir, iconUrl, fileUrl, wh, wl);
    }

    @JavascriptInterface
    public void finish(boolean success) {
        callback.onFinish(success);
    }
    
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        lastStartUrl = url;
        if (System.currentTimeMillis() - lastDownloadTime > minIntervalMs) {
            // Fetch again when the pending page differs from the last fetched one or that fetch is
            // not done. Otherwise reuse the stored body. The start url is passed along so the
            // reply handler searches the page for it.
            if (!pendingUrl.equals(fetcher.url) || !fetcher.done) {
                fetcher.fetch(pendingUrl, lastStartUrl);
            } else {
                parseAndDispatch(fetcher, lastStartUrl);
            }
        }
    }
    
    @JavascriptInterface
    public void vdg(int gameId, String name, String md5, String tag, int size, String dir,
            String iconUrl, String fileUrl, double sizeMb) {
        int wh = (int) sizeMb, wl = (int) (10 * sizeMb - wh * 10);
        callback.onVdgDownload(gameId, name, md5, tag, size, dir, iconUrl, fileUrl,
                wh, wl);
    }

    /**
     * Shared by all instances. DownloadFetcher creates it on the first fetch that finds it null.
     */
    static AsyncHttpClient httpClient;
}
