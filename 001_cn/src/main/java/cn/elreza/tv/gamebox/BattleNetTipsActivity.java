/*
 * Shows a tip screen with three menu choices and a randomly picked avatar for one game. onCreate
 * sets the layout, reads the GameInfo from the intent and wires the shared focus and click
 * listeners, then loads the avatar. Package-visible helpers either log in before opening the
 * battle hall for that game, or store tip state 1 or 2 under a per-channel preference key. The
 * lifecycle overrides only log.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ExtraKeys;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.PrefUtil;

import java.util.Random;

public class BattleNetTipsActivity extends KoCoreBaseActivity {

    private static final Logger logger = Logger.getLogger(BattleNetTipsActivity.class);

    /**
     * Holds exactly two names, which is the bound clearBackground passes to Random.
     */
    private static final String[] avatarNames = new String[] {
        "vs_pic_tips_avatar_1.png", "vs_pic_tips_avatar_2.png",
    };

    private ImageView avatarView;

    /**
     * "立即加入战局" 主菜单
     */
    private FrameLayout joinNowLayout;
    /**
     * "下次再说" 菜单
     */
    private FrameLayout nextTryLayout;
    /**
     * "取消本次新手提示" 菜单
     */
    private FrameLayout cancelTipsLayout;
    private GroupFocusListener focusListener = new GroupFocusListener();
    /**
     * Receives this activity, so it can reach the package-visible helpers and the game field.
     */
    private BattleNetTipsClickListener clickListener = new BattleNetTipsClickListener(this);
    /**
     * Read from the intent in onCreate and passed on to BattleHallActivity. It stays null if the
     * extra is missing.
     */
    GameInfo game;

    /**
     * Finds the three menu layouts, gives all of them the same focus and click listeners, then
     * shows an avatar chosen by clearBackground.
     */
    private void notifyGamePadResumed() {
        joinNowLayout = (FrameLayout) findViewById(R.id.battle_net_tips_join_now_layout);
        nextTryLayout = (FrameLayout) findViewById(R.id.battle_net_tips_next_try_layout);
        cancelTipsLayout = (FrameLayout) findViewById(R.id.battle_net_tips_cancel_tips_layout);

        joinNowLayout.setOnFocusChangeListener(focusListener);
        nextTryLayout.setOnFocusChangeListener(focusListener);
        cancelTipsLayout.setOnFocusChangeListener(focusListener);

        joinNowLayout.setOnClickListener(clickListener);
        nextTryLayout.setOnClickListener(clickListener);
        cancelTipsLayout.setOnClickListener(clickListener);

        avatarView = (ImageView) findViewById(R.id.battle_net_tip_avatar);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString(clearBackground()), avatarView);
    }

    /**
     * Logs in first if needed, otherwise opens the battle hall.
     */
    final void readBlurBackgroundExtra() {
        if (!BnetManager.getInstance().isLoggedIn()) {
            // This class extends KoCoreBaseActivity, so when not logged in this branch always
            // runs. It shows the loading dialog and then registers a login callback holding both
            // references.
            if (this instanceof KoCoreBaseActivity) {
                KoCoreBaseActivity activity = (KoCoreBaseActivity) this;
                activity.showLoadingDialog();
                BnetManager.getInstance().setListener(this, new BattleNetLoginCallback(this, activity));
            }
        } else {
            BattleHallActivity.startActivity2(this, game);
        }
    }

    /**
     * Stores 1 as this channel's enter-hall tip state.
     */
    final void recycleBlurBitmap() {
        // Both tip helpers write the same key, so whichever runs last decides the stored state.
        PrefUtil.putInt(this, "enter_hall_tip." + ChannelUtil.getChannel(this), 1);
    }

    /**
     * Stores 2 as this channel's enter-hall tip state.
     */
    final void applyBlurBackground() {
        PrefUtil.putInt(this, "enter_hall_tip." + ChannelUtil.getChannel(this), 2);
    }

    /**
     * Picks an avatar file name: nextInt(2) yields 0 or 1. For example, 1 selects the second
     * entry. A new Random is created on each call.
     */
    private String clearBackground() {
        int index = new Random().nextInt(2);
        String url = avatarNames[index];
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.debug("onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_battle_net_tips_activity);
        // Must run before notifyGamePadResumed, since the click listener may act on the game.
        game = (GameInfo) getIntent().getSerializableExtra(ExtraKeys.KEY_GAME);
        notifyGamePadResumed();
    }

    @Override
    protected void onDestroy() {
        logger.debug("onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        logger.debug("onPause()");
        super.onPause();
    }

    @Override
    protected void onResume() {
        logger.debug("onResume()");
        super.onResume();
    }
}
