/*
 * Shows one battle record as two sides, each with a name, a score and an avatar. refresh draws the
 * record held in battleInfo. It runs once right after inflation, when no record is set yet, so
 * nothing is drawn then. It runs again on each bind. setBattleInfo only stores a record and never
 * redraws.
 */
package cn.elreza.ko.tv.battle.channel.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.R;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.tv.app2.BattleRecord;
import cn.elreza.ko.widget.image.RoundedImageView;
import cn.elreza.ko.widget.views.NumberView;

/**
 * 显示对战双方的比分
 */
public class BattleScoreView extends LinearLayout {
    /**
     * Logger for this class
     */
    private static final Logger logger = Logger.getLogger(BattleScoreView.class);

    private RoundedImageView leftImage;
    private RoundedImageView rightImage;
    private TextView leftText;
    private TextView rightText;
    private NumberView leftScore;
    private NumberView rightScore;
    private BattleRecord battleInfo;


    /**
     * This is the only constructor, so the view can be created in code but not inflated from XML
     * attributes.
     */
    public BattleScoreView(Context context) {
        super(context);
        init(context, null);
    }


    /**
     * The child widgets must be looked up before refresh, because refresh writes to them. When
     * this runs from the constructor, battleInfo is still null, so this refresh draws nothing.
     */
    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.ko_vs_battle_score_layout, this);
        leftImage = (RoundedImageView) findViewById(R.id.vs_team_head_image1);
        rightImage = (RoundedImageView) findViewById(R.id.vs_team_head_image2);
        leftText = (TextView) findViewById(R.id.hero_name_left_text);
        rightText = (TextView) findViewById(R.id.hero_name_right_text);
        leftScore = (NumberView) findViewById(R.id.scoll_left_view);
        rightScore = (NumberView) findViewById(R.id.scroll_right_view);
        refresh();
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor's preview nothing is inflated, so every child field stays null.
        if (isInEditMode()) {
            return;
        }

        initViews();
    }


    private void refresh() {
        // The left name is the text before the "${WIN}" marker and the right name the text after
        // it, skipping its 6 characters; without the marker all of it is the left name. For
        // example, "A ${WIN} B" gives "A" and "B".
        if (battleInfo != null && battleInfo.comment != null) {
            int index = battleInfo.comment.indexOf("${WIN}");
            String left = index < 0 ? battleInfo.comment.trim() : battleInfo.comment.substring(0, index).trim();
            String right = index < 0 ? "" : battleInfo.comment.substring(index + 6).trim();
            leftText.setText(left);
            rightText.setText(right);
            // A score of "3:1" splits into {"3","1"} and sets 3 and 1. Any other number of parts,
            // such as "3" or "1:2:0", sets both scores to 0. A part that is not an integer makes
            // parseInt throw NumberFormatException. A null score leaves the previous numbers on
            // screen.
            if (battleInfo.score != null) {
                String splitStr[] = battleInfo.score.split(":");
                if (splitStr != null && splitStr.length == 2) {
                    leftScore.setNumber(Integer.parseInt(splitStr[0]));
                    rightScore.setNumber(Integer.parseInt(splitStr[1]));
                } else {
                    leftScore.setNumber(0);
                    rightScore.setNumber(0);
                }
            }

            int dimn = getResources().getDimensionPixelSize(R.dimen.default_avatar_width);
            ImageLoader imageDisplayer = ImageLoader.getInstance();
            // Each avatar loads only when its URL is non-null, with the default drawable as the
            // placeholder. A null URL leaves whatever image that side showed before.
            if (battleInfo.p1Url != null) {
                imageDisplayer.displayImage(ImageLoader.appendSizeSuffix(battleInfo.p1Url), leftImage, R.drawable.ko_vs_ico_defult_6);
            }
            if (battleInfo.p2Url != null) {
                imageDisplayer.displayImage(ImageLoader.appendSizeSuffix(battleInfo.p2Url), rightImage, R.drawable.ko_vs_ico_defult_6);
            }
        }
    }


    /**
     * Stores the record and redraws at once. This is the only public way to get a record on
     * screen.
     */
    public void bind(BattleRecord battle) {
        this.battleInfo = battle;
        refresh();
    }

    /**
     * Stores the record without drawing it. The widgets keep the previous record until refresh
     * runs, and refresh only runs through bind, which replaces this value.
     */
    public void setBattleInfo(BattleRecord battle) {
        this.battleInfo = battle;
    }
}
