/*
 * Builds the two-player result screen shown after an online match. refreshResult pulls the room,
 * the local player and the result set from the BNetController singleton. It maps each result entry
 * to slot 0 or 1 and fills that slot's name, win/loss counts, avatar, player number and win/lose
 * icon. It then picks the title art and animation from the local player's status and posts a
 * delayed ResultDelayTask. The two-element view arrays all share the slot index, and most
 * per-player methods check it is 0 or 1 first. Showing or hiding the view switches the gamepad
 * mode and clears the ready stamps.
 */
package cn.elreza.ko.tv.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.bnet.BNetController;
import cn.elreza.ko.bnet.BNetSession;
import cn.elreza.ko.bnet.model.BNetPlayer;
import cn.elreza.ko.bnet.model.BNetRoom;
import cn.elreza.ko.bnet.model.PlayerResult;
import cn.elreza.ko.bnet.model.ResultSet;
import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.model.RatingData;
import cn.elreza.ko.util.DeviceUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.ImageUrlHelper;
import cn.elreza.ko.widget.button.KOButton;
import cn.elreza.ko.widget.image.RoundedImageView;
import cn.elreza.ko.widget.views.NumberView;

public class BNetResultView extends LinearLayout {

    /**
     * Kept for the string lookup in bindPlayerResult.
     */
    Context context;
    private View resultView;
    private Activity activity;

    // 左右两个玩家
    private RelativeLayout[] playerIconLayouts;
    /**
     * Each of these arrays has two entries: index 0 is player 1 and index 1 is player 2, filled in
     * initViews.
     */
    private RelativeLayout[] playerStatusLayouts;
    private RoundedImageView[] playerAvatars;

    private TextView[] playerNames;

    private TextView[] playerWins;
    private TextView[] playerLosses;
    private ImageView[] playerResultIcons;
    private ImageView[] readyIcons;
    private NumberView[] playerNumbers;

    // 排名积分的布局
    RelativeLayout rankInfoLayout;
    TextView rankInfoText;
    TextView rankChangeText;

    // 返回，继续对战按钮
    private KOButton backButton;
    private KOButton continueButton;

    private ImageView titleContentView;
    private ImageView titleAnimView;
    private ImageView titleBgView;

    /**
     * A single stamp-in animation instance shared by both ready icons.
     */
    private Animation readyAnimation;
    private BNetRatingPointsView player1RatingView;
    private BNetRatingPointsView player2RatingView;
    /**
     * Holds the same two views as player1RatingView and player2RatingView, indexed by slot for
     * setPlayerRating.
     */
    private BNetRatingPointsView[] ratingViews;

    public BNetResultView(Context context) {
        super(context);
        resolveActivity(context);
        initViews(context, this);
    }

    public BNetResultView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        resolveActivity(context);
        initViews(context, this);
    }

    public BNetResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resolveActivity(context);
        initViews(context, this);
    }

    private void resolveActivity(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    private void initViews(Context context, ViewGroup parent) {
        resultView = LayoutInflater.from(context).inflate(R.layout.ko_battle_result_view, parent, false);
        addView(resultView);
        // In the layout editor this returns right after inflating, leaving every array and view
        // field null.
        if (isInEditMode()) {
            return;
        }
        playerIconLayouts = new RelativeLayout[2];
        playerStatusLayouts = new RelativeLayout[2];
        playerAvatars = new RoundedImageView[2];
        playerNames = new TextView[2];
        playerWins = new TextView[2];
        playerLosses = new TextView[2];
        playerResultIcons = new ImageView[2];
        playerNumbers = new NumberView[2];
        readyIcons = new ImageView[2];

        playerIconLayouts[0] = (RelativeLayout) findViewById(R.id.bnet_result_lyt_player_1_icon);
        playerIconLayouts[1] = (RelativeLayout) findViewById(R.id.bnet_result_lyt_player_2_icon);

        playerStatusLayouts[0] = (RelativeLayout) findViewById(R.id.bnet_result_lyt_player_1_status);
        playerStatusLayouts[1] = (RelativeLayout) findViewById(R.id.bnet_result_lyt_player_2_status);

        playerResultIcons[0] = (ImageView) findViewById(R.id.bnet_result_iv_player_1_result);
        // Both result icons start as the win icon; bindPlayerResult swaps in the real one.
        ImageLoader.getInstance().displayAssetImage("vs_ico_result_win.png", playerResultIcons[0]);
        playerResultIcons[1] = (ImageView) findViewById(R.id.bnet_result_iv_player_2_result);
        ImageLoader.getInstance().displayAssetImage("vs_ico_result_win.png", playerResultIcons[1]);

        playerAvatars[0] = (RoundedImageView) findViewById(R.id.bnet_result_iv_player_1_icon);
        playerAvatars[1] = (RoundedImageView) findViewById(R.id.bnet_result_iv_player_2_icon);

        playerNames[0] = (TextView) findViewById(R.id.bnet_result_tv_player_1_name);
        playerNames[1] = (TextView) findViewById(R.id.bnet_result_tv_player_2_name);

        playerWins[0] = (TextView) findViewById(R.id.bnet_result_tv_player_1_win);
        playerWins[1] = (TextView) findViewById(R.id.bnet_result_tv_player_2_win);

        playerLosses[0] = (TextView) findViewById(R.id.bnet_result_tv_player_1_loss);
        playerLosses[1] = (TextView) findViewById(R.id.bnet_result_tv_player_2_loss);

        playerNumbers[0] = (NumberView) findViewById(R.id.bnet_result_number_p1);
        playerNumbers[1] = (NumberView) findViewById(R.id.bnet_result_number_p2);

        readyIcons[0] = (ImageView) findViewById(R.id.bnet_result_player1_ready_iv);
        ImageLoader.getInstance().displayAssetImage("vs_ready.png", readyIcons[0]);
        readyIcons[1] = (ImageView) findViewById(R.id.bnet_result_player2_ready_iv);
        ImageLoader.getInstance().displayAssetImage("vs_ready.png", readyIcons[1]);
        rankInfoLayout = (RelativeLayout) findViewById(R.id.bnet_result_lyt_frame_rank_info);
        rankInfoText = (TextView) findViewById(R.id.bnet_result_tv_my_rank_info);
        rankChangeText = (TextView) findViewById(R.id.bnet_result_tv_my_rank_change);

        backButton = (KOButton) findViewById(R.id.bnet_result_btn_back_to_lobby);
        continueButton = (KOButton) findViewById(R.id.bnet_result_btn_continue);
        // animation
        titleAnimView = (ImageView) findViewById(R.id.bnet_result_iv_title_anim);
        titleContentView = (ImageView) findViewById(R.id.bnet_result_iv_title_content);
        // The title starts with the win art until refreshResult selects the art for the actual
        // outcome.
        ImageLoader.getInstance().displayAssetImage("vs_pic_result_title_win.png", titleContentView);
        titleBgView = (ImageView) findViewById(R.id.bnet_result_iv_title);
        ImageLoader.getInstance().displayAssetImage("vs_pic_result_title_win_bg.png", titleBgView);
        readyAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ko_stamp_in);
        player1RatingView = (BNetRatingPointsView) findViewById(R.id.bnet_player_status_ratingpoints_player1);
        player2RatingView = (BNetRatingPointsView) findViewById(R.id.bnet_player_status_ratingpoints_player2);
        ratingViews = new BNetRatingPointsView[2];
        ratingViews[0] = player1RatingView;
        ratingViews[1] = player2RatingView;
    }

    /**
     * A null player hides the slot instead of filling it. For the local player the name comes from
     * the ko_bnet_player_me_name format string filled with the session user name, not from
     * player.name.
     */
    private void bindPlayerResult(int index, BNetPlayer player, PlayerResult score, boolean isCurrent, int rank) {
        if (index < 0 || index >= 2) {
            return;
        }
        if (null == player) {
            hidePlayer(index);
            return;
        }

        // Status 0 is a win (refreshResult's switch uses the same meaning), so it becomes 1 and
        // shows the win icon; every other status, draws included, shows the lose icon.
        int result = score.status.get() == 0 ? 1 : 0;
        String self = BNetSession.getInstance().getUserName();

        this.playerNames[index].setText(isCurrent ? String.format(context.getString(R.string.ko_bnet_player_me_name), self) : player.name);

        this.playerWins[index].setText(String.valueOf(player.winCount.get()));
        this.playerLosses[index].setText(String.valueOf(player.loseCount.get()));
        ImageLoader.getInstance().displayAssetImage(result != 0 ? "vs_ico_result_win.png" : "vs_ico_result_lose.png", this.playerResultIcons[index]);

        loadPlayerAvatar(index, player.avatar);

        showPlayer(index);
    }

    /**
     * An empty or null id keeps whatever avatar is already shown. Otherwise the URL is the id
     * followed by "_200-200" and the suffix ImageUrlHelper derives from it, with ko_avatar_default
     * as the fallback image.
     */
    private void loadPlayerAvatar(int index, String avatarId) {
        if (index < 0 || index >= 2) {
            return;
        }
        if (TextUtils.isEmpty(avatarId)) {
            return;
        }
        StringBuffer sb = new StringBuffer(avatarId);
        String suffix = ImageUrlHelper.getSuffix(avatarId);
        sb.append("_200-200").append(suffix);
        ImageLoader.getInstance().displayImage(sb.toString(), this.playerAvatars[index], R.drawable.ko_avatar_default);
    }

    /**
     * Shows the icon layout, status layout and result icon of one slot together; hidePlayer
     * reverses exactly these three.
     */
    public void showPlayer(int index) {
        if (index < 0 || index >= 2) {
            return;
        }
        playerIconLayouts[index].setVisibility(View.VISIBLE);
        playerStatusLayouts[index].setVisibility(View.VISIBLE);
        playerResultIcons[index].setVisibility(View.VISIBLE);
    }

    /**
     * 设置评分界面的评分卡
     *
     * @param p1RatingData 评分卡数据
     * @param index        下标
     */
    public void setPlayerRating(RatingData p1RatingData, int index) {
        // There is no range check here, so the index must be 0 or 1, or the array access throws
        // ArrayIndexOutOfBoundsException; null data leaves the card unchanged.
        ratingViews[index].setScoreInfo(p1RatingData);
    }

    public void hidePlayer(int index) {
        if (index < 0 || index >= 2) {
            return;
        }
        playerIconLayouts[index].setVisibility(View.GONE);
        playerStatusLayouts[index].setVisibility(View.GONE);
        playerResultIcons[index].setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the icons' space in the layout, and clearAnimation stops a stamp that is
     * still running.
     */
    public void hideReadyIcons() {
        for (int i = 0; i < 2; i++) {
            if (readyIcons[i] != null) {
                readyIcons[i].setVisibility(View.INVISIBLE);
                readyIcons[i].clearAnimation();
            }
        }
    }
    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // 业务相关方法

    /**
     * 显示对战结果
     *
     * @param index 传给延迟任务的索引
     */
    public void refreshResult(int index) {
        // All three objects are needed to fill the slots; if any is null the slots and titles are
        // left as they were, but the button focus below is still updated.
        BNetRoom room = BNetController.getInstance().getRoom();
        BNetPlayer self = BNetController.getInstance().getMyPlayer();
        ResultSet resultSet = BNetController.getInstance().getResultSet();
        if (room != null && self != null && resultSet != null) {
            SparseArray<PlayerResult> playersResult = resultSet.getPlayerResults();
            // Starts as 1 (lose), so if the local player is not among the results the lose title
            // is shown.
            int myResult = 1;
            for (int i = 0; i < playersResult.size(); i++) {
                PlayerResult playerResult = playersResult.valueAt(i);
                // Result keys are 1-based: key 1 goes to slot 0 and key 2 to slot 1; any other key
                // is logged and then skipped.
                int position = playersResult.keyAt(i) - 1;
                int userId = playerResult.userId.get();
                BNetPlayer player = BNetController.getInstance().getPlayer(userId);
                Log.d("FbaBNetActivity.BNetResult", "index " + position + " userID " + userId + " score.status " + playerResult.status.get() + " player.name " + (null != player ? player.name : "null"));
                if (position < 0 || position >= 2) {
                    continue;
                }

                if (player != null) {
                    // A result whose user id is unknown to the controller shows number 0.
                    this.playerNumbers[position].setNumber(BNetController.getInstance().getPlayerNumber(userId));
                } else {
                    this.playerNumbers[position].setNumber(0);
                }
                bindPlayerResult(position, player, playerResult, self.equals(player), player != null ? player.rank.get() : 0);
                if (self.equals(player)) {
                    myResult = playerResult.status.get();
                }
            }
            // Status 0 picks the win art, 1 the lose art, and any other value the draw art, which
            // reuses the lose background.
            setResultAnimation(myResult);

            switch (myResult) {
                case 0: // 胜利
                    ImageLoader.getInstance().displayAssetImage("vs_pic_result_title_win.png", this.titleContentView);
                    ImageLoader.getInstance().displayAssetImage("vs_pic_result_title_win_bg.png", this.titleBgView);
                    break;
                case 1: // 失败
                    ImageLoader.getInstance().displayAssetImage("vs_pic_result_title_lose.png", this.titleContentView);
                    ImageLoader.getInstance().displayAssetImage("vs_pic_result_title_lose_bg.png", this.titleBgView);
                    break;
                default: // 平局
                    ImageLoader.getInstance().displayAssetImage("vs_pic_result_title_draw.png", this.titleContentView);
                    ImageLoader.getInstance().displayAssetImage("vs_pic_result_title_lose_bg.png", this.titleBgView);
                    break;
            }
            // The index is only passed on to the delayed task.
            scheduleHideRank(index);
        }

        // 只有一人时不能继续对战
        if (BNetController.getInstance().getPlayers().size() == 1) {
            // disable 继续对战按钮
            continueButton.setFocusable(false);
            continueButton.setFocusableInTouchMode(false);
            backButton.requestFocus();
        } else {
            // enable 继续对战按钮
            continueButton.setFocusable(true);
            continueButton.setFocusableInTouchMode(true);
            continueButton.requestFocus();
        }
    }

    private void setResultAnimation(int result) {
        // Any frame animation from an earlier refresh is stopped and removed first, so a repeated
        // refresh does not leave the old one running under the new image.
        Drawable drawable = this.titleAnimView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable ob = (AnimationDrawable) drawable;
            ob.stop();
            this.titleAnimView.clearAnimation();
            this.titleAnimView.setImageDrawable(null);
        }
        switch (result) {
            case 0: // 胜利
                this.titleAnimView.setImageDrawable(null);
                // The cast requires the ko_bnet_result_title_anim_win resource to be an animation
                // list; it is started right after being set on the view.
                AnimationDrawable animationDrawable = (AnimationDrawable) this.getResources().getDrawable(R.drawable.ko_bnet_result_title_anim_win);
                this.titleAnimView.setImageDrawable(animationDrawable);
                animationDrawable.start();
                break;
            case 1: // 失败
                ImageLoader.getInstance().displayAssetImage("vs_pic_result_title_top_lose_1.png", this.titleAnimView);
                break;
            default: // 平局
                ImageLoader.getInstance().displayAssetImage("vs_pic_result_title_top_draw_1.png", this.titleAnimView);
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * The rank block is hidden at once and the task runs 800 ms later. getHandler returns null
     * while the view is not attached, in which case no task is posted and the block stays
     * invisible.
     */
    private void scheduleHideRank(int index) {
        this.rankInfoLayout.setVisibility(View.INVISIBLE);
        Handler handler = this.getHandler();
        if (handler != null) {
            handler.postDelayed(new ResultDelayTask(this, index), 800);
        }
    }


    public void setBackClickListener(OnClickListener clickListener) {
        backButton.setOnClickListener(clickListener);
    }

    public void setContinueClickListener(OnClickListener clickListener) {
        continueButton.setOnClickListener(clickListener);
    }

    /**
     * Ignores out-of-range indexes and icons that were never looked up (edit mode).
     */
    public void setPlayerReady(int index) {
        if (index < 0 || index >= 2 || readyIcons[index] == null) {
            return;
        }
        readyIcons[index].setVisibility(View.VISIBLE);
        readyIcons[index].startAnimation(readyAnimation);
    }

    /**
     * The early return also skips hideReadyIcons when the visibility does not change.
     */
    @Override
    public void setVisibility(int visibility) {
        // no need to setVisibility repeatly
        if (getVisibility() == visibility) {
            return;
        }
        // When gamepad mode is enabled, showing the screen sets GamePadManager mode 1 and any
        // other visibility sets mode 0.
        if (visibility == View.VISIBLE) {
            if (DeviceUtil.isGamePadModeEnabled()) {
                GamePadManager.getInstance(getContext()).setMode(1);
            }
        } else {
            if (DeviceUtil.isGamePadModeEnabled()) {
                GamePadManager.getInstance(getContext()).setMode(0);
            }
        }
        hideReadyIcons();
        super.setVisibility(visibility);
    }
}
