/*
 * Image downloader for Universal Image Loader that opens an HTTP connection, follows 3xx replies
 * through their Location header at most twice, and returns the body. The body is wrapped in a 32
 * KB buffer that reports the response's content length. If opening the body fails, the error
 * stream is read and closed before the IOException is rethrown to the loader.
 */
package cn.elreza.ko.image;

import android.content.Context;

import cn.elreza.ko.log.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;

public class HttpImageDownloader extends BaseImageDownloader {
    private final static Logger logger = Logger.getLogger(HttpImageDownloader.class);

    public HttpImageDownloader(Context context, int connectTimeout, int readTimeout) {
        super(context, connectTimeout, readTimeout);
    }

    /**
     * 最多跟随两次重定向
     */
    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        HttpURLConnection conn = createConnection(imageUri, extra);
        // The loop has an empty body; it stops on a non-3xx code or after two redirects. Example:
        // 302, 301, 302 follows twice and then uses the third connection even though it answered
        // 302.
        for (int redirectCount = 0;
             conn.getResponseCode() / 100 == 3 && redirectCount < 2;
             conn = createConnection(conn.getHeaderField("Location"), extra), redirectCount++);

        InputStream imageStream;
        try {
            imageStream = conn.getInputStream();
        } catch (IOException e) {
            // Draining the error stream lets the connection be released before the exception
            // propagates.
            IoUtils.readAndCloseStream(conn.getErrorStream());
            throw e;
        }
        return new ContentLengthInputStream(new BufferedInputStream(imageStream, 32768), conn.getContentLength());
    }

}
