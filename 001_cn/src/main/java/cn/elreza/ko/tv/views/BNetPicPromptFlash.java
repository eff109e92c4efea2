/*
 * Picture prompt view that inflates its layout, finds the animation image, loads fade-in and
 * fade-out animations at 400 ms each and builds an 800 ms HandlerTimer that runs a FlashRunnable
 * for this view. showPrompt resets currentIndex and, 1500 ms later, posts a PicPromptLoader for
 * the requested position on the animation image's queue. The flashing itself happens in those
 * helper classes, which can reach this view's package-private fields.
 */
package cn.elreza.ko.tv.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.HandlerTimer;

/**
 * bnet 图片闪烁提示view
 *
 */
public class BNetPicPromptFlash extends LinearLayout {

    /**
     * Four image file names, left package-private like the other unmodified fields.
     */
    static final String[] picNames = {"pic_prompt_leftup.png", "pic_prompt_rightup.png", "pic_prompt_leftdown.png", "pic_prompt_rightdown.png"};
    /**
     * 总共闪烁次数
     */
    int flashCount = 6;
    /**
     * 动画
     */
    Animation fadeInAnim, fadeOutAnim;
    /**
     * 0,1,2 3
     */
    int currentIndex = 0;
    /**
     * 定时器
     */
    HandlerTimer promptTimer;

    private View view;

    private Context context;

    private Activity activity;

    /**
     * animation view
     */
    ImageView animationView;


    public BNetPicPromptFlash(Context context) {
        super(context);
        setContext(context);
        initViews(context, this);
    }

    public BNetPicPromptFlash(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setContext(context);
        initViews(context, this);
    }

    public BNetPicPromptFlash(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
        initViews(context, this);
    }

    /**
     * activity stays null unless the context is an Activity; initViews loads the animations from
     * the context instead.
     */
    private void setContext(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    private void initViews(Context context, ViewGroup parent) {
        // Inflated with attachToRoot false and then added, so the layout root becomes this
        // LinearLayout's child.
        view = LayoutInflater.from(context).inflate(R.layout.ko_bnet_pic_prompt_view, parent, false);
        addView(view);
        // In the layout editor animationView, both animations and promptTimer stay null.
        if (isInEditMode()) {
            return;
        }

        // animation
        animationView = (ImageView) findViewById(R.id.animationIV);

        /**
         * load animation
         */
        fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.ko_alpha_in);
        // 400 ms overrides whatever duration the animation resource sets.
        fadeInAnim.setDuration(400);
        fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.ko_alpha_out);
        fadeOutAnim.setDuration(400);

        // The 800 ms interval is twice the 400 ms fade duration.
        promptTimer = new HandlerTimer(800, new FlashRunnable(this));
    }

    /**
     * pos 小于 0 时不做处理
     */
    public void showPrompt(int pos) {
        if (pos < 0) {
            return;
        }
        currentIndex = 0;
        // Earlier posts are not cancelled, so two calls within 1500 ms both run a loader.
        animationView.postDelayed(new PicPromptLoader(this, pos), 1500);
    }
}
