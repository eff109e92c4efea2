/*
 * Chrome client for the download web view. Its alert and progress handlers only defer to
 * WebChromeClient's default behaviour, and its constructor ignores the activity it is given.
 */
package cn.elreza.tv.gamebox;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DownloadWebChromeClient
  extends WebChromeClient
{
  DownloadWebChromeClient(DownLoadWebActivity activity) {}
  
  @Override
  public boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
  {
    return super.onJsAlert(paramWebView, paramString1, paramString2, paramJsResult);
  }
  
  @Override
  public void onProgressChanged(WebView paramWebView, int paramInt)
  {
    super.onProgressChanged(paramWebView, paramInt);
  }
}
