/*
 * Shows both players' pre-game status in networked mode. Each of two slots has an avatar, name,
 * win and loss counts, a P1/P2 logo and rating points; there is also a central VS or countdown
 * image with a loading spinner, and a coloured hint line. updatePlayerStatus reads the room, the
 * local player and the seat map from BNetController. It fills slot 0 from seat 1 and slot 1 from
 * seat 2, hiding a slot whose seat is empty. The loading methods share one flag under the view's
 * monitor, so each loading cycle starts and stops the spinner at most once.
 */
package cn.elreza.ko.tv.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.BNetController;
import cn.elreza.ko.bnet.BNetSession;
import cn.elreza.ko.bnet.model.BNetPlayer;
import cn.elreza.ko.bnet.model.BNetRoom;
import cn.elreza.ko.core.R;
import cn.elreza.ko.image.ImageLoader;
import cn.elreza.ko.image.ImageUrlHelper;
import cn.elreza.ko.resource.ResourceUtils;
import cn.elreza.ko.tv.entity.RatingData;
import cn.elreza.ko.widget.image.LoadingIndicator;
import cn.elreza.ko.widget.image.RoundedImageView;

/**
 * 联网模式中，游戏开始前的玩家状态提示.
 */
public class BNetPlayerStatusView extends LinearLayout {

    private Context context;
    /**
     * Set only when the constructing context is an Activity; otherwise it stays null.
     */
    private Activity activity;

    private View contentView;

    private ImageView loadingIcon;

    private ImageView contentIcon;

    /** 1P、2P文字 */
    private ImageView[] logoIcons;

    /** 头像背景区域 */
    private RelativeLayout[] iconLayouts;

    /** 昵称、战绩区域 */
    private RelativeLayout[] statusLayouts;

    /** 头像 */
    private RoundedImageView[] avatarViews;

    /** 昵称区域 */
    private TextView[] nameViews;

    /** 胜场次区域 */
    private TextView[] winViews;

    /** 负场次 */
    private TextView[] lossViews;


    /**
     * Filled from ratingPoints1 and ratingPoints2 so that setRatingPoints can address them by slot
     * index 0 or 1.
     */
    private BNetRatingPointsView[] ratingPointsViews;

    private BNetRatingPointsView ratingPoints1, ratingPoints2;

    /** 提示信息文本 */
    private TextView hintView;

    /**
     * True between a spinner start in showLoading and its stop in stopLoading. It is read and
     * written inside synchronized blocks everywhere except isLoading.
     */
    private boolean loading = false;

    public BNetPlayerStatusView(Context context) {
        super(context);
        loading = false;
        setContext(context);
        initViews(context, this);
    }

    public BNetPlayerStatusView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setContext(context);
        initViews(context, this);
    }

    public BNetPlayerStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
        initViews(context, this);
    }

    private void setContext(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    private void initViews(Context context, ViewGroup parent) {
        // Inflated unattached and added as this layout's child; in the layout editor the method
        // stops right after that.
        contentView = LayoutInflater.from(context).inflate(R.layout.ko_battle_player_status_view, parent, false);
        addView(contentView);

        if (isInEditMode()) {
            return;
        }

        hintView = (TextView) findViewById(R.id.bnet_player_status_tv_hint);

        loadingIcon = (ImageView) findViewById(R.id.bnet_player_status_iv_loading);

        contentIcon = (ImageView) findViewById(R.id.bnet_player_status_iv_content);

        // The VS image is the starting content; showLoading may later switch it to the countdown
        // image.
        String contentIconName = "vs_ico_countdown_text_vs.png";

        ImageLoader.getInstance().displayAsset(contentIconName, contentIcon);

        Drawable loadingDrawable = ResourceUtils.getDrawable(context, "vs_ico_countdown_loading.png");

        loadingIcon.setImageDrawable(loadingDrawable);

        // Every per-slot array has length 2: index 0 is player 1 and index 1 is player 2, matching
        // the _1_ and _2_ view ids.
        iconLayouts = new RelativeLayout[2];
        statusLayouts = new RelativeLayout[2];
        logoIcons = new ImageView[2];
        avatarViews = new RoundedImageView[2];
        nameViews = new TextView[2];
        winViews = new TextView[2];
        lossViews = new TextView[2];


        iconLayouts[0] = (RelativeLayout) findViewById(R.id.bnet_player_status_lyt_player_1_icon);
        iconLayouts[1] = (RelativeLayout) findViewById(R.id.bnet_player_status_lyt_player_2_icon);

        statusLayouts[0] = (RelativeLayout) findViewById(R.id.bnet_player_status_lyt_player_1_status);
        statusLayouts[1] = (RelativeLayout) findViewById(R.id.bnet_player_status_lyt_player_2_status);

        logoIcons[0] = (ImageView) findViewById(R.id.bnet_player_status_iv_player_1_logo);
        ImageLoader.getInstance().displayAsset("vs_ico_p1.png", logoIcons[0]);
        logoIcons[1] = (ImageView) findViewById(R.id.bnet_player_status_iv_player_2_logo);
        ImageLoader.getInstance().displayAsset("vs_ico_p2.png", logoIcons[1]);

        avatarViews[0] = (RoundedImageView) findViewById(R.id.bnet_player_status_iv_player_1_icon);
        avatarViews[1] = (RoundedImageView) findViewById(R.id.bnet_player_status_iv_player_2_icon);

        nameViews[0] = (TextView) findViewById(R.id.bnet_player_status_tv_player_1_name);
        nameViews[1] = (TextView) findViewById(R.id.bnet_player_status_tv_player_2_name);

        winViews[0] = (TextView) findViewById(R.id.bnet_player_status_tv_player_1_win);
        winViews[1] = (TextView) findViewById(R.id.bnet_player_status_tv_player_2_win);

        lossViews[0] = (TextView) findViewById(R.id.bnet_player_status_tv_player_1_loss);
        lossViews[1] = (TextView) findViewById(R.id.bnet_player_status_tv_player_2_loss);

        ratingPoints1 = (BNetRatingPointsView) findViewById(R.id.bnet_player_status_ratingpoints_player1);

        ratingPoints2 = (BNetRatingPointsView) findViewById(R.id.bnet_player_status_ratingpoints_player2);

        ratingPointsViews = new BNetRatingPointsView[2];

        ratingPointsViews[0] = ratingPoints1;
        ratingPointsViews[1] = ratingPoints2;

    }

    /**
     * 显示用户信息.
     * 
     * @param index 用户索引
     * @param playerInfo 用户信息
     * @param isMyself 该用户是否是自己
     */
    private void updatePlayer(int index, BNetPlayer playerInfo, boolean isMyself) {
        // Indexes outside 0..1 are ignored, and a null player hides the slot instead of filling
        // it.
        if (index < 0 || index >= 2) {
            return;
        }
        if (playerInfo == null) {
            hidePlayer(index);
            return;
        }
        String me = BNetSession.getInstance().getUserName();
        // For the local player the name is the session user name formatted into a string resource,
        // not the player's nickname.
        nameViews[index].setText(isMyself ? String.format(context.getString(R.string.ko_bnet_player_me_name), me) : playerInfo.nickname);
        winViews[index].setText(String.valueOf(playerInfo.winCount.get()));
        lossViews[index].setText(String.valueOf(playerInfo.lossCount.get()));

        loadAvatar(index, playerInfo.avatar);

        // The slot becomes visible only after its text and avatar have been set.
        showPlayer(index);
    }

    /**
     * 设置用户头像.
     * 
     * @param index 用户索引.
     * @param url 头像地址
     */
    private void loadAvatar(int index, String url) {
        if (index >= 0 && index < 2) {
            // An empty or null URL leaves the current avatar as it is, rather than loading the
            // default.
            if (!TextUtils.isEmpty(url)) {
                StringBuffer avatar = new StringBuffer(url);
                avatar.append("_200-200").append(ImageUrlHelper.getSuffix(url));
                ImageLoader.getInstance().displayWithDefault(avatar.toString(), avatarViews[index], R.drawable.ko_avatar_default);
            }
        }
    }

    /**
     * 显示用户信息区.
     * 
     * @param index 用户索引
     */
    public void showPlayer(int index) {
        if (index >= 0 && index < 2) {
            iconLayouts[index].setVisibility(View.VISIBLE);
            statusLayouts[index].setVisibility(View.VISIBLE);
            logoIcons[index].setVisibility(View.VISIBLE);
        }
    }
    /**
     * 设置用户积分.
     * 
     * @param index 用户索引
     */
    public void setRatingPoints(RatingData ratingData,int index) {
        // The index is used directly on the two-element array, so callers pass 0 or 1.
        ratingPointsViews[index].setRatingData(ratingData);
    }

    /**
     * 显示加载动画.
     */
    public void showLoading(boolean isNeedShowVs) {
        synchronized (this) {
            // The flag makes repeated calls start the spinner only once, but the content image is
            // switched on every call: VS when isNeedShowVs is true, otherwise the countdown image.
            if (!loading) {// 没有加载时才需要显示Loading动画
                loading = true;
                LoadingIndicator.start(context, loadingIcon);
            }
            if (isNeedShowVs) {
                ImageLoader.getInstance().displayAsset("vs_ico_countdown_text_vs.png", contentIcon);
            } else {
                ImageLoader.getInstance().displayAsset("vs_ico_countdown_text_6.png", contentIcon);
            }
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void hideAllPlayers() {
        for (int i = 0; i < 2; i++) {
            hidePlayer(i);
        }
    }

    /**
     * 隐藏用户信息区.
     * 
     * @param index 用户索引
     */
    public void hidePlayer(int index) {
        if (index >= 0 && index < 2) {
            iconLayouts[index].setVisibility(View.GONE);
            statusLayouts[index].setVisibility(View.GONE);
            logoIcons[index].setVisibility(View.GONE);
        }
    }

    public void updatePlayerStatus() {
        BNetRoom bNetRoom = BNetController.getInstance().getRoom();
        BNetPlayer myPlayerInfo = BNetController.getInstance().getMyPlayer();
        // Without a room or a local player nothing is updated, so the slots keep whatever they
        // last showed.
        if (bNetRoom == null || myPlayerInfo == null) {
            return;
        }
        SparseArray<BNetPlayer> players = BNetController.getInstance().getPlayers();
        Log.d("FbaBNetActivity.BNetPlayerStatus", "updatePlayerStatus players.size " + (players != null ? players.size() : 0));
        if (players != null) {
            // This loop only logs each seat key together with that player's own index and
            // nickname.
            for (int i = 0, n = players.size(); i < n; i++) {
                int playerIndex = players.keyAt(i);
                BNetPlayer playerInfo = players.get(playerIndex);
                Log.d("FbaBNetActivity.BNetPlayerStatus", "updatePlayerStatus player info " + playerIndex + " " + playerInfo.index.get()
                        + " " + playerInfo.nickname);
            }
            // 座位号从 1 开始，视图索引从 0 开始
            for (int playerIndex = 0; playerIndex < 2; playerIndex++) {
                // For example, with players under keys 1 and 3, slot 0 shows seat 1, slot 1 is
                // hidden because seat 2 is absent, and seat 3 is never shown.
                BNetPlayer playerInfo = players.get(playerIndex + 1);
                Log.d("FbaBNetActivity.BNetPlayerStatus", "updatePlayerStatus " + (playerIndex + 0) + " " + playerInfo + " "
                        + (playerInfo != null ? playerInfo.nickname : ""));
                // A seat holding the local player is shown with the session name; otherwise the
                // seat's player, or null for an empty seat, goes to updatePlayer, which hides the
                // slot on null.
                if (myPlayerInfo.equals(playerInfo)) {
                    updatePlayer(playerIndex, myPlayerInfo, true);
                } else {
                    updatePlayer(playerIndex, playerInfo, false);
                }
            }
        }
    }

    public void startLoading() {
        // Locking the same monitor again inside showLoading is allowed because Java monitors are
        // reentrant; this entry point always shows the VS image.
        synchronized (this) {
            showLoading(true);
        }
    }

    /**
     * 停止加载动画.
     */
    public void stopLoading() {
        synchronized (this) {
            // Stops only if a start was recorded, so stopping twice, or before any start, does
            // nothing.
            if (loading) {
                loading = false;
                LoadingIndicator.stop(context, loadingIcon);
            }
        }
    }
    
    /** 设置橙色背景提示文案 */
    public void setHintOrange(int stringResId) {
        // None of the hint setters hides the hint again; each one only changes its background
        // colour and text and makes it visible.
        hintView.setBackgroundResource(R.drawable.ko_bnet_shape_orange);
        hintView.setText(context.getString(stringResId));
        hintView.setVisibility(View.VISIBLE);
    }
    
    /** 设置橙色背景提示文案 */
    public void setHintOrange(String text) {
        hintView.setBackgroundResource(R.drawable.ko_bnet_shape_orange);
        hintView.setText(text);
        hintView.setVisibility(View.VISIBLE);
    }
    
    /** 设置黄绿色背景提示文案 */
    public void setHintYellow(int stringResId) {
        hintView.setBackgroundResource(R.drawable.ko_bnet_shape_yellow_green);
        hintView.setText(context.getString(stringResId));
        hintView.setVisibility(View.VISIBLE);
    }
    
    /** 设置黄绿色背景提示文案 */
    public void setHintYellow(String text) {
        hintView.setBackgroundResource(R.drawable.ko_bnet_shape_yellow_green);
        hintView.setText(text);
        hintView.setVisibility(View.VISIBLE);
    }

}
