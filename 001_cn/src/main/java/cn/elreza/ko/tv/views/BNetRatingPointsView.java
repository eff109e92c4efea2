/*
 * Shows one player's rating card: a name, a rating number, a "points/total" score line and a
 * progress bar. The inflated layout holds a left and a right variant, and the mode attribute read
 * during construction picks which one is visible and which name and number views get wired. The
 * later setters therefore write into whichever side was chosen. Callers fill the card through
 * either setRatingInfo or setScoreInfo, which differ only in where the values come from.
 */
package cn.elreza.ko.tv.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.model.RatingData;
import cn.elreza.ko.tv.model.RatingInfo;
import cn.elreza.ko.widget.views.NumberView;

public class BNetRatingPointsView extends LinearLayout {
    private Activity activity;
    private View rootView;
    private TextView scoresText;
    private CustomProgressBar progressBar;// 进度条
    private NumberView ratingNumberView;
    /**
     * Read from the first styleable attribute: 0 shows and wires the left variant, 1 the right
     * one; any other value wires neither nameText nor ratingNumberView.
     */
    private int mode = 0; //0：左 1：右
    private TextView nameText;
    private int textColor;
    /**
     * Read from the third styleable attribute (default 0); the value 1 turns on fake bold for the
     * name text.
     */
    private int boldText;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;

    public BNetRatingPointsView(Context context) {
        this(context, null);
    }

    public BNetRatingPointsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BNetRatingPointsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resolveActivity(context);
        initViews(context, attrs, this);
    }

    private void resolveActivity(Context context) {
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    private void initViews(Context context, AttributeSet attrs, ViewGroup parent) {
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // a child of this layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.ko_bnet_rating_points_view, parent, false);
        addView(rootView);
        leftLayout = (RelativeLayout) rootView.findViewById(R.id.rating_points_view_rl);
        rightLayout = (RelativeLayout) rootView.findViewById(R.id.rating_points_view_right_rl);
        // Default colour, kept when the view is built from code without attributes.
        textColor = getResources().getColor(R.color.ko_bnet_font_orange);
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BNetRatingPointsView);
            // Attributes are read by index 0, 1 and 2, so the order of entries in the
            // BNetRatingPointsView styleable declaration decides which value lands in mode,
            // textColor and boldText.
            mode = a.getInt(0, 0);
            textColor = a.getColor(1, getResources().getColor(R.color.ko_bnet_font_orange));
            boldText = a.getInt(2, 0);
            a.recycle();
        }
        if (mode == 0) {
            leftLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.GONE);
            ratingNumberView = (NumberView) rootView.findViewById(R.id.rating_points_view_rating_nv_lv);
            nameText = (TextView) rootView.findViewById(R.id.rating_points_tv_name);
            nameText.setTextColor(textColor);
        }
        if (mode == 1) {
            rightLayout.setVisibility(View.VISIBLE);
            leftLayout.setVisibility(View.GONE);
            ratingNumberView = (NumberView) rootView.findViewById(R.id.rating_points_view_right_rating_nv_lv);
            nameText = (TextView) rootView.findViewById(R.id.rating_points_right_tv_name);
            nameText.setTextColor(textColor);
        }
        if (boldText == 1) {
            nameText.getPaint().setFakeBoldText(true);
        }
        // In the layout editor this returns before the score text and progress bar are looked up,
        // so neither setter can be used there.
        if (isInEditMode()) {
            return;
        }
        scoresText = (TextView) rootView.findViewById(R.id.rating_points_view_tv_scores);
        progressBar = (CustomProgressBar) rootView.findViewById(R.id.rating_points_view_pg_bar);
        // A maximum of 10000 lets both setters map a percentage with two decimals by multiplying
        // by 100.
        progressBar.setMax(10000);
    }

    /**
     * Does nothing for null input. The integer fields are unwrapped with get(), and the progress
     * arrives as a string: "42.5" parses to 42.5 and fills 4250 of 10000, while a non-numeric
     * string makes Float.parseFloat throw NumberFormatException.
     */
    public void setRatingInfo(RatingInfo ratingInfo) {
        if (ratingInfo != null) {
            scoresText.setText(new StringBuilder().append(ratingInfo.points.get()).append("/").append(ratingInfo.totalPoints.get()).toString());
            progressBar.setProgress((int) (Float.parseFloat(ratingInfo.progress) * 100));
            ratingNumberView.setNumber(ratingInfo.rating.get());
            nameText.setText(ratingInfo.name);
        }
    }

    /**
     * Same mapping as setRatingInfo, but reads plain fields, so the progress is already numeric;
     * null input leaves the card unchanged.
     */
    public void setScoreInfo(RatingData ratingData) {
        if (ratingData != null) {
            scoresText.setText(new StringBuilder().append(ratingData.points).append("/").append(ratingData.totalPoints).toString());
            // The progress value is a percentage, so a progress of 56.7 fills 5670 of 10000.
            progressBar.setProgress((int) (ratingData.progress * 100));
            ratingNumberView.setNumber(ratingData.rating);
            nameText.setText(ratingData.name);
        }
    }
}
