/*
 * Shows a web page for downloading a game and a download button whose label and action depend on
 * whether a downloadable result was found. onCreate reads the page URL, title, category, click
 * origin and GameInfo from the intent. It then sizes the WebView and hooks a VsDownloader in as
 * both the download listener and the "game" JavaScript object. Helper objects built with this
 * activity report results through setResultFound. Clicking the button with a result queues the
 * game in GameManager and records its origin, and a download listener is held only between
 * onResume and onPause.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.support.prefs.PreferenceKeys;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.misc.VsDownloader;
import cn.elreza.ko.tv.storage.StoragePathManager;
import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.util.ToastUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网页下载游戏
 */
public class DownLoadWebActivity extends KoCoreBaseActivity implements View.OnFocusChangeListener, View.OnClickListener {

    static final Logger logger = Logger.getLogger(DownLoadWebActivity.class);

    WebView webView;
    Button downloadButton;
    TextView urlText;
    ImageView loadingImage;
    /**
     * Serves both as the WebView download listener and as the JavaScript object named "game", so
     * page scripts and plain downloads reach the same object.
     */
    VsDownloader downloader;
    private DownloadWebChromeClient chromeClient;
    String title;
    GameInfo game;
    private String url;
    private int sourceType;

    /**
     * Holds the pixel width of the web layout dimension.
     */
    private float webWidth;
    /**
     * Despite the name, this holds the screen width from DeviceInfo, not a density.
     */
    private float screenDensity;
    private int initialScalePercent;
    private DownloadTaskListener gameListener;
    private WebViewHandler webClient;
    /**
     * Read on the UI thread by onClick and onFocusChange, and updated through setResultFound.
     */
    boolean resultFound;

    LinearLayout tipsLayout;

    private int downloadType; //点击来源

    /**
     * The view's background must be an AnimationDrawable, or the cast throws.
     */
    void startFrameAnimation(ImageView view) {
        AnimationDrawable mins = (AnimationDrawable) view.getBackground();
        mins.start();
    }

    /**
     * Only ids above 0 are stored. Each value is saved under a key of the prefix plus the game id,
     * for example DOWNLOAD_GAME_CATE_ID + "57" for game 57.
     */
    void saveGameState(GameInfo gameInfo) {
        if (gameInfo != null && gameInfo.getGameId() > 0) {
            PrefUtil.putInt(this, PreferenceKeys.DOWNLOAD_GAME_CATE_ID + String.valueOf(gameInfo.getGameId()), sourceType);
            PrefUtil.putInt(this, PreferenceKeys.DOWNLOAD_GAME_CLICK_FROM + String.valueOf(gameInfo.getGameId()), downloadType);
        }
    }

    /**
     * A null URL is skipped, and any exception from loadUrl is ignored.
     */
    private void loadUrl(final String url) {
        if (url != null) {
            try {
                webView.loadUrl(url);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The field is assigned first and the new value is then handed to a DownloadButtonTask on the
     * UI thread, so callers on other threads can use it.
     */
    final void setResultFound(boolean resultFound) {
        runOnUiThread(new DownloadButtonTask(this, this.resultFound = resultFound));
    }

    /**
     * 过滤网址
     */
    public void navigateTo(String address) {
        // The pattern only needs a domain-like piece anywhere in the text; without one, nothing is
        // loaded.
        Pattern p = Pattern.compile("([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?");
        Matcher m = p.matcher(address);
        if (m.find()) {
            String urlPart = address.toLowerCase(Locale.ENGLISH);
            if (urlPart.startsWith("http") || urlPart.startsWith("https")) {
                loadUrl(address);
            } else {
                loadUrl("http://" + address); // default to http
            }
        }
    }

    /**
     * Only the download button is handled. Without a result it shows a toast and does nothing
     * else.
     */
    @Override
    public void onClick(View v) {
        if (v == downloadButton) {
            // 无下载链接
            if (!resultFound) {
                ToastUtils.showResource(this, R.string.ko_download_no_result);
                return;
            } else {
                // The required space is the game's size plus its download size. When that check
                // fails, nothing is queued here.
                if (hasEnoughSpace(this, game.getSizeBytes() + game.getDownloadSize())) {
                    // The ROM path is chosen by the game's source type and set on the game before
                    // it is queued.
                    String filePath = StoragePathManager.getInstance(this).getRomPath(this, game.getSourceType());
                    game.setFilePath(filePath);
                    GameManager.getInstance().addGameTask(game);
                    saveGameState(game);
                }
            }
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        logger.debug("onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ko_download_webview);
        loadingImage = (ImageView) findViewById(R.id.download_webview_loading);

        /* 根据布局宽度与屏幕宽度计算初始缩放比例 */
        webWidth = getResources().getDimension(R.dimen.download_webview_layout_width_882px);
        screenDensity = DeviceInfo.getScreenWidth(this);
        // Gives the layout width as a percentage of the screen width, rounded down. For example,
        // 882 over 1920 is 45.9, so the initial scale is 45.
        initialScalePercent = (int) Math.floor(100 * (webWidth / screenDensity));
        url = getIntent().getStringExtra(PrefKeys.webUrlKey);
        title = getIntent().getStringExtra(PrefKeys.spareWebUrlKey);
        if (title == null) {
            title = "";
        }
        sourceType = getIntent().getIntExtra(PrefKeys.categoryIdKey, 0);
        // The click origin defaults to 2 and the category to 0 when the intent lacks them.
        downloadType = getIntent().getIntExtra(PrefKeys.clickGameFromKey, 2);
        game = (GameInfo) getIntent().getSerializableExtra(PrefKeys.baseKeyOne);
        urlText = (TextView) findViewById(R.id.tweb_url);
        webView = (WebView) findViewById(R.id.wv_web);
        tipsLayout = (LinearLayout) findViewById(R.id.download_webview_tips);
        tipsLayout.setVisibility(View.INVISIBLE);
        downloadButton = (Button) findViewById(R.id.btweb_download);
        downloadButton.setOnClickListener(this);
        downloadButton.setOnFocusChangeListener(this);
        downloader = new VsDownloader(new DownloadTaskHandler(this), this);
        webView.setDownloadListener(downloader);
        webClient = new WebViewHandler(this);
        webView.setWebViewClient(webClient);
        chromeClient = new DownloadWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webView.addJavascriptInterface(downloader, "game");
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings(); // 设置WebView属性，能够执行JavaScript脚本
        webSettings.setJavaScriptEnabled(true);//JavaScript支持
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setBuiltInZoomControls(false); // 不显示缩放按钮
        webSettings.setSupportZoom(false); // 不支持缩放

        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小

        webView.setBackgroundColor(0x00000000);

        // This replaces the transparent color set just above, so the view ends up with the
        // resource background.
        webView.setBackgroundResource(R.color.ko_web_background);

        webView.setInitialScale(initialScalePercent);
        logger.debug("scaleInPercent : " + initialScalePercent);
        urlText.setText(url);
        navigateTo(url);
    }

    @Override
    protected void onDestroy() {
        logger.debug("onDestroy()");
        super.onDestroy();
    }

    /**
     * The tips panel is visible only while the button has focus. With a result, the label switches
     * between the auto and confirm texts. Without one, it keeps the no-result text in both states.
     */
    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {

        if (view == downloadButton) {
            if (!hasFocus) {
                tipsLayout.setVisibility(View.INVISIBLE);
                downloadButton.setText(resultFound ? R.string.ko_auto_download : R.string.ko_download_btn_no_result);
            } else {
                tipsLayout.setVisibility(View.VISIBLE);
                downloadButton.setText(resultFound ? R.string.ko_confirm_download : R.string.ko_download_btn_no_result);
            }
        }
    }

    /**
     * Removes the same listener instance that onResume registered.
     */
    @Override
    protected void onPause() {
        logger.debug("onPause()");
        GameManager.getInstance().removeDownloadListener(gameListener);
        super.onPause();
    }

    /**
     * A new listener is created on each resume, and onPause removes it, so listeners do not pile
     * up across pause and resume cycles.
     */
    @Override
    protected void onResume() {
        logger.debug("onResume()");
        gameListener = new DownloadTaskListener(this);
        GameManager.getInstance().addDownloadListener(gameListener);
        super.onResume();
    }
}
