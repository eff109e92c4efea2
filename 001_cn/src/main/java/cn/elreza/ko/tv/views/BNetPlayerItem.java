/*
 * Renders one seat card of a battle-preparation room by inflating a layout, filling it from a
 * bound PlayerInfo and switching between an empty-seat panel and a player panel. bindPlayer is the
 * main entry: it fills text and images, calls setSeatIcon with the player's role, and ends with
 * refreshSeatIcon, which recolours the seat badge from the stored seatNumber according to
 * occupancy. The seatIndex and mySeat values it stores are later compared with player ids in
 * onFocusChanged to pick which focus overlay appears: kick-out button, notify-host text or a hint.
 * Images load through ImageLoader from ResourceLoader URIs.
 */
package cn.elreza.ko.tv.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.widget.focus.FocusedContentProvider;
import cn.elreza.ko.widget.image.RoundedImageView;

/**
 * getFocusedContent returns playerLayout, so focus decoration targets the player panel rather than
 * the whole item.
 */
public class BNetPlayerItem extends LinearLayout implements FocusedContentProvider {

    private static final Logger logger = Logger.getLogger(BNetPlayerItem.class);

    /**
     * Inflated root, added as the single child of this LinearLayout.
     */
    private View itemView;
    private Context context;
    /**
     * Set only when the construction context is an Activity, otherwise null.
     */
    private Activity activity;

    private TextView meTag;
    private ImageView pingIcon;

    private ImageView seatIcon;
    private RelativeLayout noPlayerLayout;

    private RelativeLayout playerLayout;
    private RoundedImageView playerBackground;
    private RoundedImageView avatar;
    private ImageView hostTag;
    private ImageView readyIcon;
    private TextView nickname;
    private TextView playTimes;
    private TextView finishTimes;
    private TextView highestScore;
    private RelativeLayout focusLayout;
    private TextView kickOutView;
    private TextView notifyHostView;
    private LinearLayout hostHint;
    private LinearLayout playerHint;


    /**
     * Bound player, or null for an empty seat; occupancy checks in this class branch on it.
     */
    private PlayerInfo player;

    /**
     * Stores bindPlayer's seatIndex argument; onFocusChanged compares it with player ids to detect
     * the host, so callers pass the host's user id here.
     */
    private int seatIndex;
    /**
     * Stores bindPlayer's userId argument, the viewer's own id, which onFocusChanged compares with
     * the host value and the seat player's id.
     */
    private int mySeat;

    TextView waitingHint;

    public BNetPlayerItem(Context context) {
        super(context, null, 0);
        storeContext(context);
        initViews(context, this);
    }

    public BNetPlayerItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        storeContext(context);
        initViews(context, this);
    }

    public BNetPlayerItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        storeContext(context);
        initViews(context, this);
    }

    private void storeContext(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = ((Activity) context);
        }
    }

    /**
     * Inflated with attachToRoot false and then added explicitly, so itemView is the inflated root
     * rather than the parent.
     */
    private void initViews(Context context, ViewGroup parent) {
        itemView = LayoutInflater.from(context).inflate(R.layout.ko_battle_prepare_item_view, parent, false);
        addView(itemView);

        // prevent these action in UI editor
        if (isInEditMode()) {
            return;
        }

        meTag = (TextView) findViewById(R.id.battle_prepare_item_view_tv_me_tag);

        pingIcon = (ImageView) findViewById(R.id.battle_prepare_item_view_iv_ping);
        // Starts with the no-signal icon until setPlayerPing supplies a value.
        String pingUri = ResourceLoader.getUriString("vs_ico_signal_none.png");
        ImageLoader.getInstance().display(pingUri, pingIcon);

        seatIcon = (ImageView) findViewById(R.id.battle_prepare_item_view_iv_index);
        // Badge defaults to gray P1 until setSeatIcon or refreshSeatIcon redraws it.
        ImageLoader.getInstance().display(ResourceLoader.getUriString("vs_ico_p1_gray.png"), seatIcon);

        noPlayerLayout = (RelativeLayout) findViewById(R.id.battle_prepare_item_view_lyt_no_player);

        playerLayout = (RelativeLayout) findViewById(R.id.battle_prepare_item_view_lyt_player);
        playerBackground = (RoundedImageView) findViewById(R.id.battle_prepare_item_view_iv_player_bg);
        String playerBackgroundUri = ResourceLoader.getUriString("vs_bg_wait_join_blue.png");
        ImageLoader.getInstance().display(playerBackgroundUri, playerBackground);

        avatar = (RoundedImageView) findViewById(R.id.battle_prepare_item_view_iv_player_avatar);

        hostTag = (ImageView) findViewById(R.id.battle_prepare_item_view_iv_host_tag);
        ImageLoader.getInstance().display(ResourceLoader.getUriString("vs_ico_wait_join_homeowners.png"), hostTag);

        readyIcon = (ImageView) findViewById(R.id.battle_prepare_item_view_iv_ready);
        ImageLoader.getInstance().display(ResourceLoader.getUriString("vs_ico_wait_join_ready.png"), readyIcon);

        nickname = (TextView) findViewById(R.id.battle_prepare_item_view_tv_player_nickname);
        playTimes = (TextView) findViewById(R.id.battle_prepare_item_view_tv_play_times);
        finishTimes = (TextView) findViewById(R.id.battle_prepare_item_view_tv_finish_times);
        highestScore = (TextView) findViewById(R.id.battle_prepare_item_view_tv_highest_score);

        focusLayout = (RelativeLayout) findViewById(R.id.battle_prepare_item_view_lyt_focus);
        kickOutView = (TextView) findViewById(R.id.battle_prepare_item_view_tv_kick_out);

        notifyHostView = (TextView) findViewById(R.id.battle_prepare_item_view_tv_notify_host);
        hostHint = (LinearLayout) findViewById(R.id.battle_prepare_item_view_lyt_host_hint);
        playerHint = (LinearLayout) findViewById(R.id.battle_prepare_item_view_lyt_player_hint);
        waitingHint = (TextView) findViewById(R.id.battle_prepare_item_view_tv_waiting_tired_hint);

        RoundedImageView mRoundedImageView = (RoundedImageView) findViewById(R.id.battle_prepare_item_iv_wait_join_gray);
        String url = ResourceLoader.getUriString("vs_bg_wait_join_gray.png");
        ImageLoader.getInstance().display(url, mRoundedImageView);
    }


    /**
     * Maps latency to five signal levels in bands 75 wide: zero or negative gives no signal, 1 to
     * 74 level 5, down to level 1 for 300 and above. For example ping 120 fails the first band,
     * matches 75 to 149 and returns signal_4.
     */
    private String getPingImageName(int ping) {
        if (ping <= 0)
            return "vs_ico_signal_none.png";

        if (ping > 0 && ping < 75)
            return "vs_ico_signal_5.png";
        if (ping >= 75 && ping < 150)
            return "vs_ico_signal_4.png";
        if (ping >= 150 && ping < 225)
            return "vs_ico_signal_3.png";
        if (ping >= 225 && ping < 300)
            return "vs_ico_signal_2.png";

        return "vs_ico_signal_1.png";
    }

    /**
     * Role 1 gives yellow, 2 blue, 3 red, and any other value green.
     */
    private void setPlayBackground(int seatRole) {
        switch (seatRole) {
            case 1:
                ImageLoader.getInstance().display(ResourceLoader.getUriString("vs_bg_wait_join_yellow.png"), playerBackground);
                break;
            case 2:
                ImageLoader.getInstance().display(ResourceLoader.getUriString("vs_bg_wait_join_blue.png"), playerBackground);
                break;
            case 3:
                ImageLoader.getInstance().display(ResourceLoader.getUriString("vs_bg_wait_join_red.png"), playerBackground);
                break;
            default:
                ImageLoader.getInstance().display(ResourceLoader.getUriString("vs_bg_wait_join_green.png"), playerBackground);
                break;
        }
    }

    /**
     * 根据starPlayerID添加房主标志
     *
     * @param starPlayerID 房主的用户ID
     */
    public void setHostTagVisible(int starPlayerID) {
        // 如果starPlayerID与当前用户ID相同,那么显示房主标志
        if (player != null && player.id.getValue() == starPlayerID)
            hostTag.setVisibility(View.VISIBLE);
        else
            hostTag.setVisibility(View.GONE);
    }

    /**
     * The ready icon is hidden only when the bound player's id differs from the previous one, with
     * an empty seat counting as id 0, so rebinding the same player keeps a shown ready mark. With
     * a player the item becomes focusable and clickable and the player panel shows; with null the
     * empty panel shows and the "me" tag is hidden.
     */
    public void bindPlayer(PlayerInfo playerInfo, int seatIndex, int userId) {
        int previousId = player != null ? player.id.getValue() : 0;
        player = playerInfo;
        if ((player != null ? player.id.getValue() : 0) != previousId) {
            readyIcon.setVisibility(View.GONE);
        }
        this.seatIndex = seatIndex;
        this.mySeat = userId;
        if (player != null) {
            setFocusable(true);
            setClickable(true);
            // Avatar URL is the icon URL followed by "_200-200" and the suffix FileUtil.getSuffix
            // takes from that same URL; the default avatar drawable is passed along to
            // ImageLoader.
            StringBuffer newUrl = new StringBuffer(player.iconUrl);
            newUrl.append("_200-200").append(FileUtil.getSuffix(player.iconUrl));
            logger.debug("avatar.toString()："+newUrl.toString());
            ImageLoader.getInstance().display(newUrl.toString(), avatar, R.drawable.ko_avatar_default);
            nickname.setText(player.name);
            // Total, pass and score values are formatted into string resources.
            playTimes.setText(getResources().getString(R.string.ko_bnet_play_times, player.total.getValue()));
            finishTimes.setText(getResources().getString(R.string.ko_bnet_finish_times, player.pass.getValue()));
            highestScore.setText(getResources().getString(R.string.ko_bnet_highest_score, player.score.getValue()));
            // 如果starPlayerID与当前用户ID相同,那么显示房主标志
            setHostTagVisible(seatIndex);
            //如果该位置用户是自己，显示"我"的标签
            if (player.id.getValue() == userId)
                meTag.setVisibility(View.VISIBLE);
            else
                meTag.setVisibility(View.GONE);
            // 根据用户role设置playerBackground
            setPlayBackground(playerInfo.role.getValue());
            //根据用户role设置seatIcon
            setSeatIcon(playerInfo.role.getValue());
            // Panels switch only after every field of the player panel has been filled.
            noPlayerLayout.setVisibility(View.GONE);
            playerLayout.setVisibility(View.VISIBLE);
        } else {
            // An empty seat is neither focusable nor clickable; onFocusChanged reads player.id
            // directly, so it relies on focus reaching occupied seats.
            setFocusable(false);
            setClickable(false);
            noPlayerLayout.setVisibility(View.VISIBLE);
            playerLayout.setVisibility(View.GONE);
            meTag.setVisibility(View.GONE);
        }
        // Runs in both branches; for an empty seat seatNumber keeps what setSeatIcon last stored,
        // so the badge turns gray with that earlier number.
        refreshSeatIcon();
    }

    /**
     * 判断当前位置是否存在玩家
     */
    public boolean hasPlayer() {
        // Occupancy means only a non-null player.
        if (player != null)
            return true;
        else return false;
    }

    /**
     * 刷新座位的图标，p1 ~ p4
     */
    public void refreshSeatIcon() {
        // Gray variants mark an empty seat; a seatNumber outside 1 to 4, including the initial 0,
        // shows the no-signal icon instead.
        boolean gray = !hasPlayer();
        String seatIconUri;
        switch (seatNumber) {
            case 1:
                seatIconUri = ResourceLoader.getUriString(gray ? "vs_ico_p1_gray.png" : "vs_ico_p1.png");
                break;
            case 2:
                seatIconUri = ResourceLoader.getUriString(gray ? "vs_ico_p2_gray.png" : "vs_ico_p2.png");
                break;
            case 3:
                seatIconUri = ResourceLoader.getUriString(gray ? "vs_ico_p3_gray.png" : "vs_ico_p3.png");
                break;
            case 4:
                seatIconUri = ResourceLoader.getUriString(gray ? "vs_ico_p4_gray.png" : "vs_ico_p4.png");
                break;
            default:
                seatIconUri = ResourceLoader.getUriString("vs_ico_signal_none.png");
                break;
        }
        ImageLoader.getInstance().display(seatIconUri, seatIcon);
    }

    /**
     * 座位号,从1开始
     */
    private int seatNumber;

    /**
     * 设置座位图标
     *
     * @param seatNumber 位置下标，从1开始，最多4个
     */
    public void setSeatIcon(int seatNumber) {
        // Stores the number for refreshSeatIcon and draws the gray variant at once; bindPlayer
        // calls this with the role and then refreshSeatIcon swaps in the coloured badge when a
        // player is present.
        this.seatNumber = seatNumber;
        switch (seatNumber) {
            case 1:
                ImageLoader.getInstance().display(ResourceLoader.getUriString("vs_ico_p1_gray.png"), seatIcon);
                break;
            case 2:
                ImageLoader.getInstance().display(ResourceLoader.getUriString("vs_ico_p2_gray.png"), seatIcon);
                break;
            case 3:
                ImageLoader.getInstance().display(ResourceLoader.getUriString("vs_ico_p3_gray.png"), seatIcon);
                break;
            case 4:
                ImageLoader.getInstance().display(ResourceLoader.getUriString("vs_ico_p4_gray.png"), seatIcon);
                break;
            default:
                ImageLoader.getInstance().display(ResourceLoader.getUriString("vs_ico_signal_none.png"), seatIcon);
                break;
        }
    }

    /**
     * Only a GONE hint fades in, over 200 ms with deceleration, so repeated calls while it is
     * visible do nothing.
     */
    public void showWaitingHint() {
        if (waitingHint.getVisibility() == GONE) {
            // Made visible before the animation starts, because a GONE view does not draw its
            // animation.
            waitingHint.setVisibility(VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(200);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setAnimationListener(new ClearAnimationListener(this));
            waitingHint.startAnimation(animation);
        }
    }

    /**
     * Only a VISIBLE hint fades from opaque to transparent over 200 ms; this method itself does
     * not change visibility and leaves the end of the fade to HideAnimationListener.
     */
    public void hideWaitingHint() {
        if (waitingHint.getVisibility() == VISIBLE) {
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(200);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setAnimationListener(new HideAnimationListener(this));
            waitingHint.startAnimation(animation);
        }
    }

    /**
     * Nothing here hides it again except bindPlayer, when the seat's player id changes.
     */
    public void showReadyIcon() {
        readyIcon.setVisibility(VISIBLE);
    }


    @Override
    public View getFocusedContent() {
        return playerLayout;
    }

    /**
     * Returns 0 for an empty seat, the same id bindPlayer uses for an empty seat.
     */
    public int getPlayerUserID() {
        if (player != null)
            return player.id.getValue();

        return 0;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Besides the focus frame, one overlay is chosen in this order: seat player is host and
        // viewer gives the host hint, seat player is host only gives notify-host, viewer is host
        // gives an orange kick-out, seat player is viewer gives the player hint, otherwise a
        // dimmed kick-out. Example: host 7, viewer 7, seat player 9 fails the first test and
        // passes the second, so the orange kick-out shows.
        if (gainFocus) {
            focusLayout.setVisibility(View.VISIBLE);
            //如果该view获取焦点，且位置上的玩家是房主
            if (player.id.getValue() == seatIndex) {
                if (player.id.getValue() == mySeat) {
                    hostHint.setVisibility(View.VISIBLE);
                } else {
                    notifyHostView.setVisibility(View.VISIBLE);
                }
            } else if (seatIndex == mySeat) {//如果该view获取焦点，自己是房主
                // Orange background with white text styles kick-out for the host; the final branch
                // reuses the same view with translucent white colours.
                kickOutView.setBackgroundResource(R.drawable.ko_bnet_bg_shape_orange_rectangle);
                kickOutView.setTextColor(getResources().getColor(R.color.ko_white));
                kickOutView.setVisibility(View.VISIBLE);
            } else if (player.id.getValue() == mySeat) {//玩家是自己但不是房主
                playerHint.setVisibility(View.VISIBLE);
            } else {
                kickOutView.setBackgroundResource(R.color.ko_white_per50);
                kickOutView.setTextColor(getResources().getColor(R.color.ko_white_per80));
                kickOutView.setVisibility(View.VISIBLE);
            }
        } else {
            // Losing focus hides the frame and all four overlays, so whatever the gain branch
            // showed is cleared.
            focusLayout.setVisibility(View.GONE);
            kickOutView.setVisibility(GONE);
            notifyHostView.setVisibility(GONE);
            hostHint.setVisibility(GONE);
            playerHint.setVisibility(GONE);

        }
    }


    /**
     * Any integer is accepted; getPingImageName picks the band.
     */
    public void setPlayerPing(int ping) {
        ImageLoader.getInstance().display(ResourceLoader.getUriString(getPingImageName(ping)), pingIcon);
    }

}
