package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Follows the download page: the page being loaded is the one the downloader reads download links
 * from, the loading animation runs until the page is loaded, and a page that fails to load is
 * replaced once by the spare search address.
 */
class WebViewHandler extends WebViewClient {

    final DownLoadWebActivity activity;

    WebViewHandler(DownLoadWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.downloader.setPendingUrl(url);
        activity.urlText.setText(url);
        activity.loadingImage.setVisibility(View.VISIBLE);
        activity.startFrameAnimation(activity.loadingImage);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingImage.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // title holds the spare address; it is used up by the first failure.
        String spareUrl = activity.title;
        if (!TextUtils.isEmpty(spareUrl)) {
            activity.title = "";
            activity.navigateTo(spareUrl);
        }
    }
}
