package cn.elreza.ko.image;

import android.content.Context;

import cn.elreza.ko.log.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpImageDownloader extends com.a.a.b.d.a_2 {
    private final static Logger logger = Logger.getLogger(HttpImageDownloader.class);

    public HttpImageDownloader(Context context, int connectTimeout, int readTimeout) {
        super(context, connectTimeout, readTimeout);
    }

    /**
     * 最多跟随两次重定向
     */
    @Override
    protected InputStream a_(String imageUri, Object extra) throws IOException {
        HttpURLConnection conn = b(imageUri, extra);
        // Follows at most two redirects. While the code is 3xx and fewer than two hops were taken,
        // the Location header is fed back in. A third 3xx falls through to the stream read.
        for (int redirectCount = 0;
             conn.getResponseCode() / 100 == 3 && redirectCount < 2;
             conn = b(conn.getHeaderField("Location"), extra), redirectCount++);

        InputStream imageStream;
        try {
            imageStream = conn.getInputStream();
        } catch (IOException e) {
            // The error stream is passed on before rethrowing, so the caller still gets the
            // original IOException.
            com.a.a.c.c.a(conn.getErrorStream());
            throw e;
        }
        // Buffered with 32 KB. The content length travels with the stream and is -1 when the
        // server does not send it.
        return new com.a.a.b.a.a_2(new BufferedInputStream(imageStream, 32768), conn.getContentLength());
    }

}
