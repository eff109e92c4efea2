/*
 * Renders one seat of a pre-game battle room: either an empty-seat placeholder, or a player's
 * avatar, nickname, counts, highest score, seat badge, host and me tags, ready mark and signal
 * icon. The owner calls bind with the seat's player (or null), the host's user id and the local
 * user's id. bind fills the views, colours the background by seat and ends with refreshIndexIcon,
 * so the badge is grey when empty and full colour when taken. The stored ids drive onFocusChanged,
 * which picks the action hint for the focused seat. setPlayerPing, showReadyIcon and the
 * waiting-hint methods are independent updates.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.model.BNetPlayer;
import cn.elreza.ko.core.R;
import cn.elreza.ko.image.ImageLoader;
import cn.elreza.ko.image.ImageUrlHelper;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceUtils;
import cn.elreza.ko.widget.focus.FocusContentHolder;
import cn.elreza.ko.widget.image.RoundedImageView;

public class BNetPlayerItemView extends LinearLayout implements FocusContentHolder {

    private static final Logger log = Logger.getLogger(BNetPlayerItemView.class);
    /** 获取当前要绘制的内容视图 */
    private View rootView;
    private ImageView pingIcon;
    private ImageView indexIcon;
    private RelativeLayout noPlayerLayout;
    private RelativeLayout playerLayout;
    private RoundedImageView playerBg;
    private RoundedImageView playerAvatar;
    private ImageView hostTagIcon;
    private ImageView readyIcon;
    private TextView meTagView;
    private TextView nicknameView;
    private TextView playTimesView;
    private TextView finishTimesView;
    private TextView highestScoreView;
    private RelativeLayout focusLayout;
    private TextView kickOutView;
    private TextView notifyHostView;
    private LinearLayout hostHintLayout;
    private LinearLayout playerHintLayout;
    /**
     * Left package-visible, unlike the other views; within this class its visibility changes only
     * through the fades in showWaitingHint and hideWaitingHint.
     */
    TextView waitingTiredHintView;
    /**
     * Player currently in this seat, or null for an empty seat; hasPlayer, getPlayerUserID,
     * updateHostTag and onFocusChanged all read it.
     */
    private BNetPlayer playerInfo;
    /**
     * Host and local user ids as last passed to bind, compared against the seat's user id in
     * onFocusChanged to choose which hint to show.
     */
    private int hostUserId;
    private int myUserId;
    /**
     * Seat number from setPlayerIndex; 1 to 4 have their own badges. bind does not reset it for an
     * empty seat, so refreshIndexIcon keeps using the last seat number.
     */
    private int playerIndex;


    public BNetPlayerItemView(Context context) {
        super(context, null, 0);
        initViews(context, this);
    }

    public BNetPlayerItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initViews(context, this);
    }

    public BNetPlayerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, this);
    }

    private void initViews(Context context, ViewGroup parent) {
        // Inflated without attaching and then added explicitly, so the layout becomes this
        // LinearLayout's child.
        rootView = LayoutInflater.from(context).inflate(R.layout.ko_battle_prepare_item_view, parent, false);
        addView(rootView);
        // In the layout editor only the inflated layout is shown, and the view lookups and image
        // loads below are skipped.
        if (isInEditMode()) {
            return;
        }
        meTagView = (TextView) findViewById(R.id.battle_prepare_item_view_tv_me_tag);
        pingIcon = (ImageView) findViewById(R.id.battle_prepare_item_view_iv_ping);
        // Defaults until real data arrives: a no-signal icon, a grey P1 badge and a blue
        // background. The host tag and ready icons are loaded here, and their visibility is left
        // to bind and showReadyIcon.
        String pingIconName = ResourceUtils.toAssetUri("vs_ico_signal_none.png");
        ImageLoader.getInstance().display(pingIconName, pingIcon);
        indexIcon = (ImageView) findViewById(R.id.battle_prepare_item_view_iv_index);
        ImageLoader.getInstance().displayAsset("vs_ico_p1_gray.png", indexIcon);
        noPlayerLayout = (RelativeLayout) findViewById(R.id.battle_prepare_item_view_lyt_no_player);
        playerLayout = (RelativeLayout) findViewById(R.id.battle_prepare_item_view_lyt_player);
        playerBg = (RoundedImageView) findViewById(R.id.battle_prepare_item_view_iv_player_bg);
        String playerBgName = ResourceUtils.toAssetUri("vs_bg_wait_join_blue.png");
        ImageLoader.getInstance().display(playerBgName, playerBg);
        playerAvatar = (RoundedImageView) findViewById(R.id.battle_prepare_item_view_iv_player_avatar);
        hostTagIcon = (ImageView) findViewById(R.id.battle_prepare_item_view_iv_host_tag);
        ImageLoader.getInstance().displayAsset("vs_ico_wait_join_homeowners.png", hostTagIcon);
        readyIcon = (ImageView) findViewById(R.id.battle_prepare_item_view_iv_ready);
        ImageLoader.getInstance().displayAsset("vs_ico_wait_join_ready.png", readyIcon);
        nicknameView = (TextView) findViewById(R.id.battle_prepare_item_view_tv_player_nickname);
        playTimesView = (TextView) findViewById(R.id.battle_prepare_item_view_tv_play_times);
        finishTimesView = (TextView) findViewById(R.id.battle_prepare_item_view_tv_finish_times);
        highestScoreView = (TextView) findViewById(R.id.battle_prepare_item_view_tv_highest_score);
        focusLayout = (RelativeLayout) findViewById(R.id.battle_prepare_item_view_lyt_focus);
        kickOutView = (TextView) findViewById(R.id.battle_prepare_item_view_tv_kick_out);
        notifyHostView = (TextView) findViewById(R.id.battle_prepare_item_view_tv_notify_host);
        hostHintLayout = (LinearLayout) findViewById(R.id.battle_prepare_item_view_lyt_host_hint);
        playerHintLayout = (LinearLayout) findViewById(R.id.battle_prepare_item_view_lyt_player_hint);
        waitingTiredHintView = (TextView) findViewById(R.id.battle_prepare_item_view_tv_waiting_tired_hint);
        RoundedImageView iv_wait_join_gray = (RoundedImageView) findViewById(R.id.battle_prepare_item_iv_wait_join_gray);

        ImageLoader.getInstance().displayAsset("vs_bg_wait_join_gray.png", iv_wait_join_gray);

    }

    /**
     * Maps a ping value to one of six signal icons in bands of 75. Zero or below shows none, 1–74
     * gives the fullest icon 5, and each further band steps down until 300 and above gives icon 1.
     * For example, ping 160 falls in 150–224 and gives vs_ico_signal_3.png.
     */
    private String signalIconName(int ping) {
        String iconName;
        if (ping <= 0) {
            iconName = "vs_ico_signal_none.png";
        } else if (ping > 0 && ping < 75) {
            iconName = "vs_ico_signal_5.png";
        } else if (ping >= 75 && ping < 150) {
            iconName = "vs_ico_signal_4.png";
        } else if (ping >= 150 && ping < 225) {
            iconName = "vs_ico_signal_3.png";
        } else if (ping >= 225 && ping < 300) {
            iconName = "vs_ico_signal_2.png";
        } else {
            iconName = "vs_ico_signal_1.png";
        }
        return iconName;
    }

    /**
     * Seat 1 is yellow, 2 blue and 3 red; seat 4 and any other value fall through to green.
     */
    private void setPlayBackground(int playerIndex) {
        switch (playerIndex) {
            case 1:
                ImageLoader.getInstance().displayAsset("vs_bg_wait_join_yellow.png", playerBg);
                break;
            case 2:
                ImageLoader.getInstance().displayAsset("vs_bg_wait_join_blue.png", playerBg);
                break;
            case 3:
                ImageLoader.getInstance().displayAsset("vs_bg_wait_join_red.png", playerBg);
                break;
            default:
                ImageLoader.getInstance().displayAsset("vs_bg_wait_join_green.png", playerBg);
                break;

        }
    }

    /**
     * Shows the host tag only when a player is bound and that player's user id equals hostUserID;
     * an empty seat always hides it. The owner can call this alone when the host changes, without
     * rebinding.
     */
    public void updateHostTag(int hostUserID) {
        if (playerInfo != null && playerInfo.userId.get() == hostUserID) {
            hostTagIcon.setVisibility(View.VISIBLE);
        } else {
            hostTagIcon.setVisibility(View.GONE);
        }
    }


    public void bind(BNetPlayer playerInfo, int hostUserID, int myUserID) {
        // Read before playerInfo is replaced so that a change of occupant can be detected; an
        // empty seat counts as user id 0.
        int previousUserId = getPlayerUserID();
        this.playerInfo = playerInfo;
        // A different occupant must not inherit the previous ready mark. For example, a seat going
        // from empty (id 0) to user 42 hides it, while rebinding the same user keeps it.
        if (getPlayerUserID() != previousUserId) {
            readyIcon.setVisibility(View.GONE);
        }
        this.hostUserId = hostUserID;
        this.myUserId = myUserID;
        if (this.playerInfo != null) {
            // Only an occupied seat can take focus or be clicked, which is how onFocusChanged
            // comes to show action hints for it.
            setFocusable(true);
            setClickable(true);
            // Requests the 200-by-200 avatar variant by appending _200-200 and the suffix
            // ImageUrlHelper derives from the original URL; the default avatar drawable is passed
            // along for the loader to fall back on.
            StringBuffer avatar = new StringBuffer(this.playerInfo.avatar);
            avatar.append("_200-200").append(ImageUrlHelper.getSuffix(this.playerInfo.avatar));
            log.info("avatar.toString()："+avatar.toString());
            ImageLoader.getInstance().displayWithDefault(avatar.toString(), playerAvatar, R.drawable.ko_avatar_default);
            nicknameView.setText(this.playerInfo.nickname);
            playTimesView.setText(getResources().getString(R.string.ko_bnet_play_times, this.playerInfo.playTimes.get()));
            finishTimesView.setText(getResources().getString(R.string.ko_bnet_finish_times, this.playerInfo.finishTimes.get()));
            highestScoreView.setText(getResources().getString(R.string.ko_bnet_highest_score, this.playerInfo.highestScore.get()));
            updateHostTag(hostUserID);
            if (playerInfo.userId.get() == myUserId) {
                meTagView.setVisibility(View.VISIBLE);
            } else {
                meTagView.setVisibility(View.GONE);
            }
            // The background and the badge both follow the player's own index, so the seat number
            // comes from the model and not from this view's position in its parent.
            setPlayBackground(playerInfo.index.get());
            setPlayerIndex(playerInfo.index.get());
            noPlayerLayout.setVisibility(View.GONE);
            playerLayout.setVisibility(View.VISIBLE);
        } else {
            // An empty seat drops focusability and shows the placeholder, while the badge's seat
            // number is left as it was.
            setFocusable(false);
            setClickable(false);
            noPlayerLayout.setVisibility(View.VISIBLE);
            playerLayout.setVisibility(View.GONE);
            meTagView.setVisibility(View.GONE);
        }
        // Runs in both branches: after setPlayerIndex has drawn the grey badge, this turns it full
        // colour for a taken seat and keeps it grey for an empty one.
        refreshIndexIcon();

    }
    public boolean hasPlayer(){
        if(playerInfo!=null){
            return true;
        }

        return false;
    }

    /**
     * Chooses the badge from playerIndex and hasPlayer. Seats 1–4 get vs_ico_pN.png when occupied
     * and the _gray variant when empty; any other index shows the no-signal icon.
     */
    public void refreshIndexIcon() {
        boolean hasPlayer = hasPlayer();
        String indexIconName;
        switch (playerIndex) {
            case 1:
                if (hasPlayer) {
                    indexIconName = ResourceUtils.toAssetUri("vs_ico_p1.png");
                } else {
                    indexIconName = ResourceUtils.toAssetUri("vs_ico_p1_gray.png");
                }
                break;
            case 2:
                if (hasPlayer) {
                    indexIconName = ResourceUtils.toAssetUri("vs_ico_p2.png");
                } else {
                    indexIconName = ResourceUtils.toAssetUri("vs_ico_p2_gray.png");
                }
                break;
            case 3:
                if (hasPlayer) {
                    indexIconName = ResourceUtils.toAssetUri("vs_ico_p3.png");
                } else {
                    indexIconName = ResourceUtils.toAssetUri("vs_ico_p3_gray.png");
                }
                break;
            case 4:
                if (hasPlayer) {
                    indexIconName = ResourceUtils.toAssetUri("vs_ico_p4.png");
                } else {
                    indexIconName = ResourceUtils.toAssetUri("vs_ico_p4_gray.png");
                }
                break;
            default:
                indexIconName = ResourceUtils.toAssetUri("vs_ico_signal_none.png");
                break;


        }
        ImageLoader.getInstance().display(indexIconName, indexIcon);
    }



    /**
     * Stores the seat number for refreshIndexIcon and immediately draws the grey badge, whether or
     * not a player is bound. Call refreshIndexIcon afterwards to get the occupied colour.
     */
    public void setPlayerIndex(int playerIndex) {
        this.playerIndex = playerIndex;
        switch (playerIndex) {
            case 1:
                ImageLoader.getInstance().displayAsset("vs_ico_p1_gray.png", indexIcon);
                break;
            case 2:
                ImageLoader.getInstance().displayAsset("vs_ico_p2_gray.png", indexIcon);
                break;
            case 3:
                ImageLoader.getInstance().displayAsset("vs_ico_p3_gray.png", indexIcon);
                break;
            case 4:
                ImageLoader.getInstance().displayAsset("vs_ico_p4_gray.png", indexIcon);
                break;
            default:
                ImageLoader.getInstance().displayAsset("vs_ico_signal_none.png", indexIcon);
                break;
        }
    }


    /**
     * 显示等待房主选择游戏
     */
    public void showWaitingHint() {
        // Acts only from GONE. The view is made visible first so that the 200 ms fade from alpha 0
        // to 1 can be drawn; an INVISIBLE view is left alone by both this and hideWaitingHint.
        if (waitingTiredHintView.getVisibility() == GONE) {
            waitingTiredHintView.setVisibility(VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(200);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
            waitingTiredHintView.startAnimation(animation);
        }

    }

    /**
     * 不显示等待房主选择游戏
     */
    public void hideWaitingHint() {
        if (waitingTiredHintView.getVisibility() == VISIBLE) {
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(200);
            animation.setInterpolator(new DecelerateInterpolator());
            // Visibility stays VISIBLE during the 200 ms fade and becomes GONE only when the
            // animation ends, so calling showWaitingHint mid-fade does nothing.
            animation.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    waitingTiredHintView.setVisibility(GONE);
                }
            });
            waitingTiredHintView.startAnimation(animation);
        }

    }

    /**
     * Within this class only bind hides the mark again, and only when the seat's user changes.
     */
    public void showReadyIcon() {
        readyIcon.setVisibility(View.VISIBLE);
    }




    @Override
    public View getFocusedContent() {
        return playerLayout;
    }

    /**
     * Returns 0 for an empty seat, which bind relies on when comparing the old and new occupant.
     */
    public int getPlayerUserID() {
        if (playerInfo != null) {
            return playerInfo.userId.get();
        }
        return 0;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // On focus the frame appears plus one hint chosen from three ids. On the host's seat, the
        // host sees the host hint and anyone else sees the notify-host label. On another seat, the
        // host sees an orange kick-out label, the local player sees the player hint on their own
        // seat, and any other viewer sees a greyed kick-out label.
        if (gainFocus) {
            focusLayout.setVisibility(VISIBLE);
            if (playerInfo.userId.get() == hostUserId) {
                if (playerInfo.userId.get() == myUserId) {
                    hostHintLayout.setVisibility(View.VISIBLE);
                } else {
                    notifyHostView.setVisibility(View.VISIBLE);
                }
            } else {

                if (hostUserId == myUserId) {
                    kickOutView.setBackgroundResource(R.drawable.ko_bnet_bg_shape_orange_rectangle);
                    kickOutView.setTextColor(getResources().getColor(R.color.ko_white));
                    kickOutView.setVisibility(View.VISIBLE);
                } else if (playerInfo.userId.get() == myUserId) {
                    playerHintLayout.setVisibility(View.VISIBLE);
                } else {
                    kickOutView.setBackgroundResource(R.color.ko_white_per50);
                    kickOutView.setTextColor(getResources().getColor(R.color.ko_white_per80));
                    kickOutView.setVisibility(View.VISIBLE);
                }

            }
        } else {
            // Losing focus hides every hint, and this is what resets them, because the gain branch
            // only turns one on and never hides the others.
            focusLayout.setVisibility(View.GONE);
            kickOutView.setVisibility(View.GONE);
            notifyHostView.setVisibility(View.GONE);
            hostHintLayout.setVisibility(View.GONE);
            playerHintLayout.setVisibility(View.GONE);
        }

    }

    public void setPlayerPing(int ping){
        // Called separately from bind whenever a new ping reading arrives; signalIconName does the
        // banding.
        String pingIconName = signalIconName(ping);
        ImageLoader.getInstance().displayAsset(pingIconName, pingIcon);
    }
}
