/*
 * A horizontal bar with a primary and a secondary fill layout, whose widths are set in pixels as a
 * share of the bar's own width. Progress values are clamped to the range 0 to maxProgress (100)
 * and stored. The first onLayout records the width and reapplies both stored values, so progress
 * set before layout is drawn once the width is known.
 */
package cn.elreza.ko.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.R;

public class KOHProgressBar extends LinearLayout {

    private static final Logger logger = Logger.getLogger(KOHProgressBar.class);

    public KOHProgressBar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public KOHProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public KOHProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Stays false until the first onLayout has recorded fullWidth; until then fullWidth is 0, so
     * any fill set earlier gets width 0.
     */
    private boolean laidOut = false;

    private LinearLayout progressLayout;
    private LinearLayout secondProgressLayout;

    private float progress;
    private float secondProgress;
    private float maxProgress;

    private int fullWidth;

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        LayoutInflater.from(context).inflate(R.layout.ko_h_progressbar_layout, this);

        progressLayout = (LinearLayout) findViewById(R.id.h_progressbar_lyt_progress);
        secondProgressLayout = (LinearLayout) findViewById(R.id.h_progressbar_lyt_second_progress);
        maxProgress = 100;
    }

    public float getProgress() {
        return progress;
    }

    public float getSecondProgress() {
        return secondProgress;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The width is captured only on the first layout, so later resizes are not applied. Both
        // fills are redrawn here from the progress stored before this point.
        if (!laidOut) {
            fullWidth = getWidth();
            setProgress(progress);
            setSecondProgress(secondProgress);
            laidOut = true;
        }
    }

    /**
     * ratio is maxProgress divided by progress, so dividing the full width by it gives width times
     * progress over max. With fullWidth 400 and progress 25, ratio is 4 and the fill is 100 px. A
     * ratio of 0 marks zero progress and avoids a division by zero.
     */
    private void updateProgressWidth(float ratio) {
        ViewGroup.LayoutParams params = progressLayout.getLayoutParams();
        if (ratio > 0) {
            params.width = (int) (fullWidth / ratio);
        } else {
            params.width = 0;
        }
        logger.debug("updateProgressStatus params.width:" + params.width);
        progressLayout.setLayoutParams(params);
    }

    /**
     * Same calculation as updateProgressWidth, applied to the secondary fill.
     */
    private void updateSecondProgressWidth(float ratio) {
        ViewGroup.LayoutParams params = secondProgressLayout.getLayoutParams();
        if (ratio > 0) {
            params.width = (int) (fullWidth / ratio);
        } else {
            params.width = 0;
        }
        logger.debug("updateSecondProgressStatus params.width:" + params.width);
        secondProgressLayout.setLayoutParams(params);
    }

    public void setProgress(float pProgress) {
        // Out-of-range input is clamped before it is stored, so 150 becomes 100 and -5 becomes 0.
        if (pProgress > maxProgress) {
            pProgress = maxProgress;
        }
        if (pProgress < 0) {
            pProgress = 0;
        }
        this.progress = pProgress;
        float ratio = 0;
        // Zero progress keeps ratio at 0, which the width update treats as an empty fill.
        if (pProgress != 0) {
            ratio = maxProgress / pProgress;
        }
        logger.debug("setProgress pProgress:" + pProgress + ";ratio:" + ratio);
        updateProgressWidth(ratio);
    }

    public void setSecondProgress(float pProgress) {
        if (pProgress > maxProgress) {
            pProgress = maxProgress;
        }
        if (pProgress < 0) {
            pProgress = 0;
        }
        this.secondProgress = pProgress;
        float ratio = 0;
        if (pProgress != 0) {
            ratio = maxProgress / pProgress;
        }
        updateSecondProgressWidth(ratio);
    }

}
