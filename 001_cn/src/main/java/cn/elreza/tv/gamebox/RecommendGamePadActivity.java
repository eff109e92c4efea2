/*
 * Lists recommended gamepads fetched from the server as a horizontal row, plus one entry that
 * opens the supported-games list. onCreate sets the layout and calls recycleBlurBitmap, which
 * finds the scroll view and creates a placeholder view. It then sends the
 * "game_recommendcontrol.fcg" request, whose reply is parsed as a DeviceInfo array and handed to
 * RecommendGamePadLoadCallback. applyBlurBackground builds one item view per row entry from
 * padItems. onStop and onDestroy clear pending animations on the scroll view and the placeholder.
 */
package cn.elreza.tv.gamebox;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.app2.DeviceInfo;
import cn.elreza.ko.tv.request.TvRequest;
import cn.elreza.ko.util.ImageLoader;

public class RecommendGamePadActivity extends KoCoreBaseActivity {
    static final Logger logger = Logger.getLogger(RecommendGamePadActivity.class);

    /**
     * 分页水平滚动条
     */
    private HorizontalScrollView scrollView;

    /**
     * 占位图
     */
    private View placeholderView;

    /**
     * Eight null slots until filled; applyBlurBackground reads img, name and brand from the slot
     * at each row position other than supportedIndex.
     */
    DeviceInfo padItems[] = new DeviceInfo[8];
    /**
     * 焦点切换监听器
     */
    private View.OnFocusChangeListener focusListener;

    /**
     * 支持游戏列表的index
     */
    int supportedIndex = 0;

    int extraCount = 0;

    public RecommendGamePadActivity() {
        super();
        // Built in the constructor so the shared listener exists before any item view is created.
        focusListener = new RecommendFocusListener(this);
    }

    @Override
    protected boolean canShowFocus() {
        return false;
    }

    /**
     * 清除滚动视图和占位视图的动画状态
     */
    private void readBlurBackgroundExtra() {
        scrollView.clearDisappearingChildren();
        placeholderView.clearAnimation();
    }

    /**
     * 加载获取推荐手柄的网络请求
     */
    private void recycleBlurBitmap() {
        scrollView = (HorizontalScrollView) findViewById(R.id.recommend_game_pad_h_scroll_view);
        placeholderView = new View(this);
        TvRequest request = new TvRequest("game_recommendcontrol.fcg");
        sendRequest(request, DeviceInfo[].class, new RecommendGamePadLoadCallback(this));
    }

    /**
     * 展示推荐手柄
     */
    final void applyBlurBackground() {
        // Nothing is built for an empty array, and the container keeps its current children.
        if (padItems.length <= 0) {
            return;
        }
        Resources res = getResources();
        final LinearLayout itemsContainer = (LinearLayout) findViewById(R.id.recommend_game_pad_ll_items_container);
        // Clearing first means a repeated call rebuilds the row instead of appending duplicates.
        itemsContainer.removeAllViews();
        // 额外的一项是支持列表入口
        int totalCount = 1 + padItems.length;
        for (int i = 0; i < totalCount; i++) {
            final View itemView = LayoutInflater.from(this).inflate(R.layout.ko_my_game_pad_list_item, itemsContainer, false);
            itemsContainer.addView(itemView);
            itemView.setOnFocusChangeListener(focusListener);
            // The first item takes focus as soon as it is attached, so D-pad navigation starts at
            // the left of the row.
            if (i == 0) {
                itemView.requestFocus();
            }
            TextView tips = (TextView) itemView.findViewById(R.id.my_game_pad_item_tips);
            ImageView pic = (ImageView) itemView.findViewById(R.id.my_game_pad_item_pic);
            TextView player = (TextView) itemView.findViewById(R.id.my_game_pad_item_player);
            TextView brand = (TextView) itemView.findViewById(R.id.my_game_pad_item_pad_type);
            // The supported-list entry gets only a tip text and a click that opens the list; the
            // other items get device picture, name, brand and a buy click.
            if (i == supportedIndex) {
                tips.setText(res.getText(R.string.ko_game_pad_supported_list));
                itemView.setOnClickListener(new OpenSupportedListClickListener(this));
            } else {
                final DeviceInfo deviceInfo = padItems[i];
                itemView.setOnClickListener(new RecommendGamePadClickListener(this, deviceInfo));
                tips.setText(res.getText(R.string.ko_click_for_buy));
                ImageLoader.getInstance().display(deviceInfo.img, pic, 0);
                player.setText(deviceInfo.name);
                brand.setText(deviceInfo.brand);
            }
        }
    }

    @Override
    protected int getEnterAnimationId() {
        return 0;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        logger.debug("dispatchKeyEvent: " + event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.debug("RecommendGamePadActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call sits between
        // super.onCreate and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ko_recommend_game_pad_activity);
        // Runs after setContentView because it looks up the scroll view in the inflated layout.
        recycleBlurBitmap();
    }

    @Override
    protected void onDestroy() {
        logger.debug("RecommendGamePadActivity", "onDestroy()");
        super.onDestroy();
        // Relies on onCreate having run, since it dereferences the scroll view and placeholder set
        // there.
        readBlurBackgroundExtra();
    }

    @Override
    protected void onStop() {
        logger.debug("RecommendGamePadActivity", "onStop()");
        super.onStop();
        readBlurBackgroundExtra();
    }

}
