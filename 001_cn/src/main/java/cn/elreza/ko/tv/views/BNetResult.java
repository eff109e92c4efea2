/*
 * Shows the end-of-match screen for a two-player online battle: each player's slot, win/loss
 * counts, score numbers, a win, lose or draw title, and "ready" stamps. updateResults pulls room,
 * game and settings data from the BattleNetManager singleton. It fills each slot through
 * updatePlayerResult, picks the title art from the local player's score status, and then posts a
 * delayed rank request. setVisibility switches the gamepad managers between dispatch and event
 * modes whenever the screen appears or disappears. The slot arrays are built in initViews and are
 * indexed 0 and 1 throughout.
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
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.model.CoinInfo;
import cn.elreza.ko.bnet.model.PlayerEntry;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.RoomState;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.SdkVersionUtils;
import cn.elreza.ko.widget.image.RoundedImageView;
import cn.elreza.ko.widget.views.NumberView;

/**
 * Every per-player array holds exactly two entries, and each public slot method ignores indices
 * outside 0..1.
 */
public class BNetResult extends LinearLayout {

    private static final String TAG = "FbaBNetActivity.BNetResult";
    Context context;
    RelativeLayout rankFrame;
    TextView myRankInfo;
    TextView myRankChange;
    private Activity activity;
    private View resultView;
    private RelativeLayout[] playerIconLayouts;
    private RelativeLayout[] playerStatusLayouts;
    private ImageView[] playerResultImages;
    private RoundedImageView[] playerAvatars;
    private TextView[] playerNames;
    private TextView[] playerWinTexts;
    private TextView[] playerLossTexts;
    private NumberView[] playerNumbers;

    private KoButton backButton;
    private KoButton continueButton;
    private ImageView titleAnim;
    private ImageView titleContent;
    private ImageView titleImage;

    private ImageView[] playerReadyImages;
    /**
     * One Animation instance is loaded once and shared by both ready images, so starting it on one
     * slot restarts the same object.
     */
    private Animation stampAnimation;

    public BNetResult(Context context) {
        super(context);
        bindContext(context);
        initViews(context, this);
    }

    public BNetResult(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        bindContext(context);
        initViews(context, this);
    }

    public BNetResult(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindContext(context);
        initViews(context, this);
    }

    /**
     * The entry is dereferenced only when player is non-null, so callers must pass a matching
     * non-null entry alongside any player.
     */
    private void updatePlayerResult(int slot, PlayerInfo player, PlayerEntry entry, boolean isMe) {
        if (slot < 0 || slot >= 2) {
            return;
        }
        // A missing player, for example one whose game info lookup failed, hides the whole slot
        // instead of showing stale text.
        if (player == null) {
            hidePlayerSlot(slot);
            return;
        }
        // score status 0 means this player won
        boolean pass = (entry.status.getValue() == 0 ? true : false);
        String userAccount = BnetManager.getInstance().getUserAccount();
        // For the local player the label uses the logged-in account formatted into a string
        // resource, not the name in PlayerInfo.
        playerNames[slot].setText(isMe ? String.format(context.getString(R.string.ko_bnet_player_me_name), userAccount) : player.name);
        playerWinTexts[slot].setText(String.valueOf(player.win.getValue()));
        playerLossTexts[slot].setText(String.valueOf(player.lose.getValue()));
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString(pass ? "vs_ico_result_win.png" : "vs_ico_result_lose.png"), playerResultImages[slot]);
        loadPlayerAvatar(slot, player.iconUrl);
        showPlayerSlot(slot);
    }

    /**
     * Leaves the avatar as it was when the url is null or empty, so a previous player's picture
     * may remain.
     */
    private void loadPlayerAvatar(int slot, String url) {
        if (slot < 0 || slot >= 2) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            StringBuffer userIconBuffer = new StringBuffer(url);
            // The requested image name is the url plus "_200-200" plus the text FileUtil.getSuffix
            // returns for the url.
            userIconBuffer.append("_200-200").append(FileUtil.getSuffix(url));
            ImageLoader.getInstance().displayImage(userIconBuffer.toString(), playerAvatars[slot], R.drawable.ko_avatar_default);
        }
    }

    private void bindContext(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * The layout is inflated with attachToRoot false and then added explicitly, so the result view
     * becomes the single child of this LinearLayout.
     */
    private void initViews(Context context, ViewGroup parent) {
        resultView = LayoutInflater.from(context).inflate(R.layout.ko_battle_result_view, parent, false);
        addView(resultView);
        // In the layout editor it returns before any view lookups, so the arrays stay null and the
        // other methods must not run there.
        if (isInEditMode()) {
            return;
        }
        playerIconLayouts = new RelativeLayout[2];
        playerStatusLayouts = new RelativeLayout[2];
        playerAvatars = new RoundedImageView[2];
        playerNames = new TextView[2];
        playerWinTexts = new TextView[2];
        playerLossTexts = new TextView[2];
        playerResultImages = new ImageView[2];
        playerNumbers = new NumberView[2];
        playerReadyImages = new ImageView[2];
        playerIconLayouts[0] = (RelativeLayout) findViewById(R.id.bnet_result_lyt_player_1_icon);
        playerIconLayouts[1] = (RelativeLayout) findViewById(R.id.bnet_result_lyt_player_2_icon);
        playerStatusLayouts[0] = (RelativeLayout) findViewById(R.id.bnet_result_lyt_player_1_status);
        playerStatusLayouts[1] = (RelativeLayout) findViewById(R.id.bnet_result_lyt_player_2_status);
        playerResultImages[0] = (ImageView) findViewById(R.id.bnet_result_iv_player_1_result);
        // Both result icons and the title images start with the win art, which updateResults later
        // replaces.
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_ico_result_win.png"), playerResultImages[0]);
        playerResultImages[1] = (ImageView) findViewById(R.id.bnet_result_iv_player_2_result);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_ico_result_win.png"), playerResultImages[1]);
        playerAvatars[0] = (RoundedImageView) findViewById(R.id.bnet_result_iv_player_1_icon);
        playerAvatars[1] = (RoundedImageView) findViewById(R.id.bnet_result_iv_player_2_icon);
        playerNames[0] = (TextView) findViewById(R.id.bnet_result_tv_player_1_name);
        playerNames[1] = (TextView) findViewById(R.id.bnet_result_tv_player_2_name);
        playerWinTexts[0] = (TextView) findViewById(R.id.bnet_result_tv_player_1_win);
        playerWinTexts[1] = (TextView) findViewById(R.id.bnet_result_tv_player_2_win);
        playerLossTexts[0] = (TextView) findViewById(R.id.bnet_result_tv_player_1_loss);
        playerLossTexts[1] = (TextView) findViewById(R.id.bnet_result_tv_player_2_loss);
        playerNumbers[0] = (NumberView) findViewById(R.id.bnet_result_number_p1);
        playerNumbers[1] = (NumberView) findViewById(R.id.bnet_result_number_p2);
        playerReadyImages[0] = (ImageView) findViewById(R.id.bnet_result_player1_ready_iv);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_ready.png"), playerReadyImages[0]);
        playerReadyImages[1] = (ImageView) findViewById(R.id.bnet_result_player2_ready_iv);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_ready.png"), playerReadyImages[1]);
        rankFrame = (RelativeLayout) findViewById(R.id.bnet_result_lyt_frame_rank_info);
        myRankInfo = (TextView) findViewById(R.id.bnet_result_tv_my_rank_info);
        myRankChange = (TextView) findViewById(R.id.bnet_result_tv_my_rank_change);
        backButton = (KoButton) findViewById(R.id.bnet_result_btn_back_to_lobby);
        continueButton = (KoButton) findViewById(R.id.bnet_result_btn_continue);
        titleAnim = (ImageView) findViewById(R.id.bnet_result_iv_title_anim);
        titleContent = (ImageView) findViewById(R.id.bnet_result_iv_title_content);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_pic_result_title_win.png"), titleContent);
        titleImage = (ImageView) findViewById(R.id.bnet_result_iv_title);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_pic_result_title_win_bg.png"), titleImage);
        stampAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ko_stamp_in);
    }

    /**
     * The rank frame is hidden at once, and a BNetResultRequest carrying the rank is posted 800 ms
     * later. getHandler returns null while the view is detached, and in that case nothing is
     * posted.
     */
    private void hideRankFrameDelayed(int result) {
        rankFrame.setVisibility(View.INVISIBLE);
        Handler handler = getHandler();
        if (handler != null) {
            handler.postDelayed(new BNetResultRequest(this, result), 800L);
        }
    }

    /**
     * result 0 plays the frame animation, result 1 shows the lose image, and any other value shows
     * the draw image.
     */
    private void setResultAnimation(int result) {
        Drawable drawable = titleAnim.getDrawable();
        // A running frame animation is stopped and cleared first, so switching from a win to a
        // loss does not leave old frames cycling.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
            titleAnim.clearAnimation();
            titleAnim.setImageDrawable(null);
        }
        switch (result) {
            case 0:
                titleAnim.setImageDrawable(null);
                // The cast assumes this drawable resource is an animation-list; it is started
                // explicitly because AnimationDrawable does not play on its own.
                AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.ko_bnet_result_title_anim_win);
                titleAnim.setImageDrawable(animationDrawable);
                animationDrawable.start();
                break;
            case 1:
                ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_pic_result_title_top_lose_1.png"), titleAnim);
                break;
            default:
                ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_pic_result_title_top_draw_1.png"), titleAnim);
                break;
        }
    }

    /**
     * 隐藏所有玩家的Ready图片
     */
    public void hideReadyImages() {
        // Uses the null checks because the arrays are empty when initViews returned early in edit
        // mode.
        for (int i = 0; i < 2; i++) {
            if (playerReadyImages[i] != null) {
                playerReadyImages[i].setVisibility(View.INVISIBLE);
                playerReadyImages[i].clearAnimation();
            }
        }
    }

    /**
     * Shows the avatar, status and result icon of a slot; hidePlayerSlot undoes this with GONE, so
     * hidden slots take no space.
     */
    public void showPlayerSlot(int slot) {
        if (slot < 0 || slot >= 2) {
            return;
        }
        playerIconLayouts[slot].setVisibility(View.VISIBLE);
        playerStatusLayouts[slot].setVisibility(View.VISIBLE);
        playerResultImages[slot].setVisibility(View.VISIBLE);
    }

    public void hidePlayerSlot(int slot) {
        if (slot < 0 || slot >= 2) {
            return;
        }
        playerIconLayouts[slot].setVisibility(View.GONE);
        playerStatusLayouts[slot].setVisibility(View.GONE);
        playerResultImages[slot].setVisibility(View.GONE);
    }

        /**
         * Nothing in the results is changed unless room state, current game and settings are all
         * present. The focus handling at the end always runs.
         */
        public void updateResults(int curRank) {
        RoomState userInfo = BattleNetManager.getInstance().getUserInfo();
        PlayerInfo myInfo = BattleNetManager.getInstance().getCurrentGame();
        BattleNetManager.getInstance().getGameRoom();
        CoinInfo settings = BattleNetManager.getInstance().getSettings();
        if (userInfo != null && myInfo != null && settings != null) {
            // result starts at 1, the lose look, and stays there when the local player is not
            // found among the entries.
            int result = 1;
            SparseArray<PlayerEntry> playerMap = settings.getPlayerMapByServerId();
            for (int i = 0; i < playerMap.size(); i++) {
                PlayerEntry entry = playerMap.valueAt(i);
                // Server ids are 1-based: id 1 fills slot 0, id 2 fills slot 1, and id 3 gives
                // index 2, which is skipped.
                int rsvIndex = playerMap.keyAt(i) - 1;
                int userId = entry.id.getValue();
                PlayerInfo pi = BattleNetManager.getInstance().getGameInfo(userId);
                Log.d(TAG, "index " + rsvIndex + " userID " + userId + " score.status " + entry.status.getValue() + " player.name " + (pi != null ? pi.name : "null"));
                if (rsvIndex >= 0 && rsvIndex < 2) {
                    if (pi != null) {
                        // The number view shows the manager's status value for that user, or 0
                        // when no game info exists.
                        playerNumbers[rsvIndex].setNumber(BattleNetManager.getInstance().getStatus(userId));
                    } else {
                        playerNumbers[rsvIndex].setNumber(0);
                    }
                    updatePlayerResult(rsvIndex, pi, entry, myInfo.equals(pi));
                    // The local player's status decides the title: 0 shows win art, 1 shows lose
                    // art, and any other value shows draw art.
                    if (myInfo.equals(pi)) {
                        result = entry.status.getValue();
                    }
                }
            }
            setResultAnimation(result);
            switch (result) {
                case 0:
                    ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_pic_result_title_win.png"), titleContent);
                    ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_pic_result_title_win_bg.png"), titleImage);
                    break;
                case 1:
                    ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_pic_result_title_lose.png"), titleContent);
                    ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_pic_result_title_lose_bg.png"), titleImage);
                    break;
                default:
                    ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_pic_result_title_draw.png"), titleContent);
                    ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_pic_result_title_lose_bg.png"), titleImage);
                    break;
            }
            // The curRank argument is handed on to the delayed rank request; it is not shown
            // directly.
            hideRankFrameDelayed(curRank);
        }

        // When exactly one game is listed, continue cannot take focus and back gets it; otherwise
        // continue becomes focusable and takes focus.
        if(BattleNetManager.getInstance().getGamesById().size() == 1){
            continueButton.setFocusable(false);
            continueButton.setFocusableInTouchMode(false);
            backButton.requestFocus();
        } else {
            continueButton.setFocusable(true);
            continueButton.setFocusableInTouchMode(true);
            continueButton.requestFocus();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    public void setBackClickListener(OnClickListener l) {
        backButton.setOnClickListener(l);
    }

    public void setContinueClickListener(OnClickListener l) {
        continueButton.setOnClickListener(l);
    }

    public void setPlayerReady(int playerIndex) {
        if (playerIndex < 0 || playerIndex >= 2) {
            return;
        }
        if (playerReadyImages[playerIndex] != null) {
            playerReadyImages[playerIndex].setVisibility(View.VISIBLE);
            playerReadyImages[playerIndex].startAnimation(stampAnimation);
        }
    }

    /**
     * The gamepad mode switch runs only on a real change, so repeated calls with the same
     * visibility do not toggle the managers again.
     */
    @Override
    public void setVisibility(int visibility) {
        if (getVisibility() == visibility) {
            return;
        }
        // While visible, the sensor manager (only on SDKs passing checkSensorSdk) uses dispatch
        // mode 1 and GamePadManager2 uses event mode 0. Any other visibility restores 0 and 1.
        if (visibility == View.VISIBLE) {
            if(SdkVersionUtils.checkSensorSdk()){
                GamePadManager.getInstance2(getContext()).setDispatchMode(1);
            }
            GamePadManager2.getInstance().setEventMode(0);
        } else {
            if(SdkVersionUtils.checkSensorSdk()){
                GamePadManager.getInstance2(getContext()).setDispatchMode(0);
            }
            GamePadManager2.getInstance().setEventMode(1);
        }
        // Ready stamps are cleared on every change, so they never carry over from one showing of
        // the screen to the next.
        hideReadyImages();
        super.setVisibility(visibility);
    }
}
