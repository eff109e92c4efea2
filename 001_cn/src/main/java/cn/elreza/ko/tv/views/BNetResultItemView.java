/*
 * Draws one player row in a result list of up to four players. The 0-based index picks the player
 * icon, the frame drawable and the score color from three parallel arrays. bindPlayerResult fills
 * a row for either a live match or a history view. setLevelResultPlayerEmpty turns the row into a
 * "no player" placeholder. String and color lookups go through the Activity taken from the
 * constructor's context.
 */
package cn.elreza.ko.tv.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageLoader;

public class BNetResultItemView extends RelativeLayout {

    private Activity activity;
    private View rootView;
    private Context context;
    private TextView meText,   idText, scoreText, levelRankText;
    private ImageView avatar;
    private View      winnerBg;
    private View      winnerBgAlt;
    private View      playerIndexIcon;
    private TextView  highestScoreText;
    private TextView noPlayerText;
    private RelativeLayout itemLayout;

    /**
     * These three arrays are parallel and each has four entries, so any index outside 0..3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] PLAYER_ICON_NAMES = new String[]{"vs_ico_p1_big.png", "vs_ico_p2_big.png", "vs_ico_p3_big.png", "vs_ico_p4_big.png"};
    private static final int[] FRAME_DRAWABLES = new int[]{R.drawable.ko_bnet_result_item_frame_shap1,R.drawable.ko_bnet_result_item_frame_shap2,R.drawable.ko_bnet_result_item_frame_shap3,R.drawable.ko_bnet_result_item_frame_shap4};
    private static final int[] FONT_COLORS = new int[] { R.color.ko_bnet_result_font_p1,R.color.ko_bnet_result_font_p2,
        R.color.ko_bnet_result_font_p3,R.color.ko_bnet_result_font_p4 };

    public BNetResultItemView(Context context) {
        super(context);
        bindActivity(context);
        initViews(context, this);
    }

    public BNetResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        bindActivity(context);
        initViews(context, this);
    }

    public BNetResultItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindActivity(context);
        initViews(context, this);
    }

    private void bindActivity(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    private void initViews(Context context, ViewGroup parent) {
        // The layout is inflated unattached and then added as the only child; in edit mode the
        // view lookups are skipped.
        rootView = LayoutInflater.from(context).inflate(R.layout.ko_battle_net_result_item, parent, false);
        addView(rootView);
        if (isInEditMode()) {
            return;
        }
        meText = (TextView) findViewById(R.id.bnet_result_item_tv_me);
        idText = (TextView) findViewById(R.id.bnet_result_item_tv_id);
        scoreText = (TextView) findViewById(R.id.bnet_result_item_tv_score);
        levelRankText = (TextView) findViewById(R.id.bnet_result_item_tv_level_rank);
        avatar = (ImageView) findViewById(R.id.bnet_result_item_iv_avatar);
        playerIndexIcon = findViewById(R.id.bnet_result_item_player_index_icon);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_ico_p1_big.png"), playerIndexIcon);
        noPlayerText = (TextView) findViewById(R.id.bnet_result_item_tv_no_player);

        winnerBg = findViewById(R.id.bnet_result_item_player_winner_bg);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_pic_result_title_winner.png"), winnerBg);
        highestScoreText = (TextView) findViewById(R.id.bnet_result_item_tv_hightest_score);
        winnerBgAlt = findViewById(R.id.bnet_result_item_player_winner_bg);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_pic_result_title_winner.png"), winnerBgAlt);
        itemLayout = (RelativeLayout) findViewById(R.id.bnet_result_item_rlt);
    }

    /**
     * Resources are read through activity, so the view must be built with an Activity context or
     * the first resource lookup here throws. isMe shows the "me" label and hides winnerBg; other
     * players get the reverse.
     */
    public void bindPlayerResult(boolean isHistory, boolean isMe, int index, String name, String score, int rank, String avatarUrl, boolean isWinner, String heightestScore) {
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString(PLAYER_ICON_NAMES[index]), playerIndexIcon);
        if(!isMe){
            meText.setVisibility(View.GONE);
            winnerBg.setVisibility(View.VISIBLE);
        } else {
            meText.setVisibility(View.VISIBLE);
            winnerBg.setVisibility(View.GONE);
        }

         // The avatar is loaded with a default image and corner rounding given by the radius8px
         // dimension.
         ImageLoader.getInstance().displayImage(avatarUrl, avatar, R.drawable.ko_avatar_default , (int) activity.getResources().getDimension(R.dimen.radius8px));

        idText.setText(name);
        itemLayout.setBackgroundResource(FRAME_DRAWABLES[index]);
        scoreText.setTextColor(activity.getResources().getColor(FONT_COLORS[index]));
        scoreText.setText(activity.getString(R.string.ko_bnet_result_score, score));
        // isWinner alone sets the visibility of winnerBgAlt, and this step runs after the isMe
        // handling above.
        if (isWinner) {
            winnerBgAlt.setVisibility(View.VISIBLE);
        } else {
            winnerBgAlt.setVisibility(View.GONE);
        }
        // History rows show the highest score and today's rank, where rank 0 prints "--" and rank
        // 7 prints "7". Live rows pass the int rank straight to the format string and hide the
        // highest score.
        if (isHistory) {
            highestScoreText.setVisibility(View.VISIBLE);
            highestScoreText.setText(activity.getString(R.string.ko_bnet_result_history_heightest, heightestScore));
            String showRank = (rank == 0? "--" : rank + "");
            levelRankText.setText(activity.getString(R.string.ko_bnet_result_level_today_rank, showRank));
        } else {
            levelRankText.setText(activity.getString(R.string.ko_bnet_result_level_rank, rank));
            highestScoreText.setVisibility(View.GONE);
        }
    }

    /**
     * The frame becomes INVISIBLE, so the row keeps its space while the "no player" text shows.
     * bindPlayerResult does not change either of these two visibilities back.
     */
    public void setLevelResultPlayerEmpty(int index) {
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString(PLAYER_ICON_NAMES[index]), playerIndexIcon);
        itemLayout.setVisibility(View.INVISIBLE);
        noPlayerText.setVisibility(View.VISIBLE);
        winnerBg.setVisibility(View.GONE);
        winnerBgAlt.setVisibility(View.GONE);
    }
}
