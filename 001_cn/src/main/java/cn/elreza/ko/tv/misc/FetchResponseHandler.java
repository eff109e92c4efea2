/*
 * Handles the HTTP reply for a DownloadFetcher page load. On success, a body is stored and parsed
 * for the download url. On failure, a body reports a parse failure. Both paths mark the fetch
 * done.
 */
package cn.elreza.ko.tv.misc;

import com.loopj.android.http.AsyncHttpResponseHandler;

class FetchResponseHandler extends AsyncHttpResponseHandler {

    final DownloadFetcher owner;
    private final String requestUrl;

    FetchResponseHandler(DownloadFetcher fetcher, String requestUrl) {
        owner = fetcher;
        this.requestUrl = requestUrl;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (content != null) {
            owner.body = content;
            owner.owner.parseAndDispatch(owner, requestUrl);
        }
        owner.done = true;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null) {
            owner.body = content;
            owner.owner.callback.onParseFailed(requestUrl);
        }
        owner.done = true;
    }

}
