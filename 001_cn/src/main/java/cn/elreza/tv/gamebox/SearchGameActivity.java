/*
 * Drives a game search screen built from an on-screen keyboard, a search box, a hot-search
 * fragment and a result fragment. Key presses edit inputBuffer, which is the source of the query.
 * After each edit the box is rewritten from the buffer and, for most edits, a search request is
 * sent through resultCallback. Replies come back to showSearchResult, which drops any result whose
 * keyword no longer matches the stored keyword and switches between hot-search and result
 * fragments. Picking a game either shows a toast for a known play type or requests the game's
 * detail and reports a click statistic. The typed text is saved and restored across recreation.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gm.model.GameResponse;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.app2.SearchResult;
import cn.elreza.ko.tv.fragments.HotSearchFragment;
import cn.elreza.ko.tv.fragments.SearchResultFragment;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.report.ClickEvent;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.request.TvRequest;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.util.ToastUtils;

public class SearchGameActivity extends KoCoreBaseActivity {

    @SuppressLint("unused")
    static final Logger logger = Logger.getLogger(SearchGameActivity.class);
    /**
     * One listener instance is shared by the backspace, space and clear buttons.
     */
    private View.OnClickListener clickListener = new SearchKeyClickListener(this);
    /**
     * 用户输入
     */
    private StringBuilder inputBuffer = new StringBuilder();
    /**
     * 搜索回调
     */
    private DefaultResponseCallback<SearchResult> resultCallback;
    /**
     * 搜索结果Fragment
     */
    SearchResultFragment resultFragment;
    /**
     * 搜索词
     */
    private String keyword;
    /**
     * 热门搜索词
     */
    private HotSearchFragment hotSearchFragment;
    /**
     * 搜索框
     */
    private EditText searchBox;
    /**
     * 删除
     */
    private View backSpaceButton;
    /**
     * 空格
     */
    private View spaceButton;
    /**
     * 清空
     */
    private View clearButton;
    /**
     * Fragment管理器
     */
    private FragmentManager fragmentManager;
    /**
     * Receives message 258 from onCreate; its messages are removed in onStop and the reference is
     * nulled in onDestroy.
     */
    private Handler handler = new SearchHandler(this);

    /**
     * 初始化视图
     */
    private void readBlurBackgroundExtra() {
        // 搜索框
        searchBox = (EditText) findViewById(R.id.search_game_search_box_edittext);
        // 删除
        backSpaceButton = findViewById(R.id.search_game_back_space_button);
        // 空格
        spaceButton = findViewById(R.id.search_game_space_button);
        // 清空
        clearButton = findViewById(R.id.search_game_clear_button);
        backSpaceButton.setOnClickListener(clickListener);
        spaceButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        resultFragment = (SearchResultFragment) fragmentManager.findFragmentById(R.id.search_game_result_fragment);
        hotSearchFragment = (HotSearchFragment) fragmentManager.findFragmentById(R.id.search_game_everyone_search_fragment);
    }

    /**
     * 根据当前输入刷新搜索框并搜索
     */
    private void recycleBlurBitmap() {
        // This local shadows the field; searchKeyword stores it into the field, so the reply for
        // this text passes the keyword check.
        String keyword = inputBuffer.toString();
        searchBox.setText(keyword);
        logger.debug("onSearchBoxChanged() keywords = " + keyword);
        searchKeyword(keyword, 0);
    }

    /**
     * 清空输入并显示热门搜索
     */
    final void applyBlurBackground() {
        // Deleting index 0 once per original character empties the buffer: "abc" takes three
        // deletions. The keyword is then set to "", so replies for earlier keywords no longer
        // match and are ignored.
        int length = inputBuffer.length();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                inputBuffer.deleteCharAt(0);
            }
            searchBox.setText(inputBuffer.toString());
        }
        setKeyword(null);
        showHotSearch();
    }

    /**
     * 删除最后一个字符
     */
    final void clearBackground() {
        // Length above 1 deletes the last character and searches again ("ab" becomes "a" and is
        // searched). Length 1 empties the box, resets the keyword and shows hot search through the
        // null-result path. Length 0 does nothing.
        int i = inputBuffer.length();
        if (i > 1) {
            inputBuffer.deleteCharAt(i - 1);
            searchBox.setText(inputBuffer.toString());
            recycleBlurBitmap();
            return;
        }
        if (i == 1) {
            inputBuffer.deleteCharAt(i - 1);
            searchBox.setText(inputBuffer.toString());
            setKeyword(null);
            showSearchResult(null, false);
        }
    }

    /**
     * 输入空格
     */
    final void hideSystemUi() {
        // Appends a space and updates the box but sends no search; the next key press searches
        // with the space included.
        inputBuffer.append(' ');
        searchBox.setText(inputBuffer.toString());
    }

    /**
     * 页面销毁
     */
    private void releaseReferences() {
        // Called after super.onDestroy, so later callbacks find these references null.
        hotSearchFragment = null;
        resultFragment = null;
        resultCallback = null;
        handler = null;
    }

    /**
     * 显示热门搜索词
     */
    final void showHotSearch() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(resultFragment);
        fragmentTransaction.show(hotSearchFragment);
        fragmentTransaction.commit();
    }

    /**
     * 取消未处理的消息
     */
    private void cancelPendingMessages() {
        // The null token removes every pending message and callback on this handler. It runs from
        // onStop, which in the normal lifecycle comes before onDestroy nulls the handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 根据结果以及关键字展示搜索页面
     *
     * @param result    搜索结果
     * @param animation 是否需要动画
     */
    void showSearchResult(SearchResult result, boolean animation) {
        // A null result means there is nothing to show, so the result fragment is hidden and hot
        // search is shown.
        if (result == null) {
            fragmentManager.beginTransaction().hide(resultFragment).show(hotSearchFragment).commit();
            return;
        }
        // Drops replies that belong to an earlier keyword, so a slow reply cannot overwrite
        // results for newer input.
        if (!TextUtils.equals(result.keyword, keyword)) {
            return;
        }
        boolean isVisible = resultFragment.isVisible();
        int pageSize = result.gamesList.length;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!isVisible) {
            fragmentTransaction.show(resultFragment);
        }
        // When a search returns no games, hot search stays visible together with the result
        // fragment.
        if (pageSize == 0) {
            fragmentTransaction.show(hotSearchFragment);
        } else {
            fragmentTransaction.hide(hotSearchFragment);
        }
        fragmentTransaction.commit();
        // The fragment receives the data after the transaction is committed.
        resultFragment.showSearchResult(result, animation);
    }

    public void showAlreadyDownloaded(final GameInfo gameInfo) {
        ToastUtils.showResource(this, R.string.ko_game_has_downloaded);
    }

    /**
     * 设置搜索关键字
     *
     * @param keyword 搜索关键字
     */
    public void setKeyword(String keyword) {
        if (keyword == null) {
            this.keyword = "";
        } else {
            this.keyword = keyword;
        }
    }

    /**
     * 搜索关键字
     *
     * @param keyword 关键字
     * @param page    第几页
     */
    public void searchKeyword(String keyword, int page) {
        // The lang_iso query value follows the device language: "zh_cn" for Chinese, otherwise
        // "en_us".
        String langIso = DeviceTypeUtil.isChinese(this) ? "zh_cn" : "en_us";
        StringBuilder URLBuilder = new StringBuilder();
        URLBuilder.append(UrlConfig.getConfig().searchBaseUrl).append("/search_soorom.php?act=client_search&lang_iso=").append(langIso);
        this.setKeyword(keyword);
        TvRequest request = new TvRequest(URLBuilder.toString(), false);
        // start carries the page argument and len fixes the page size at 15; version and pid
        // identify the client.
        request.put("start", String.valueOf(page));
        request.put("len", String.valueOf(15));
        request.put("skeyword", keyword);
        request.put("version", String.valueOf(ChannelUtil.getVersionCode(this.getApplicationContext())));
        request.put("pid", String.valueOf(6));
        sendRequest(request, SearchResult.class, resultCallback);
    }

    /**
     * 读取下一页
     *
     * @param page
     */
    public void loadSearchPage(int page) {
        // Reuses the stored keyword without resetting it, so replies for later pages still pass
        // the keyword check in showSearchResult.
        String keyword = this.keyword;
        String langIso = DeviceTypeUtil.isChinese(this) ? "zh_cn" : "en_us";
        StringBuilder URLBuilder = new StringBuilder();
        URLBuilder.append(UrlConfig.getConfig().searchBaseUrl).append("/search_soorom.php?act=client_search&lang_iso=").append(langIso);
        TvRequest request = new TvRequest(URLBuilder.toString(), false);
        request.put("start", String.valueOf(page));
        request.put("len", String.valueOf(15));
        request.put("skeyword", keyword);
        request.put("version", String.valueOf(ChannelUtil.getVersionCode(this.getApplicationContext())));
        request.put("pid", String.valueOf(6));
        sendRequest(request, SearchResult.class, resultCallback);
    }

    /**
     * 设置输入文本
     *
     * @param text 文本
     */
    public void setInputText(String text) {
        // Empties the buffer before appending, so the buffer and box both end up holding exactly
        // text; no search is sent here.
        int length = inputBuffer.length();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                inputBuffer.deleteCharAt(0);
            }
        }
        inputBuffer.append(text);
        searchBox.setText(text);
    }

    /**
     * 游戏已下载则提示，否则请求游戏信息
     *
     * @param gameId 游戏Id
     */
    public void launchGame(int gameId) {
        GameManager gameManager = GameManager.getInstance();
        GameInfo gameInfo;
        gameInfo = gameManager.getGameById(gameId);
        // A game unknown to GameManager goes straight to the detail request.
        if (gameInfo == null) {
            showGameDetail(gameId);
        } else {
            // Play types 1 to 6 count as already downloaded and only show a toast; any other type
            // falls through to the detail request.
            switch (gameInfo.getPlayType()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    showAlreadyDownloaded(gameInfo);
                    break;
                default:
                    showGameDetail(gameId);
                    break;
            }
        }
    }

    /**
     * 展示游戏下载页面
     *
     * @param gameId 游戏Id
     */
    public void showGameDetail(int gameId) {
        // The reply is handled by SearchGameCallback. A download-click event with fixed action,
        // category and ref values is reported for the game afterwards.
        TvRequest request = new TvRequest(UrlConfig.getConfig().apiBaseUrl, "tv", "game_single_game.fcg");
        request.put("id", String.valueOf(gameId));
        request.put("stype", String.valueOf(DeviceTypeUtil.getDeviceType(this)));
        ApiRequest2<GameResponse> request2 = new ApiRequest2<GameResponse>();
        request2.request(this.getApplicationContext(), request, GameResponse.class, new SearchGameCallback(this));
        logger.debug("onGameNotDownloaded stype = " + String.valueOf(DeviceTypeUtil.getDeviceType(this)));

        ClickEvent event = new ClickEvent();
        event.setAction(5);
        event.setGameId(gameId);
        event.setCategory(100000);
        event.setRef(6);
        StatReporter.reportDownloadClick(this, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.debug("onCreate()");
        super.onCreate(savedInstanceState);
        // 创建Fragment管理器
        fragmentManager = getFragmentManager();
        // 设置回调
        resultCallback = new SearchResponseCallback(this);
        // 设置内容布局
        setContentView(R.layout.ko_search_game_activity);
        // 初始化视图
        readBlurBackgroundExtra();
        // 发送加载消息
        handler.sendEmptyMessage(258);
    }

    @Override
    protected void onDestroy() {
        logger.debug("onDestroy()");
        super.onDestroy();
        releaseReferences();
    }

    public void onKeybroadClick(View button) {
        // Only TextView keys append their label; the text is then searched at once through
        // recycleBlurBitmap.
        if (button instanceof TextView) {
            // 获取字符
            String character = ((TextView) button).getText().toString();
            // 追加字符
            inputBuffer.append(character);
            // 刷新搜索
            recycleBlurBitmap();
        }
    }

    @Override
    protected void onPause() {
        logger.debug("onPause()");
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            // 获取输入框内容
            String inputWord = savedInstanceState.getString("search_input");
            // 没有保存的内容时视为空
            if (inputWord == null) {
                inputWord = "";
            }

            // After a null becomes "", this length check alone decides: only non-empty saved text
            // is put back and searched again.
            if (inputWord != null && inputWord.length() != 0) {
                setInputText(inputWord);
                recycleBlurBitmap();
            }
        }
    }

    @Override
    protected void onResume() {
        logger.debug("onResume()");
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState == null) {
            return;
        }
        // Saves the raw buffer so onRestoreInstanceState can rebuild the box and rerun the search.
        outState.putString("search_input", inputBuffer.toString());
    }

    @Override
    protected void onStart() {
        logger.debug("onStart()");
        super.onStart();
    }

    @Override
    protected void onStop() {
        logger.debug("onStop()");
        super.onStop();
        // Stops queued handler work once the screen is no longer visible.
        cancelPendingMessages();
    }
}
