/*
 * Shows the two-player status panel of a battle: a central loading radar behind VS or countdown
 * art, a hint line, and per seat a badge, avatar, name and win/loss counts. Seat views live in
 * parallel arrays of length 2 indexed 0 and 1, and each seat method returns silently for indexes
 * outside that range. refreshStatus reads the room state, the current player and the player map
 * from BattleNetManager and feeds map keys 1 and 2 into updatePlayerInfo, which fills or hides a
 * seat. The loading flag is changed under the view's own monitor, so the radar is started or
 * hidden once per transition.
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

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.RoomState;
import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.widget.image.ImageAnimations;
import cn.elreza.ko.widget.image.RoundedImageView;

public class BNetPlayerStatus extends LinearLayout {
    private View itemView;
    private Context context;
    private Activity activity;

    /**
     * loadingIcon carries the radar animation, while contentIcon shows the VS or countdown image.
     */
    private ImageView loadingIcon;
    private ImageView contentIcon;
    private TextView hintText;

    /**
     * Parallel arrays where index 0 is player 1 and index 1 is player 2, filled in initViews.
     */
    private RelativeLayout[] seatLayouts;
    private RelativeLayout[] statusLayouts;
    private ImageView[] logoIcons;
    private RoundedImageView[] avatars;
    private TextView[] nameViews;
    private TextView[] winViews;
    private TextView[] lossViews;

    public BNetPlayerStatus(Context context) {
        super(context);
        storeContext(context);
        initViews(context, this);
    }

    public BNetPlayerStatus(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        storeContext(context);
        initViews(context, this);
    }

    public BNetPlayerStatus(Context context, AttributeSet attrs, int defStyle) {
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

    private void initViews(Context context, ViewGroup parent) {
        itemView = LayoutInflater.from(context).inflate(R.layout.ko_battle_player_status_view, parent, false);
        addView(itemView);

        // prevent these action in UI editor
        if (isInEditMode()) {
            return;
        }

        hintText = (TextView) findViewById(R.id.bnet_player_status_tv_hint);

        loadingIcon = (ImageView) findViewById(R.id.bnet_player_status_iv_loading);
        contentIcon = (ImageView) findViewById(R.id.bnet_player_status_iv_content);

        String contentIconUri = ResourceLoader.getUriString("vs_ico_countdown_text_vs.png");
        ImageLoader.getInstance().display(contentIconUri, contentIcon);

        // The loading image is set as a Drawable directly, while the other images go through
        // ImageLoader.
        Drawable loadingDrawable = ResourceLoader.getDrawable(this.context, "vs_ico_countdown_loading.png");
        loadingIcon.setImageDrawable(loadingDrawable);

        // Every array has length 2, matching the bounds checks in the seat methods.
        seatLayouts = new RelativeLayout[2];
        statusLayouts = new RelativeLayout[2];
        logoIcons = new ImageView[2];
        avatars = new RoundedImageView[2];
        nameViews = new TextView[2];
        winViews = new TextView[2];
        lossViews = new TextView[2];

        seatLayouts[0] = ((RelativeLayout) findViewById(R.id.bnet_player_status_lyt_player_1_icon));
        seatLayouts[1] = ((RelativeLayout) findViewById(R.id.bnet_player_status_lyt_player_2_icon));
        statusLayouts[0] = ((RelativeLayout) findViewById(R.id.bnet_player_status_lyt_player_1_status));
        statusLayouts[1] = ((RelativeLayout) findViewById(R.id.bnet_player_status_lyt_player_2_status));

        logoIcons[0] = ((ImageView) findViewById(R.id.bnet_player_status_iv_player_1_logo));
        String logo1Uri = ResourceLoader.getUriString("vs_ico_p1.png");
        ImageLoader.getInstance().display(logo1Uri, logoIcons[0]);
        logoIcons[1] = ((ImageView) findViewById(R.id.bnet_player_status_iv_player_2_logo));
        String logo2Uri = ResourceLoader.getUriString("vs_ico_p2.png");
        ImageLoader.getInstance().display(logo2Uri, logoIcons[1]);

        avatars[0] = ((RoundedImageView) findViewById(R.id.bnet_player_status_iv_player_1_icon));
        avatars[1] = ((RoundedImageView) findViewById(R.id.bnet_player_status_iv_player_2_icon));
        nameViews[0] = ((TextView) findViewById(R.id.bnet_player_status_tv_player_1_name));
        nameViews[1] = ((TextView) findViewById(R.id.bnet_player_status_tv_player_2_name));
        winViews[0] = ((TextView) findViewById(R.id.bnet_player_status_tv_player_1_win));
        winViews[1] = ((TextView) findViewById(R.id.bnet_player_status_tv_player_2_win));
        lossViews[0] = ((TextView) findViewById(R.id.bnet_player_status_tv_player_1_loss));
        lossViews[1] = ((TextView) findViewById(R.id.bnet_player_status_tv_player_2_loss));
    }

    /**
     * True while the radar animation runs; setLoading, startLoading and stopLoading change it
     * under the instance lock, and isLoading reads it without the lock.
     */
    private boolean loading = false;

    /**
     * 显示指定位置的玩家查看
     *
     * @param seatIndex from 0 ~ 1
     */
    public void showSeat(int seatIndex) {
        // Indexes outside 0 to 1 return without effect.
        if (seatIndex < 0 || seatIndex >= 2) {
            return;
        }

        seatLayouts[seatIndex].setVisibility(VISIBLE);
        statusLayouts[seatIndex].setVisibility(VISIBLE);
        logoIcons[seatIndex].setVisibility(VISIBLE);
    }

    /**
     * Starts the radar only on the first call after a stop, then on every call replaces the centre
     * image: VS art when showVS is true, otherwise the countdown-6 art.
     */
    public void setLoading(boolean showVS) {
        synchronized (BNetPlayerStatus.this) {
            if (!loading) {
                loading = true;
                ImageAnimations.startRadar(context, loadingIcon);
            }

            if (showVS) {
                String contentIconUri = ResourceLoader.getUriString("vs_ico_countdown_text_vs.png");
                ImageLoader.getInstance().display(contentIconUri, contentIcon);
            } else {
                String contentIconUri = ResourceLoader.getUriString("vs_ico_countdown_text_6.png");
                ImageLoader.getInstance().display(contentIconUri, contentIcon);
            }
        }
    }

    public boolean isLoading() {
        return this.loading;
    }

    /**
     * Hides index 0 and then index 1.
     */
    public void hideAllSeats() {
        for (int i = 0; i < 2; i++) {
            hideSeat(i);
        }
    }

    /**
     * 隐藏指定位置的玩家查看
     *
     * @param seatIndex from 0 ~ 1
     */
    public void hideSeat(int seatIndex) {
        if (seatIndex < 0 || seatIndex >= 2) {
            return;
        }

        seatLayouts[seatIndex].setVisibility(GONE);
        statusLayouts[seatIndex].setVisibility(GONE);
        logoIcons[seatIndex].setVisibility(GONE);
    }

    /**
     * 根据房间状态刷新两个位置的玩家信息
     */
    public void refreshStatus() {
        // getUserInfo supplies the RoomState and getCurrentGame the local player's PlayerInfo; if
        // either is null, the seats keep their current contents.
        RoomState mBnetRoomStatus = BattleNetManager.getInstance().getUserInfo();
        PlayerInfo mCurrentPlayerInfo = BattleNetManager.getInstance().getCurrentGame();

        if (mBnetRoomStatus == null || mCurrentPlayerInfo == null)
            return;

        // Player map keyed by seat number, starting at 1.
        SparseArray<PlayerInfo> mBnetRoomPlayerSparseArray = BattleNetManager.getInstance().getGamesById();
        Log.d("FbaBNetActivity.BNetPlayerStatus", "updatePlayerStatus players.size " + mBnetRoomPlayerSparseArray.size());
        if (mBnetRoomPlayerSparseArray != null) {
            //仅用于日志
            for (int i = 0; i < mBnetRoomPlayerSparseArray.size(); i++) {
                int key = mBnetRoomPlayerSparseArray.keyAt(i);
                PlayerInfo players = mBnetRoomPlayerSparseArray.get(key);
                Log.d("FbaBNetActivity.BNetPlayerStatus", "updatePlayerStatus player info " + key + " " + players.role.getValue() + " " + players.name);
            }

            for (int i = 0; i < 2; i++) {
                // Map keys 1 and 2 become view indexes 0 and 1; a missing key yields null, which
                // hides that seat.
                PlayerInfo mPlayerInfoTmp = mBnetRoomPlayerSparseArray.get(i + 1);
                Log.d("FbaBNetActivity.BNetPlayerStatus", "updatePlayerStatus " + i + " " + mPlayerInfoTmp + " " + ((mPlayerInfoTmp != null) ? mPlayerInfoTmp.name : ""));
                // equals is called on the current player, so a null map entry compares unequal and
                // takes the else branch, where it hides the seat.
                if (mCurrentPlayerInfo.equals(mPlayerInfoTmp)) {
                    // 与当前玩家信息一致则表示是自己，否则就是对方
                    updatePlayerInfo(i, mCurrentPlayerInfo, true);
                } else {
                    updatePlayerInfo(i, mPlayerInfoTmp, false);
                }
            }
        }
    }

    /**
     * 更新某个位置的玩家信息
     *
     * @param index 0~1 位置
     * @param info  玩家信息，如果是null,将隐藏该位置
     */
    private void updatePlayerInfo(int index, PlayerInfo info, boolean isMe) {
        if (index < 0 || index >= 2) {
            return;
        }

        // A null player hides the seat instead of clearing its text and avatar.
        if (info == null) {
            hideSeat(index);
            return;
        }

        // For the local player the name shown is the account name placed into a format string
        // resource, not info.name.
        String myName = BnetManager.getInstance().getUserAccount();
        nameViews[index].setText(isMe ? String.format(context.getString(R.string.ko_bnet_player_me_name), myName) : info.name);
        winViews[index].setText(String.valueOf(info.win.getValue()));
        lossViews[index].setText(String.valueOf(info.lose.getValue()));
        loadAvatar(index, info.iconUrl);

        // The seat becomes visible only after its name, counts and avatar request are set.
        showSeat(index);
    }

    /**
     * 加载头像
     */
    private void loadAvatar(int index, String avatarUrl) {
        if (index < 0 || index >= 2)
            return;

        // A null or empty URL returns early, leaving whatever avatar the view already shows.
        if (TextUtils.isEmpty(avatarUrl))
            return;

        // Builds the same sized-avatar URL as the seat card: base URL, then "_200-200", then the
        // suffix FileUtil.getSuffix derives from it.
        StringBuffer newUrl = new StringBuffer(avatarUrl);
        newUrl.append("_200-200").append(FileUtil.getSuffix(avatarUrl));
        ImageLoader.getInstance().display(newUrl.toString(), avatars[index], R.drawable.ko_avatar_default);
    }

    /**
     * Equivalent to setLoading(true); setLoading re-enters the same lock, which Java monitors
     * allow.
     */
    public void startLoading() {
        synchronized (BNetPlayerStatus.this) {
            setLoading(true);
        }
    }

    /**
     * Hides the radar only while it runs and clears the flag, so the next setLoading starts it
     * again.
     */
    public void stopLoading() {
        synchronized (BNetPlayerStatus.this) {
            if (loading) {
                loading = false;
                ImageAnimations.hide(context, loadingIcon);
            }
        }
    }

    /**
     * Resolves the resource through the stored context and delegates to the String overload.
     */
    public void setHintOrange(int resId) {
        setHintOrange(context.getString(resId));
    }

    /**
     * Orange background; the hint is made visible here and nothing in this class hides it again.
     */
    public void setHintOrange(String text) {
        hintText.setBackgroundResource(R.drawable.ko_bnet_shape_orange);
        hintText.setText(text);
        hintText.setVisibility(View.VISIBLE);
    }

    public void setHintYellow(int resId) {
        setHintYellow(context.getString(resId));
    }

    /**
     * Same as setHintOrange but with the yellow-green background.
     */
    public void setHintYellow(String text) {
        hintText.setBackgroundResource(R.drawable.ko_bnet_shape_yellow_green);
        hintText.setText(text);
        hintText.setVisibility(View.VISIBLE);
    }
}
