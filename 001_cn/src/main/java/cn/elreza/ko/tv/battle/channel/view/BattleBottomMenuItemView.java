/*
 * A bottom menu item that shows an icon and name from an entry and can grow and shrink. expand
 * records the icon's position and size the first time it runs, then animates the properties named
 * width and height up by a factor of 1.33 over animDuration. It also shows the expanded name and
 * may clear the background and dim the content. collapse animates back from the expanded size to
 * the recorded size and hides both names. Before starting, each call ends and cancels the set left
 * by the previous call. collapse uses sizes that only expand records, so expand has to run after
 * layout before collapse.
 */
package cn.elreza.ko.tv.battle.channel.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.R;
import cn.elreza.ko.tv.battle.channel.vo.BattleBottomMenuEntry;
import cn.elreza.ko.util.ImageLoader;

public class BattleBottomMenuItemView extends LinearLayout {
    static final Logger logger = Logger.getLogger(BattleBottomMenuItemView.class);
    private TextView expandedNameText;
    private TextView collapsedNameText;
    ImageView iconView;
    FrameLayout backgroundLayout;
    BattleBottomMenuEntry entry;
    LinearLayout contentLayout;
    /**
     * When true, expand removes the background of backgroundLayout.
     */
    private boolean roundBgEnabled = true;
    /**
     * When true, expand dims contentLayout to alpha 0.2. Both flags start true; setRoundBgGone
     * changes them.
     */
    boolean roundBgVisible = true;
    private Animation enterAnimation;
    private Animation exitAnimation;
    private float enlargeScale = 1.15f;
    private int xOffset = 0;
    private int yOffset = 0;
    private AnimatorSet animatorSet;
    private int animDuration = 200;
    /**
     * The default fields are captured from the icon on the first expand. The expanded fields are
     * recomputed on every expand as the defaults times expandRatio.
     */
    private float defaultX;
    private float defaultY;
    private int defaultWidth;
    private int defaultHeight;
    private float expandRatio = 1.33f;
    private float targetX;
    private float targetY;
    private int expandedWidth;
    private int expandedHeight;

    public BattleBottomMenuItemView(Context context) {
        super(context);
        init(context, null);
    }

    public BattleBottomMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BattleBottomMenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        // Starts not clickable, not focusable and disabled; the owner enables the items it wants.
        // Setting a click listener later in setBattleBottomMenuEntry makes the view clickable
        // again, as Android's setOnClickListener does.
        this.setClickable(false);
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
        this.setEnabled(false);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ko_vs_battle_bottom_menu_item_layout, this);

        contentLayout = (LinearLayout) findViewById(R.id.ko_vs_bottom_menu_item_content);
        collapsedNameText = (TextView) findViewById(R.id.ko_vs_bottom_menu_item_name_collapsed_text);
        expandedNameText = (TextView) findViewById(R.id.ko_vs_bottom_menu_item_name_expaned_text);
        iconView = (ImageView) findViewById(R.id.ko_vs_bottom_menu_item_icon);
        backgroundLayout = (FrameLayout) findViewById(R.id.ko_vs_bottom_menu_item_bg);
        initAnimations();
    }

    private void initAnimations() {
        // Scales from 1.0 to 1.15 on both axes. Pivot type 1 (relative to self) with 0.5 and 0.5
        // puts the pivot at the centre. Fill-after keeps the end scale once the 200 ms run
        // finishes. The exit animation reverses this.
        enterAnimation = new ScaleAnimation(1.0f, enlargeScale, 1.0f, enlargeScale, 1, 0.5f, 1, 0.5f);
        enterAnimation.setInterpolator(new AccelerateInterpolator());
        enterAnimation.setFillAfter(true);
        enterAnimation.setDuration(200);
        enterAnimation.setFillEnabled(true);
        enterAnimation.setAnimationListener(getLayoutAnimationListener());

        exitAnimation = new ScaleAnimation(enlargeScale, 1.0f, enlargeScale, 1.0f, 1, 0.5f, 1, 0.5f);
        exitAnimation.setInterpolator(new AccelerateInterpolator());
        exitAnimation.setFillAfter(true);
        exitAnimation.setDuration(200);
        exitAnimation.setFillEnabled(true);
        exitAnimation.setAnimationListener(getLayoutAnimationListener());
    }


    @SuppressLint("NewApi")
    public void expand() {
        // An x of 0 means "not yet captured", so the values are read once, on the first expand
        // after layout. An icon whose x really is 0 is re-read on every call.
        if (defaultX == 0) {
            defaultX = iconView.getX();
            defaultY = iconView.getY();
            defaultWidth = iconView.getWidth();
            defaultHeight = iconView.getHeight();
        }

        // Example: a 90 px icon gives (int)(90 × 1.33) = 119, and an offset of (119 − 90) / 2 =
        // 14.
        expandedWidth = (int) (defaultWidth * expandRatio);
        expandedHeight = (int) (defaultHeight * expandRatio);
        int toXOffset = (expandedWidth - defaultWidth) / 2;
        int toYOffset = (expandedHeight - defaultHeight) / 2;

        targetX = defaultX - toYOffset;
        targetY = defaultY - toXOffset;

        logger.debug(" mDefaultWidth " + defaultWidth + " mDefaultHeight " + defaultHeight);
        logger.debug(" mDefaultX " + defaultX + " mDefaultY " + defaultY + " toX " + targetX + " TOy " + targetY);
        this.xOffset = toXOffset;
        this.yOffset = toYOffset;
        logger.debug(" mYoffset " + xOffset);
        // First drops the listeners registered on the old set, then ends it, which jumps its
        // animators to their final values, and cancels it. Only then is the new set built.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet.cancel();
        }
        final PropertyValuesHolder widthAnim = PropertyValuesHolder.ofInt("width", defaultWidth, expandedWidth);
        final PropertyValuesHolder heightAnim = PropertyValuesHolder.ofInt("height", defaultHeight, expandedHeight);
        final ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, widthAnim, heightAnim).setDuration(animDuration);
        logger.debug(this.hashCode() + " toWidth = " + expandedWidth + ", toHeight = " + expandedHeight + ", toX = " + targetX + ", toY = " + targetY);
        animatorSet = new AnimatorSet();
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addUpdateListener(new ItemSizeUpdateListener(this));
        objectAnimator.addListener(new ItemAnimatorListener(this, true));
        animatorSet.play(objectAnimator);
        // Mode 1 hides the collapsed name and shows the expanded one.
        setNameTvVisibility(1);
        if (roundBgEnabled) {
            this.backgroundLayout.setBackground(null);
        }
        if (roundBgVisible) {
            this.contentLayout.setAlpha(0.2f);
        }
        animatorSet.start();
    }


    /**
     * Before any expand, every size here is 0, so this animates from 0 to 0.
     */
    public void collapse() {

        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet.cancel();
        }
        final PropertyValuesHolder widthAnim = PropertyValuesHolder.ofInt("width", expandedWidth, defaultWidth);
        final PropertyValuesHolder heightAnim = PropertyValuesHolder.ofInt("height", expandedHeight, defaultHeight);
        logger.debug(" reset  form " + expandedWidth + "  to " + defaultWidth + "  fromH " + expandedHeight + " toH " + defaultHeight);
        final PropertyValuesHolder animY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.66f);
        final PropertyValuesHolder animX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.66f);
        final ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, widthAnim, heightAnim).setDuration(animDuration);

        final ObjectAnimator translationY = ObjectAnimator.ofFloat(this, "translationY", 0, 0);
        final ObjectAnimator scalleX = ObjectAnimator.ofFloat(this, "scaleX", 1f);
        final ObjectAnimator scalleY = ObjectAnimator.ofFloat(this, "scaleY", 1f);


        logger.debug(this.hashCode() + " toWidth = " + expandedWidth + ", toHeight = " + expandedHeight + ", toX = " + targetX + ", toY = " + targetY);
        animatorSet = new AnimatorSet();
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addUpdateListener(new ItemSizeUpdateListener(this));
        objectAnimator.addListener(new ItemAnimatorListener(this, false));
        // setDuration on an AnimatorSet applies to its child animators, so this 0 replaces the 200
        // ms on objectAnimator and the size change is immediate.
        animatorSet.setDuration(0);
        animatorSet.play(objectAnimator);
        // Mode 0 hides both names. The collapsed text becomes invisible and keeps its space, while
        // the expanded text is removed from layout.
        setNameTvVisibility(0);
        animatorSet.start();
    }


    /**
     * Loads the icon at battle_bottom_menu_icon_size and writes the name into both texts, with the
     * expanded one hidden. It also attaches the click listener. A null entry throws on
     * entry.iconUrl.
     */
    public void setBattleBottomMenuEntry(BattleBottomMenuEntry entry) {
        this.entry = entry;
        ImageLoader.getInstance().display(entry.iconUrl, iconView, 0, getContext().getResources().getDimensionPixelSize(R.dimen.battle_bottom_menu_icon_size));
        this.collapsedNameText.setText(entry.name);
        this.expandedNameText.setText(entry.name);
        expandedNameText.setVisibility(GONE);
        this.setOnClickListener(new MenuItemClickListener(this));
    }

    /**
     * Mode 0 hides both names, mode 1 shows only the expanded name, and mode 2 shows only the
     * collapsed name. Any other value changes nothing.
     */
    public void setNameTvVisibility(int normal) {
        switch (normal) {
            case 0:
                collapsedNameText.setVisibility(INVISIBLE);
                expandedNameText.setVisibility(GONE);
                break;
            case 1:
                collapsedNameText.setVisibility(INVISIBLE);
                expandedNameText.setVisibility(VISIBLE);
                break;
            case 2:
                expandedNameText.setVisibility(GONE);
                collapsedNameText.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * The argument goes into roundBgEnabled, and roundBgVisible is set to false every time.
     * Passing false, as the menu group does, stops expand from both clearing the background and
     * dimming the content.
     */
    public void setRoundBgGone(boolean isRoundBgGone) {
        this.roundBgEnabled = isRoundBgGone;
        roundBgVisible = false;
    }
}
