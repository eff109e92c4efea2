/*
 * Shows a stats card for one of two supported games. Static tables keyed by game id hold the title
 * string, the title and body backgrounds, and the asset names of the logo and picture. Another
 * table keyed by engine type (1 fight, 2 level) holds five label format strings. The constructor
 * inflates the item layout, binds its child views and shows the first game's images as defaults.
 * setBattleInfo then swaps in one game's title, images and backgrounds, asks BattleNetManager for
 * that game's engine type and fills five lines from UserGameStats, or "-" when the stats are null.
 */
package cn.elreza.ko.tv.views;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app2.UserGameStats;
import cn.elreza.ko.util.ImageLoader;

import java.util.ArrayList;

public class BattleInfoView extends LinearLayout {
    private Context context;
    private Activity activity;

    /**
     * Entries 0 and 1 are the keys used for every per-game table below, so adding a game means
     * extending all of those tables too.
     */
    public final static ArrayList<Integer> gameIds = new ArrayList<Integer>();
    static {
        gameIds.add(100011); //KOF
        gameIds.add(101923); //KOV
    }
    /**
     * Keyed by engine type 1 or 2; each inner array maps positions 1 to 5 to a format string
     * resource that takes one value.
     */
    private static final SparseArray<SparseIntArray> battleInfoLabels = new SparseArray(2);
    private static final SparseIntArray titleIds = new SparseIntArray(gameIds.size());
    private static final SparseIntArray titleBgIds = new SparseIntArray(gameIds.size());
    private static final SparseIntArray bodyBgIds = new SparseIntArray(gameIds.size());
    private static final SparseArray<String> logoPaths = new SparseArray(gameIds.size());
    private static final SparseArray<String> imagePaths = new SparseArray(gameIds.size());
    static {
        //KOF
        titleIds.put(gameIds.get(0), R.string.ko_my_account_game_title_kof97);
        titleBgIds.put(gameIds.get(0), R.drawable.ko_battle_score_title_yellow);
        bodyBgIds.put(gameIds.get(0), R.drawable.ko_battle_score_body_yellow);
        logoPaths.put(gameIds.get(0), "ico_my_account_record_game_logo_1.png");
        imagePaths.put(gameIds.get(0), "pic_my_account_record_game_img1.png");
        //KOV
        titleIds.put(gameIds.get(1), R.string.ko_my_account_game_title_kov);
        titleBgIds.put(gameIds.get(1), R.drawable.ko_battle_score_title_green);
        bodyBgIds.put(gameIds.get(1), R.drawable.ko_battle_score_body_green);
        logoPaths.put(gameIds.get(1), "ico_my_account_record_game_logo_2.png");
        imagePaths.put(gameIds.get(1), "pic_my_account_record_game_img2.png");

        // Fight-mode labels for engine type 1; key i+1 here feeds infoViews[i].
        SparseIntArray lables = new SparseIntArray(5);
        lables.put(1, R.string.ko_my_account_fight_mode_battle_info_1);
        lables.put(2, R.string.ko_my_account_fight_mode_battle_info_2);
        lables.put(3, R.string.ko_my_account_fight_mode_battle_info_3);
        lables.put(4, R.string.ko_my_account_fight_mode_battle_info_4);
        lables.put(5, R.string.ko_my_account_fight_mode_battle_info_5);
        battleInfoLabels.put(1, lables);

        // Level-mode labels for engine type 2, in the same 1-to-5 slot order.
        lables = new SparseIntArray(5);
        lables.put(1, R.string.ko_my_account_level_mode_battle_info_1);
        lables.put(2, R.string.ko_my_account_level_mode_battle_info_2);
        lables.put(3, R.string.ko_my_account_level_mode_battle_info_3);
        lables.put(4, R.string.ko_my_account_level_mode_battle_info_4);
        lables.put(5, R.string.ko_my_account_level_mode_battle_info_5);

        battleInfoLabels.put(2, lables);
    }

    private View itemView;
    private TextView gameNameView;
    private ImageView gameLogoView;
    private ImageView gameImageView;
    private FrameLayout upperLayout;
    private FrameLayout lowerLayout;
    private TextView[] infoViews;

    public BattleInfoView(Context context) {
        // Null attributes and style 0 go to the superclass, so this view is built from code, not
        // from XML.
        super(context, null, 0);
        this.bindContext(context);
        this.initView(context, this);
    }

    private void bindContext(Context context) {
        this.context = context;
        // activity is set only when the context is an Activity; otherwise it stays null.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    private void initView(Context context, ViewGroup parent) {
        // Inflated with attachToRoot false and then added explicitly, which makes the item view
        // this layout's child.
        itemView = LayoutInflater.from(context).inflate(R.layout.ko_my_account_game_result_item_view, parent,
                false);
        this.addView(itemView);

        // In the layout editor only the inflated layout is shown; the child fields stay null and
        // no images load.
        if (isInEditMode()) {
            return;
        }

        Log.d("", "test initUI");

        gameNameView = (TextView) findViewById(R.id.my_account_net_battle_info_item_view_up_lyt_game_name_tv);
        gameLogoView = (ImageView) findViewById(R.id.my_account_net_battle_info_item_view_up_lyt_game_logo_iv);
        // Default logo until setBattleInfo picks a game; it is the same asset as the first game's
        // logo.
        String uri = ResourceLoader.getUriString("ico_my_account_record_game_logo_1.png");
        ImageLoader.getInstance().displayImage(uri, gameLogoView);

        // Five slots, matching the five labels per engine type and the five values built in
        // fillInfoTexts.
        infoViews = new TextView[5];
        infoViews[0] = (TextView) findViewById(R.id.my_account_net_battle_info_item_view_down_lyt_game_info_1_tv);
        infoViews[1] = (TextView) findViewById(R.id.my_account_net_battle_info_item_view_down_lyt_game_info_2_tv);
        infoViews[2] = (TextView) findViewById(R.id.my_account_net_battle_info_item_view_down_lyt_game_info_3_tv);
        infoViews[3] = (TextView) findViewById(R.id.my_account_net_battle_info_item_view_down_lyt_game_info_4_tv);
        infoViews[4] = (TextView) findViewById(R.id.my_account_net_battle_info_item_view_down_lyt_game_info_5_tv);

        gameImageView = (ImageView) findViewById(R.id.my_account_net_battle_info_item_view_down_lyt_game_image_iv);
        uri = ResourceLoader.getUriString("pic_my_account_record_game_img1.png");
        ImageLoader.getInstance().displayImage(uri, gameImageView);

        upperLayout = (FrameLayout) findViewById(R.id.my_account_net_battle_info_item_view_up_lyt);
        lowerLayout = (FrameLayout) findViewById(R.id.my_account_net_battle_info_item_view_down_lyt);

        for (int i = 0; i < infoViews.length; ++i) {
            // Dark translucent shadow offset one pixel right and down, for readability over the
            // background.
            infoViews[i].setShadowLayer(1.0f, 1.0f, 1.0f, 0xAA000000);
        }
        gameNameView.setShadowLayer(1.0f, 1.0f, 1.0f, 0xAA000000);
    }

    private void fillInfoTexts(UserGameStats gameStats, int engineType) {
        // Any engine type other than 1 or 2 falls back to 1, so the label lookup below always
        // finds a table; e.g. engine 0 shows fight-mode labels.
        switch (engineType) {
            case 1:
            case 2:
                break;
            default:
                engineType = 1;
        }

        // Each mode picks its own five stats fields; a null gameStats gives "-" in every slot.
        String[] infoValues = new String[5];
        switch (engineType) {
            case 2: //闯关
                infoValues[0] = gameStats != null ? gameStats.totalCount : "-";
                infoValues[1] = gameStats != null ? gameStats.totalCheckpoint : "-";
                infoValues[2] = gameStats != null ? gameStats.historyMaxScore : "-";
                infoValues[3] = gameStats != null ? gameStats.todayMaxScore : "-";
                infoValues[4] = gameStats != null ? gameStats.koTimeTotal : "-";
                break;
            case 1: //格斗
            default:
                infoValues[0] = gameStats != null ? gameStats.winTotal : "-";
                infoValues[1] = gameStats != null ? gameStats.losedTotal : "-";
                infoValues[2] = gameStats != null ? gameStats.victories : "-";
                infoValues[3] = gameStats != null ? gameStats.todayWinTotal : "-";
                infoValues[4] = gameStats != null ? gameStats.todayLosedTotal : "-";
                break;
        }

        for (int i = 0; i < this.infoViews.length; ++i) {
            // The label for slot i is key i+1 of the mode's table, used as a format string with
            // that slot's value as its only argument.
            this.infoViews[i].setText(String.format(getResources().getString(battleInfoLabels.get(engineType).get(i + 1)), infoValues[i]));
        }
    }

    public void setBattleInfo(int gameId, UserGameStats gameStats) {
        // Non-positive or unlisted ids leave the view unchanged; contains compares the boxed ids
        // by value.
        if (gameId <= 0) {
            return;
        }
        if (!gameIds.contains(gameId)) {
            return;
        }

        Log.d("MyAccountActivity", "setBattleInfo " + gameId);

        this.gameNameView.setText(this.titleIds.get(gameId));

        String uri = ResourceLoader.getUriString(this.logoPaths.get(gameId));
        ImageLoader.getInstance().displayImage(uri, gameLogoView);

        uri = ResourceLoader.getUriString(this.imagePaths.get(gameId));
        ImageLoader.getInstance().displayImage(uri, gameImageView);

        this.upperLayout.setBackgroundResource(this.titleBgIds.get(gameId));
        this.lowerLayout.setBackgroundResource(this.bodyBgIds.get(gameId));

        // The engine type comes from BattleNetManager for this game, not from the stats object.
        int engineType = BattleNetManager.getInstance().getEngineValue(gameId);
        this.fillInfoTexts(gameStats, engineType);
    }
}
