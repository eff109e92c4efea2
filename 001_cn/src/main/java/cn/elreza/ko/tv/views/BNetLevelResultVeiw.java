/*
 * Result panel for a battle-net run: it inflates its layout, keeps four per-player result rows in
 * resultViews, and switches between a level-passed section showing the level number and an
 * all-passed section with back and continue buttons. updateResult drives the display from a
 * CoinInfo and a map of players keyed 1 to 4, calling showResult first and then one row update per
 * slot. The setVisibility override also switches game-pad dispatch and event modes, fades the view
 * in or out and stops the effect image on hide.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.bnet.model.CoinInfo;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.util.SdkVersionUtils;
import cn.elreza.ko.widget.image.ImageAnimations;
import cn.elreza.ko.widget.views.NumberView;

/**
 * 闯关结果
 *
 */
public class BNetLevelResultVeiw extends RelativeLayout {

    private KoButton backButton;

    private KoButton continueButton;

    private LinearLayout buttonsLayout;

    private BNetResultItemView player1View;
    private BNetResultItemView player2View;
    private BNetResultItemView player3View;
    private BNetResultItemView player4View;

    private RelativeLayout levelPassLayout;

    private LinearLayout allPassLayout;

    private NumberView numberView;

    private ImageView effectImage;

    private BNetResultItemView[] resultViews;

    private Context context;

    public BNetLevelResultVeiw(Context context) {
        super(context);
        initViews(context, this);
        // Assigned after initViews, which takes the context as a parameter; the effect methods
        // read this field.
        this.context = context;
    }

    public BNetLevelResultVeiw(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initViews(context, this);
        this.context = context;
    }

    public BNetLevelResultVeiw(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, this);
        this.context = context;
    }

    /**
     * Passes 4 to ImageAnimations.playEffect where playEffectRepeat passes 1; showResult uses this
     * one for the all-pass case.
     */
    private void playEffect() {
        ImageAnimations.playEffect(effectImage, 4, context);
    }

    /**
     * Inflates straight into this view; in the layout editor it returns right after, leaving every
     * child field and resultViews null.
     */
    private void initViews(Context context, ViewGroup parent) {
        LayoutInflater.from(context).inflate(R.layout.ko_battle_net_result, this);
        if (isInEditMode()) {
            return;
        }
        // 过关sucessful
        levelPassLayout = (RelativeLayout) findViewById(R.id.battle_net_result_rlt_leval_pass);
        // 全通关successful
        allPassLayout = (LinearLayout) findViewById(R.id.battle_net_result_llt_all_pass);
        // 数字
        numberView = (NumberView) findViewById(R.id.battle_net_result_number);

        player1View = (BNetResultItemView) findViewById(R.id.battle_net_result_brv_player1);
        player2View = (BNetResultItemView) findViewById(R.id.battle_net_result_brv_player2);
        player3View = (BNetResultItemView) findViewById(R.id.battle_net_result_brv_player3);
        player4View = (BNetResultItemView) findViewById(R.id.battle_net_result_brv_player4);
        // Row index 0 to 3 corresponds to player key 1 to 4 in updateResult and to role minus one
        // in updatePlayerItem.
        resultViews = new BNetResultItemView[4];
        resultViews[0] = player1View;
        resultViews[1] = player2View;
        resultViews[2] = player3View;
        resultViews[3] = player4View;

        backButton = (KoButton) findViewById(R.id.bnet_result_btn_back_to_lobby);
        continueButton = (KoButton) findViewById(R.id.bnet_result_btn_continue);
        buttonsLayout = (LinearLayout) findViewById(R.id.battle_net_result_ryt_bts);
        effectImage = (ImageView) findViewById(R.id.battle_net_result_effect_iv);
        findViewById(R.id.battle_net_result_success_view);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden buttons take no layout space.
     */
    private void setButtonsVisible(boolean visible) {
        if (visible) {
            buttonsLayout.setVisibility(View.VISIBLE);
        } else {
            buttonsLayout.setVisibility(View.GONE);
        }
    }

    private void clearEffect() {
        ImageAnimations.stopEffect(effectImage);
    }

    private void playEffectRepeat() {
        ImageAnimations.playEffect(effectImage, 1, context);
    }

    private void resetEffect() {
        ImageAnimations.stopEffect(effectImage);
    }

    /**
     * With coinInfo null, showResult is not called and every present player is skipped, so only
     * slots whose key is missing are cleared. Otherwise reportType 0 selects the all-pass layout.
     * Present players fill the row at role minus one, not the loop row: a player stored under key
     * 2 with role 3 fills row 2 and leaves row 1 untouched.
     */
    public void updateResult(final CoinInfo coinInfo, final SparseArray<PlayerInfo> players, final PlayerInfo selfInfo, String currentSn) {

        boolean isAllPass = true;
        if (null != coinInfo) {

            isAllPass = (coinInfo.reportType.getValue() == 0);
            showResult(isAllPass, coinInfo.currentLevel.getValue());

        }

        if (null != players) {
            for (int i = 0; i < resultViews.length; i++) {

                PlayerInfo pi = players.get(i + 1);
                if (null != pi) {

                    if (null == coinInfo) {
                        continue;
                    }
                    // Relies on PlayerInfo.equals to recognise the local player's row.
                    boolean isSelfResult = pi.equals(selfInfo);

                    // The score and rank entries are looked up by role, which is 1-based, so role must
                    // be 1 to 4.
                    String lose = coinInfo.players[pi.role.getValue() - 1].score.getValue() + "";

                    // escape starts as the role's rank from coinInfo; on an all-pass report the
                    // player's extra value replaces it, and isEscape is true only when the chosen
                    // value is 1.
                    int escape = coinInfo.players[pi.role.getValue() - 1].rank.getValue();

                    // The player's own score becomes the row's last argument, as a string.
                    int valueOfSelfResult = pi.score.getValue();
                    if (isAllPass) {
                        escape = pi.extra.getValue();
                    }

                    boolean isEscape = (escape == 1);
                    updatePlayerItem(isAllPass, isSelfResult, pi.role.getValue() - 1, pi.name, lose, escape, pi.iconUrl, isEscape, valueOfSelfResult + "");
                } else {
                    setResultPlayerEmpty(i);
                }
            }
        }
    }

    /**
     * Not all passed: level section with the level number, buttons hidden, repeat effect. All
     * passed: all-pass section and buttons shown, focus moved to the back button so key navigation
     * starts there, then playEffect.
     */
    public void showResult(boolean allpass, int level) {

        if (!allpass) {
            levelPassLayout.setVisibility(View.VISIBLE);
            allPassLayout.setVisibility(View.GONE);
            numberView.setNumber(level);
            buttonsLayout.setVisibility(View.GONE);
            setButtonsVisible(false);
            playEffectRepeat();
        } else {
            levelPassLayout.setVisibility(View.GONE);
            allPassLayout.setVisibility(View.VISIBLE);
            buttonsLayout.setVisibility(View.VISIBLE);
            setButtonsVisible(true);
            backButton.requestFocus();
            playEffect();
        }
    }

    /**
     * index must be 0 to 3; it is also handed to the row itself.
     */
    public void updatePlayerItem(boolean allpass, boolean self, int index, String name, String lose, int status, String photoUrl, boolean isEscape, String conntinueNum) {
        resultViews[index].bindPlayerResult(allpass, self, index, name, lose, status, photoUrl, isEscape, conntinueNum);
    }

    public void setBackClickListener(OnClickListener l) {
        backButton.setOnClickListener(l);
    }

    public void setContinueClickListener(OnClickListener l) {
        continueButton.setOnClickListener(l);
    }

    /**
     * index must be 0 to 3, as in resultViews.
     */
    public void setResultPlayerEmpty(int index) {
        resultViews[index].setLevelResultPlayerEmpty(index);
    }

    /**
     * Returns early when the visibility is unchanged, so mode switches and fades happen only on
     * real transitions. Showing sets GamePadManager dispatch mode 1 when checkSensorSdk passes,
     * GamePadManager2 event mode 0, and fades alpha from 0.2 to 1.0 over 1000 ms; hiding sets
     * dispatch mode 0, fades back to 0.2, sets event mode 1 and stops the effect image. The
     * superclass change is applied last.
     */
    @Override
    public void setVisibility(int visibility) {

        if (getVisibility() == visibility) {
            return;
        }

        if (visibility == View.VISIBLE) {

            if (SdkVersionUtils.checkSensorSdk()) {
                Log.d("setVisibility", "isShouldUseGamePadSdk");
                GamePadManager.getInstance2(getContext()).setDispatchMode(1);
            }

            GamePadManager2.getInstance().setEventMode(0);

            AlphaAnimation in = new AlphaAnimation(0.2f, 1.0f);
            in.setDuration(1000);
            startAnimation(in);

        } else {

            if (SdkVersionUtils.checkSensorSdk()) {
                Log.d("setVisibility", "isShouldUseGamePadSdk");
                GamePadManager.getInstance2(getContext()).setDispatchMode(0);
            }
            AlphaAnimation out = new AlphaAnimation(1.0f, 0.2f);
            out.setDuration(1000);
            startAnimation(out);

            GamePadManager2.getInstance().setEventMode(1);
            clearEffect();
            resetEffect();
        }
        super.setVisibility(visibility);
    }

}
